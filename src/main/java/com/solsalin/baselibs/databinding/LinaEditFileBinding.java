/*
 * Gives typed access to the edit-file layout's edit text, pull and select image views and text
 * view. The layout is inflated straight into the given parent, and the parent is kept as the root,
 * so getRoot returns the caller's container rather than a view created here. bind performs the
 * lookups one by one, stops at the first absent ID and reports its resource name in a
 * NullPointerException.
 */
package com.solsalin.baselibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solsalin.baselibs.R;

import java.util.Objects;

public final class LinaEditFileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivPull;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tv;

  private LinaEditFileBinding(@NonNull View rootView, @NonNull EditText et,
      @NonNull ImageView ivPull, @NonNull ImageView ivSelect, @NonNull TextView tv) {
    this.rootView = rootView;
    this.et = et;
    this.ivPull = ivPull;
    this.ivSelect = ivSelect;
    this.tv = tv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinaEditFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the inflated views to parent, which is why bind is then
    // called on parent instead of on a returned root.
    inflater.inflate(R.layout.lina_edit_file, parent);
    return bind(parent);
  }

  @NonNull
  public static LinaEditFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_pull;
      ImageView ivPull = rootView.findViewById(id);
      if (ivPull == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new LinaEditFileBinding(rootView, et, ivPull, ivSelect, tv);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
