/*
 * Wraps the activity_out_vertify_face_list layout in a binding with four required views under a
 * LinearLayout root. Both inflate overloads end in bind. bind searches the root's subtree for each
 * id in turn and either constructs the binding with all four views or throws a
 * NullPointerException naming the first id it could not find.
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
import com.solsalin.baselibs.view.LinaToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOutVertifyFaceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvList;

  /**
   * bind only checks that some view carries srl_refresh; the assignment to SmartRefreshLayout
   * throws ClassCastException if that view has another type.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final LinaToolBar toolbar;

  private ActivityOutVertifyFaceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoData, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent, so the root gets no parent layout
   * parameters and is not attached.
   */
  @NonNull
  public static ActivityOutVertifyFaceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutVertifyFaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_out_vertify_face_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutVertifyFaceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run ll_no_data, rv_list, srl_refresh, toolbar; if srl_refresh is the first one
    // absent, id equals R.id.srl_refresh when the break skips the return.
    missingId: {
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

      return new ActivityOutVertifyFaceListBinding((LinearLayout) rootView, llNoData, rvList,
          srlRefresh, toolbar);
    }
    // Reached only through a break, so id holds an id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
