/*
 * Binds the common_horizontal_view layout by keeping only its LinearLayout root, since no child
 * views are resolved. The inflate overloads inflate the layout and call bind, which checks and
 * casts the root.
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

public final class CommonHorizontalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Takes only the root, so getRoot is the binding's sole access to the layout.
   */
  private CommonHorizontalViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent shapes only the root's layout params. The addView below attaches it, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_horizontal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHorizontalViewBinding bind(@NonNull View rootView) {
    // No child lookups run here, so this null check is the only validation. A null root throws
    // with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout raises ClassCastException here.
    return new CommonHorizontalViewBinding((LinearLayout) rootView);
  }
}
