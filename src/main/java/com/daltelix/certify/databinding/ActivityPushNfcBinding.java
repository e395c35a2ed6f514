/*
 * Gives typed, non-null access to fourteen child views of the activity_push_nfc layout and to its
 * LinearLayout root. Callers get an instance from inflate, which builds the layout and then hands
 * the new tree to bind, or from bind directly on a tree that is already inflated. bind looks up
 * every child id in a fixed order and throws at the first one it cannot find, so a constructed
 * binding always has every field set. The instance holds no other state; each field refers to a
 * view inside the tree that was bound.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.garbeto.sopcastsdk.ui.CameraLivingView;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityPushNfcBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnChange;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final CameraLivingView liveView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvChip;

  @NonNull
  public final TextView tvFore;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTanTon;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTwo;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityPushNfcBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnChange,
      @NonNull ImageView btnRecord, @NonNull ImageView ivMark, @NonNull CameraLivingView liveView,
      @NonNull RelativeLayout rlBottom, @NonNull LinaToolBar toolbar, @NonNull TextView tvChip,
      @NonNull TextView tvFore, @NonNull TextView tvNext, @NonNull TextView tvOne,
      @NonNull TextView tvTanTon, @NonNull TextView tvThree, @NonNull TextView tvTime,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnRecord = btnRecord;
    this.ivMark = ivMark;
    this.liveView = liveView;
    this.rlBottom = rlBottom;
    this.toolbar = toolbar;
    this.tvChip = tvChip;
    this.tvFore = tvFore;
    this.tvNext = tvNext;
    this.tvOne = tvOne;
    this.tvTanTon = tvTanTon;
    this.tvThree = tvThree;
    this.tvTime = tvTime;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushNfcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller has to place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true: the parent only supplies
    // layout params here, because with true the LayoutInflater would return the parent instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_push_nfc, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushNfcBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the error path with id still holding the view that was not found; checking stops at the
    // first gap, so only one missing id is ever reported.
    missingId: {
      id = R.id.btnChange;
      // findViewById checks rootView itself and then its descendants, returning the first view
      // carrying the id.
      ImageView btnChange = rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageView btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = rootView.findViewById(id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.liveView;
      CameraLivingView liveView = rootView.findViewById(id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_chip;
      TextView tvChip = rootView.findViewById(id);
      if (tvChip == null) {
        break missingId;
      }

      id = R.id.tv_fore;
      TextView tvFore = rootView.findViewById(id);
      if (tvFore == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_tan_ton;
      TextView tvTanTon = rootView.findViewById(id);
      if (tvTanTon == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = rootView.findViewById(id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's LinearLayout root; a view of another
      // type throws ClassCastException here, and only after all fourteen lookups have passed.
      return new ActivityPushNfcBinding((LinearLayout) rootView, btnChange, btnRecord, ivMark,
          liveView, rlBottom, toolbar, tvChip, tvFore, tvNext, tvOne, tvTanTon, tvThree, tvTime,
          tvTwo);
    }
    // For example, if R.id.tv_chip is absent, id still holds that value and getResourceName yields
    // a name of the form package:id/tv_chip, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
