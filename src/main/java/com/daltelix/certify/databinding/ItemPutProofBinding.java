/*
 * Binds the item_put_proof layout, a LinearLayout root holding one Button, btnB, and four
 * TextViews. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * the five children in a fixed order and builds the instance only when all of them are present.
 * The fields are public and final, so callers read them directly but cannot replace them.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class ItemPutProofBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnB;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvInvertTime;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvState;

  /**
   * Only bind calls this, so each argument is a view already found under the root.
   */
  private ItemPutProofBinding(@NonNull LinearLayout rootView, @NonNull Button btnB,
      @NonNull TextView tvCreateTime, @NonNull TextView tvInvertTime, @NonNull TextView tvNumber,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnB = btnB;
    this.tvCreateTime = tvCreateTime;
    this.tvInvertTime = tvInvertTime;
    this.tvNumber = tvNumber;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPutProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPutProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that it returns the item root, not the parent.
    // The parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.item_put_proof, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPutProofBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_b;
      Button btnB = rootView.findViewById(id);
      if (btnB == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_invert_time;
      TextView tvInvertTime = rootView.findViewById(id);
      if (tvInvertTime == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      return new ItemPutProofBinding((LinearLayout) rootView, btnB, tvCreateTime, tvInvertTime,
          tvNumber, tvState);
    }
    // Lookups run in the order btn_b, tv_create_time, tv_invert_time, tv_number, tv_state. If both
    // btn_b and tv_number are missing, only btn_b is reported, because the first break ends the
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
