/*
 * Binds the activity_local_file_detail layout, whose root is a ConstraintLayout, and exposes only
 * that root; no child views are looked up. inflate loads the layout unattached and attaches it
 * only on request before wrapping it in bind.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class ActivityLocalFileDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLocalFileDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the parent only provides layout parameters, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_local_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalFileDetailBinding bind(@NonNull View rootView) {
    // The only check bind makes, since the layout has no child views to look up. A null root fails
    // here by name rather than later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a ConstraintLayout throws ClassCastException.
    return new ActivityLocalFileDetailBinding((ConstraintLayout) rootView);
  }
}
