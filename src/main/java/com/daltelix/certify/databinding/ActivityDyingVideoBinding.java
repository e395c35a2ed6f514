/*
 * Binds the activity_dying_video layout, exposing a CameraLivingView, record and change buttons,
 * two containers, a toolbar and four text views through final fields. inflate creates the view
 * tree and passes its root to bind. bind finds all ten views in field order and builds the binding
 * only when every one exists; otherwise it throws a NullPointerException naming the first missing
 * ID. Nothing here starts or configures the camera view; it is only located.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.garbeto.sopcastsdk.ui.CameraLivingView;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityDyingVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnChange is an ImageButton while btnRecord is a Button; the layout's elements must match
   * these types or the assignments in bind fail.
   */
  @NonNull
  public final ImageButton btnChange;

  @NonNull
  public final Button btnRecord;

  /**
   * Typed as CameraLivingView, so the layout's liveView element must be that class or a subclass;
   * a different class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CameraLivingView liveView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTimeBack;

  private ActivityDyingVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnChange, @NonNull Button btnRecord,
      @NonNull CameraLivingView liveView, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llNext, @NonNull LinaToolBar toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvNext, @NonNull TextView tvQuestion, @NonNull TextView tvTimeBack) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnRecord = btnRecord;
    this.liveView = liveView;
    this.llInfo = llInfo;
    this.llNext = llNext;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvNext = tvNext;
    this.tvQuestion = tvQuestion;
    this.tvTimeBack = tvTimeBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDyingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDyingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps root as the layout's own root, which
    // the cast in bind relies on.
    View root = inflater.inflate(R.layout.activity_dying_video, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDyingVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // btnChange, btnRecord and liveView are camel-case IDs, unlike the snake-case ones below,
      // and the lookups must use them exactly as spelled.
      id = R.id.btnChange;
      ImageButton btnChange = rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      Button btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.liveView;
      CameraLivingView liveView = rootView.findViewById(id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = rootView.findViewById(id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_time_back;
      TextView tvTimeBack = rootView.findViewById(id);
      if (tvTimeBack == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed, so every field of the new binding is non-null.
      return new ActivityDyingVideoBinding((LinearLayout) rootView, btnChange, btnRecord, liveView,
          llInfo, llNext, toolbar, tvAddress, tvNext, tvQuestion, tvTimeBack);
    }
    // For example, a layout without tv_time_back passes the other nine checks and reports a
    // message ending in id/tv_time_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
