/*
 * Binds the edit-text-fore layout: an edit text, three image views, a LinearLayout, a
 * RelativeLayout and a text view. The layout is inflated into and attached to a required parent,
 * which becomes the binding root. bind then resolves seven children by ID in order. It either
 * returns a fully populated binding or throws a NullPointerException naming the first ID it could
 * not find. Every field is final and marked non-null, so after a successful bind callers need not
 * null-check them.
 */
package com.solsalin.baselibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solsalin.baselibs.R;

import java.util.Objects;

public final class LinaEditTextForeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivPull;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tv;

  private LinaEditTextForeBinding(@NonNull View rootView, @NonNull EditText et,
      @NonNull ImageView ivFile, @NonNull ImageView ivPull, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llTop, @NonNull RelativeLayout rl, @NonNull TextView tv) {
    this.rootView = rootView;
    this.et = et;
    this.ivFile = ivFile;
    this.ivPull = ivPull;
    this.ivSelect = ivSelect;
    this.llTop = llTop;
    this.rl = rl;
    this.tv = tv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinaEditTextForeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because inflate attaches the layout to it and the inflated view it
    // returns is not used; the views are found through parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lina_edit_text_fore, parent);
    return bind(parent);
  }

  @NonNull
  public static LinaEditTextForeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor, so a binding is never created
    // with some views missing.
    missingId: {
      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = rootView.findViewById(id);
      if (ivFile == null) {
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

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new LinaEditTextForeBinding(rootView, et, ivFile, ivPull, ivSelect, llTop, rl, tv);
    }
    // getResourceName turns the stored ID into its full resource name for the message; it throws
    // instead if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
