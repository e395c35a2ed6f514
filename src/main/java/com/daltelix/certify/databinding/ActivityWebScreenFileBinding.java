/*
 * Binds the activity_web_screen_file layout, which has a RelativeLayout root, to four child views:
 * an ImageView, a LinearLayout, a RecyclerView and a LinaToolBar. inflate builds the tree and
 * hands its root to bind. bind looks up each id in order and builds the binding only when all four
 * are present. Otherwise it throws with the name of the first missing id.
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

public final class ActivityWebScreenFileBinding implements ViewBinding {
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

  private ActivityWebScreenFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdd,
      @NonNull LinearLayout llNoData, @NonNull RecyclerView rvList, @NonNull LinaToolBar toolbar) {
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
  public static ActivityWebScreenFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving placement of the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebScreenFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout param creation. The explicit addView below attaches the root,
    // so attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_web_screen_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebScreenFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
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

      // Typed as RecyclerView, so bind fails with ClassCastException if the view with this id is
      // some other class.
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

      // Runs only after all four lookups succeed. The RelativeLayout cast fails if the layout's
      // root has another type.
      return new ActivityWebScreenFileBinding((RelativeLayout) rootView, ivAdd, llNoData, rvList,
          toolbar);
    }
    // Reached only through a break. For instance, when iv_add and ll_no_data exist but rv_list
    // does not, id holds R.id.rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
