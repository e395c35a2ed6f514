/*
 * Binds the search view layout's edit text and left image view after inflating the layout into a
 * required parent. The parent serves as the binding root. bind checks et before iv_left and throws
 * a NullPointerException naming the first of the two IDs it cannot find.
 */
package com.solsalin.baselibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solsalin.baselibs.R;

import java.util.Objects;

public final class LinaSearchViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivLeft;

  private LinaSearchViewBinding(@NonNull View rootView, @NonNull EditText et,
      @NonNull ImageView ivLeft) {
    this.rootView = rootView;
    this.et = et;
    this.ivLeft = ivLeft;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinaSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because after inflation the views exist only as children of
    // that parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lina_search_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LinaSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      // Reached only when both lookups found a view.
      return new LinaSearchViewBinding(rootView, et, ivLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
