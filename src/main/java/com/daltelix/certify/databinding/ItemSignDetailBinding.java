/*
 * Binds the item_sign_detail layout: a LinearLayout root holding a nested LinearLayout, llFile,
 * and six TextViews. The inflate overloads pass the inflated root to bind. bind resolves the seven
 * children in a fixed order and constructs the binding only when all of them exist; otherwise it
 * throws for the first absent id. The fields are final and public so callers can read them
 * directly.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class ItemSignDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final TextView qyName;

  @NonNull
  public final TextView qyReason;

  @NonNull
  public final TextView qyState;

  @NonNull
  public final TextView qyTime;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvName;

  /**
   * Each argument comes from a successful lookup in bind, so the fields hold non-null views for
   * the binding's whole lifetime.
   */
  private ItemSignDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFile,
      @NonNull TextView qyName, @NonNull TextView qyReason, @NonNull TextView qyState,
      @NonNull TextView qyTime, @NonNull TextView tvFile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llFile = llFile;
    this.qyName = qyName;
    this.qyReason = qyReason;
    this.qyState = qyState;
    this.qyTime = qyTime;
    this.tvFile = tvFile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must not attach here. With true it would return parent, and bind would then
    // search the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.item_sign_detail, parent, false);
    if (attachToParent) {
      // Attaching happens only on request and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.ll_file;
      // Typed as LinearLayout, so a view with id ll_file of another type ends bind with a
      // ClassCastException, not the missing-view exception.
      LinearLayout llFile = rootView.findViewById(id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.qy_name;
      TextView qyName = rootView.findViewById(id);
      if (qyName == null) {
        break missingId;
      }

      id = R.id.qy_reason;
      TextView qyReason = rootView.findViewById(id);
      if (qyReason == null) {
        break missingId;
      }

      id = R.id.qy_state;
      TextView qyState = rootView.findViewById(id);
      if (qyState == null) {
        break missingId;
      }

      id = R.id.qy_time;
      TextView qyTime = rootView.findViewById(id);
      if (qyTime == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = rootView.findViewById(id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSignDetailBinding((LinearLayout) rootView, llFile, qyName, qyReason, qyState,
          qyTime, tvFile, tvName);
    }
    // For instance, if only qy_reason is missing, the lookups for ll_file and qy_name pass, the
    // third one breaks, and id names qy_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
