/*
 * Binds the commom_loading_layout layout, a LinearLayout holding an ImageView, a ProgressBar and a
 * TextView. inflate creates the tree and calls bind. bind finds the three views by id once and
 * keeps them in final fields. It throws, naming the id, at the first missing view.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class CommomLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoadResult;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoad;

  private CommomLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoadResult, @NonNull ProgressBar pbLoading, @NonNull TextView tvLoad) {
    this.rootView = rootView;
    this.ivLoadResult = ivLoadResult;
    this.pbLoading = pbLoading;
    this.tvLoad = tvLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommomLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root without container layout params. The caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommomLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the return value. The addView below
    // attaches it only on request, and fails on a null parent.
    View root = inflater.inflate(R.layout.commom_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommomLoadingLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Lookups run iv_load_result, pb_loading, tv_load. A missing iv_load_result is reported even
    // if the other two are also missing.
    missingId: {
      id = R.id.iv_load_result;
      ImageView ivLoadResult = rootView.findViewById(id);
      if (ivLoadResult == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = rootView.findViewById(id);
      if (tvLoad == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. A non-LinearLayout root raises
      // ClassCastException here.
      return new CommomLoadingLayoutBinding((LinearLayout) rootView, ivLoadResult, pbLoading,
          tvLoad);
    }
    // id holds the failed lookup's id, e.g. R.id.pb_loading when the image was found but the
    // progress bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
