/*
 * Binds the activity_check_chip layout: inflate creates the tree, and bind resolves its toolbar
 * and two text views by ID into final fields. Any missing view makes bind throw a
 * NullPointerException naming that ID, so no instance exists with a null field.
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
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityCheckChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvChip;

  @NonNull
  public final TextView tvRead;

  private ActivityCheckChipBinding(@NonNull LinearLayout rootView, @NonNull LinaToolBar toolbar,
      @NonNull TextView tvChip, @NonNull TextView tvRead) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvChip = tvChip;
    this.tvRead = tvRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root itself. The separate
    // addView then attaches it only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckChipBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // R.id.toolbar is an app-wide ID, but the search is limited to rootView and its descendants,
      // so only this layout's toolbar is returned.
      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_chip;
      TextView tvChip = rootView.findViewById(id);
      if (tvChip == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, matching getRoot's return type; any other root throws
      // ClassCastException here.
      return new ActivityCheckChipBinding((LinearLayout) rootView, toolbar, tvChip, tvRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
