/*
 * Binds the activity_local_nfc_sreen layout to fourteen typed view references: three image views,
 * a camera view from the imported SDK, a relative layout, a toolbar and eight text views. inflate
 * loads the layout unattached and hands the root to bind. bind looks up each view by id in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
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

public final class ActivityLocalNfcSreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnChange;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView ivMark;

  /**
   * Typed as the SDK's camera view class. findViewById's generic result is cast to this type at
   * the call site in bind, so a different view type under this id fails there with
   * ClassCastException.
   */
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
   * Private, so instances exist only after bind has found all fourteen views.
   */
  private ActivityLocalNfcSreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnChange,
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
  public static ActivityLocalNfcSreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalNfcSreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attachment to the code below, so the parent here only supplies layout
    // parameters. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_local_nfc_sreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalNfcSreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup breaks out with id still set to the id that failed. For example, if btnChange,
    // btnRecord and iv_mark are found but liveView is not, id equals R.id.liveView and that name
    // is reported. Later ids in the list are never checked.
    missingId: {
      // The ids btnChange, btnRecord and liveView are camelCase in the layout while the rest use
      // underscores. Field names are the same either way.
      id = R.id.btnChange;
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

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityLocalNfcSreenBinding((LinearLayout) rootView, btnChange, btnRecord, ivMark, liveView, rlBottom, toolbar, tvChip, tvFore, tvNext, tvOne, tvTanTon, tvThree, tvTime, tvTwo);
    }
    // Runs only on the break path. getResourceName gives the package:type/entry form of the
    // failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
