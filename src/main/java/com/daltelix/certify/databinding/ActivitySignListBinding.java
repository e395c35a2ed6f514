/*
 * Gives typed access to the activity_sign_list layout: a RelativeLayout root and five required
 * children, among them a SmartRefreshLayout and a RecyclerView. Both inflate overloads end in
 * bind, which builds the holder only when all five IDs resolve and otherwise throws, naming the
 * first one that is absent.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySignListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The view under srl_refresh must be a SmartRefreshLayout or a subclass, or the implicit cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final LinaToolBar toolbar;

  private ActivitySignListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull LinearLayout llNoData, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.llNoData = llNoData;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root that bind needs.
    // Attaching, when asked, is a separate addView call.
    View root = inflater.inflate(R.layout.activity_sign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order iv_add, ll_no_data, rv_list, srl_refresh, toolbar. If both iv_add
    // and toolbar are absent, only iv_add is reported, because the block is left at the first
    // null.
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

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root happens last, so a root of the wrong type is detected only after every
      // child has been found.
      return new ActivitySignListBinding((RelativeLayout) rootView, ivAdd, llNoData, rvList,
          srlRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
