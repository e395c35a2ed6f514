/*
 * Binds a layout whose root is a RelativeLayout to an ImageView, a LinearLayout, a RecyclerView
 * and a toolbar. inflate builds the view tree and hands its root to bind. bind checks each
 * required id in order and builds the binding only when all four views exist. On the first absent
 * view it throws a NullPointerException carrying that id's resource name.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * Unlike several sibling bindings, the root type here is RelativeLayout, and getRoot returns it
 * with that type.
 */
public final class ActivityScreenCaptureListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinaToolBar toolbar;

  private ActivityScreenCaptureListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdd, @NonNull LinearLayout llNoData, @NonNull RecyclerView rvList,
      @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.llNoData = llNoData;
    this.rvList = rvList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenCaptureListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenCaptureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root gets layout params from parent. addView
    // below attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_screen_capture_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenCaptureListBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    // Lookups stop at the first missing view. For example, if both ll_no_data and toolbar are
    // absent, ll_no_data is reported because it is checked first.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; a layout with any other root type fails here with
      // ClassCastException.
      return new ActivityScreenCaptureListBinding((RelativeLayout) rootView, ivAdd, llNoData,
          rvList, toolbar);
    }
    // id still holds the id that failed, because each lookup assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
