/*
 * Binds the views of the edit-click layout, which is inflated directly into a caller-supplied
 * parent rather than under a root of its own. The binding's root is therefore the parent itself.
 * bind searches that parent for the edit text, the two image views and the text view in a fixed
 * order, and throws a NullPointerException that names the first ID not found.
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

public final class LinaEditClickBinding implements ViewBinding {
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

  private LinaEditClickBinding(@NonNull View rootView, @NonNull EditText et,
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
  public static LinaEditClickBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory: the layout is inflated into and attached to the parent, and that
    // parent becomes the root passed to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lina_edit_click, parent);
    return bind(parent);
  }

  @NonNull
  public static LinaEditClickBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error after this block reports the view that was
    // missing.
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

      return new LinaEditClickBinding(rootView, et, ivPull, ivSelect, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
