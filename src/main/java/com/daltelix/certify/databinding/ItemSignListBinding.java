/*
 * Binds the item_sign_list layout: a LinearLayout root with an ImageView, tab02Button, and six
 * TextViews. Each inflate overload inflates the layout and passes the root to bind. bind looks up
 * the seven children in order and creates the binding only when all are present, throwing for the
 * first missing one. getRoot hands back the same root view that bind received.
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

public final class ItemSignListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tab02Button;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind, so no argument is null.
   */
  private ItemSignListBinding(@NonNull LinearLayout rootView, @NonNull ImageView tab02Button,
      @NonNull TextView tvCreateTime, @NonNull TextView tvCreatorName, @NonNull TextView tvEndTime,
      @NonNull TextView tvNum, @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tab02Button = tab02Button;
    this.tvCreateTime = tvCreateTime;
    this.tvCreatorName = tvCreatorName;
    this.tvEndTime = tvEndTime;
    this.tvNum = tvNum;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static ItemSignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout root as the return value, which bind needs. The
    // parent, if one is given, only supplies layout params at this step.
    View root = inflater.inflate(R.layout.item_sign_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.tab02_button;
      ImageView tab02Button = rootView.findViewById(id);
      if (tab02Button == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      TextView tvCreatorName = rootView.findViewById(id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. bind does not check the root's type, so any other root
      // type throws ClassCastException here.
      return new ItemSignListBinding((LinearLayout) rootView, tab02Button, tvCreateTime,
          tvCreatorName, tvEndTime, tvNum, tvState, tvTitle);
    }
    // Example: with tab02_button through tv_num found but tv_state missing, id is R.id.tv_state
    // and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
