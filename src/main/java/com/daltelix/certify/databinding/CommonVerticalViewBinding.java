/*
 * Wraps the LinearLayout root of the common_vertical_view layout, which exposes no child views, so
 * the binding only carries the root for getRoot. Both inflate overloads end in bind.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class CommonVerticalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CommonVerticalViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonVerticalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters; attaching is left to
    // the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_vertical_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVerticalViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; a root that is not a LinearLayout fails
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonVerticalViewBinding((LinearLayout) rootView);
  }
}
