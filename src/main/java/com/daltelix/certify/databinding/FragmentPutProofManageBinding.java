/*
 * Binds fragment_put_proof_manage, a LinearLayout root holding the llNoData LinearLayout, a
 * RecyclerView and a SmartRefreshLayout. bind finds the children by ID and throws on the first one
 * that is missing. It also exposes the root a second time as refreshLayout.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPutProofManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Same object as the private root and as getRoot's result. It is filled by a cast in bind, not
   * by findViewById.
   */
  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private FragmentPutProofManageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout refreshLayout,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPutProofManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPutProofManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_put_proof_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPutProofManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      // No ID lookup happens here and id is not changed, so this step can never produce the
      // missing-view error. Both this cast and the one in the return require the root to be a
      // LinearLayout.
      LinearLayout refreshLayout = (LinearLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // srl_refresh is found among the descendants and is a different view from refreshLayout.
      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      return new FragmentPutProofManageBinding((LinearLayout) rootView, llNoData, refreshLayout,
          rvList, srlRefresh);
    }
    // id still holds the ID whose lookup returned null, which is one of ll_no_data, rv_list or
    // srl_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
