/*
 * Binds the tool bar layout: a LinearLayout, left and right image views and a text view. The
 * layout is inflated into and attached to a required parent, which becomes the root. bind resolves
 * the four children in order and throws a NullPointerException that names the first missing ID.
 * bind also works on any view whose subtree contains all four IDs.
 */
package com.solsalin.baselibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solsalin.baselibs.R;

import java.util.Objects;

public final class LinaToolBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llToolBar;

  @NonNull
  public final ImageView yIvLeft;

  @NonNull
  public final ImageView yIvRight;

  @NonNull
  public final TextView yTv;

  private LinaToolBarBinding(@NonNull View rootView, @NonNull LinearLayout llToolBar,
      @NonNull ImageView yIvLeft, @NonNull ImageView yIvRight, @NonNull TextView yTv) {
    this.rootView = rootView;
    this.llToolBar = llToolBar;
    this.yIvLeft = yIvLeft;
    this.yIvRight = yIvRight;
    this.yTv = yTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinaToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The inflated views join parent directly, so getRoot on the result returns the caller's
    // container.
    inflater.inflate(R.layout.lina_tool_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LinaToolBarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, leaving it at the failing ID when the block is exited
    // by break.
    missingId: {
      id = R.id.ll_tool_bar;
      LinearLayout llToolBar = rootView.findViewById(id);
      if (llToolBar == null) {
        break missingId;
      }

      id = R.id.y_iv_left;
      ImageView yIvLeft = rootView.findViewById(id);
      if (yIvLeft == null) {
        break missingId;
      }

      id = R.id.y_iv_right;
      ImageView yIvRight = rootView.findViewById(id);
      if (yIvRight == null) {
        break missingId;
      }

      id = R.id.y_tv;
      TextView yTv = rootView.findViewById(id);
      if (yTv == null) {
        break missingId;
      }

      return new LinaToolBarBinding(rootView, llToolBar, yIvLeft, yIvRight, yTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
