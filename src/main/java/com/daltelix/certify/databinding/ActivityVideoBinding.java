/*
 * Binds the activity_video layout by resolving nine child views once and keeping them in final
 * public fields. The nine are two image buttons, two image views, a CameraLivingView, an inner
 * LinearLayout, a LinaToolBar and two text views. The inflate overloads inflate the layout and
 * pass the root to bind. bind checks each id in a fixed order and builds the instance only when
 * none is missing. The LinearLayout root stays private and is reached through getRoot.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.garbeto.sopcastsdk.ui.CameraLivingView;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnChange;

  @NonNull
  public final ImageButton btnRecord;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivSeal;

  /**
   * Declared as CameraLivingView, so bind casts the found view to that class. A view with this id
   * but a different class throws ClassCastException during bind, not the missing-view error.
   */
  @NonNull
  public final CameraLivingView liveView;

  /**
   * A LinearLayout nested inside the layout, found by the ll_info id; it is a separate object from
   * the root.
   */
  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTime;

  private ActivityVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnChange,
      @NonNull ImageButton btnRecord, @NonNull ImageView ivMark, @NonNull ImageView ivSeal,
      @NonNull CameraLivingView liveView, @NonNull LinearLayout llInfo,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvInfo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnRecord = btnRecord;
    this.ivMark = ivMark;
    this.ivSeal = ivSeal;
    this.liveView = liveView;
    this.llInfo = llInfo;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that is not yet attached: null parent and no attach, so the caller
    // places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. That root is what bind needs, whether or not it is attached afterwards.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Each lookup writes its id before searching. findViewById checks the root and all its
    // descendants, so nesting depth does not matter. When several views are missing, only the
    // first in this order (btnChange first, tv_time last) is reported.
    missingId: {
      id = R.id.btnChange;
      ImageButton btnChange = rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageButton btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = rootView.findViewById(id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_seal;
      ImageView ivSeal = rootView.findViewById(id);
      if (ivSeal == null) {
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

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root is cast to LinearLayout,
      // which fails with ClassCastException if the layout's root is another type.
      return new ActivityVideoBinding((LinearLayout) rootView, btnChange, btnRecord, ivMark, ivSeal,
          liveView, llInfo, toolbar, tvInfo, tvTime);
    }
    // Reached only through a break, so id holds the failing view's id, e.g. R.id.iv_seal when
    // btnChange, btnRecord and iv_mark were found but iv_seal was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
