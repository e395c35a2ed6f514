/*
 * Binding for a layout with no referenced child views: it only keeps the root. inflate attaches
 * the layout to a required parent and wraps that parent, and bind accepts any non-null view
 * without lookups.
 */
package com.solsalin.baselibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solsalin.baselibs.R;

import java.util.Objects;

public final class LinaTwoSelectionBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LinaTwoSelectionBoxBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinaTwoSelectionBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lina_two_selection_box, parent);
    return bind(parent);
  }

  @NonNull
  public static LinaTwoSelectionBoxBinding bind(@NonNull View rootView) {
    // With no ID lookups that could fail, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LinaTwoSelectionBoxBinding(rootView);
  }
}
