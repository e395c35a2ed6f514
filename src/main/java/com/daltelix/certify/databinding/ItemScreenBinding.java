/*
 * Binds the item_screen layout, a LinearLayout root with an ImageView, tvDel, and a TextView,
 * tvUrl. The inflate overloads and bind form one path: inflate the layout, then look up both
 * children and construct the binding only if each one is present.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class ItemScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tvDel;

  @NonNull
  public final TextView tvUrl;

  /**
   * Stores views already resolved by bind. tvDel is typed as ImageView and tvUrl as TextView,
   * matching the types bind looked them up as.
   */
  private ItemScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvDel,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.tvDel = tvDel;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, comes back for bind. Any
    // attaching is done by the addView call after it.
    View root = inflater.inflate(R.layout.item_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.tv_del;
      ImageView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      return new ItemScreenBinding((LinearLayout) rootView, tvDel, tvUrl);
    }
    // If tv_del is present but tv_url is absent, id was last set to R.id.tv_url, which is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
