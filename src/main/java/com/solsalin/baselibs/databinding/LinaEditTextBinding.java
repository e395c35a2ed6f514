/*
 * Collects the six views of the edit-text layout, an edit text, three image views, a
 * RelativeLayout and a text view, after the layout has been merged into a parent. inflate requires
 * that parent, attaches the layout to it and binds the parent. bind can also be used directly on
 * any view whose subtree already contains these IDs. Lookups run in declaration order, and the
 * first missing view stops construction with a NullPointerException carrying its resource name.
 */
package com.solsalin.baselibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solsalin.baselibs.R;

import java.util.Objects;

public final class LinaEditTextBinding implements ViewBinding {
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
  public final RelativeLayout rl;

  @NonNull
  public final TextView tv;

  private LinaEditTextBinding(@NonNull View rootView, @NonNull EditText et,
      @NonNull ImageView ivFile, @NonNull ImageView ivPull, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout rl, @NonNull TextView tv) {
    this.rootView = rootView;
    this.et = et;
    this.ivFile = ivFile;
    this.ivPull = ivPull;
    this.ivSelect = ivSelect;
    this.rl = rl;
    this.tv = tv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinaEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent", since the inflated views are
    // reached only through the parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lina_edit_text, parent);
    return bind(parent);
  }

  @NonNull
  public static LinaEditTextBinding bind(@NonNull View rootView) {
    int id;
    // For example, if rl is absent, the first four lookups succeed and the block breaks with id
    // equal to R.id.rl, so the message ends with that ID's full resource name.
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

      return new LinaEditTextBinding(rootView, et, ivFile, ivPull, ivSelect, rl, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
