/*
 * Binds the activity_dying_identity_check layout, whose root is a RelativeLayout, to ten child
 * views: card images, two further images, three editable text fields, a toolbar, a top container
 * and a submit button. inflate creates the tree and passes its root to bind. bind resolves the
 * views one by one and either returns a fully populated binding or throws, so callers never see a
 * null field.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityDyingIdentityCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardFront;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final LinaToolBar toolbar;

  /**
   * tvAddress, tvId and tvName are EditText, so the user can change their text, and reading them
   * returns an Editable rather than a fixed string.
   */
  @NonNull
  public final EditText tvAddress;

  @NonNull
  public final EditText tvId;

  @NonNull
  public final EditText tvName;

  private ActivityDyingIdentityCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView ivCardBack, @NonNull ImageView ivCardFront,
      @NonNull ImageView ivOne, @NonNull ImageView ivTwo, @NonNull RelativeLayout rlTop,
      @NonNull LinaToolBar toolbar, @NonNull EditText tvAddress, @NonNull EditText tvId,
      @NonNull EditText tvName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.rlTop = rlTop;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root's layout
   * type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDyingIdentityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDyingIdentityCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout parameters. Attaching is
    // left to the step below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dying_identity_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDyingIdentityCheckBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_card_back;
      ImageView ivCardBack = rootView.findViewById(id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.iv_card_front;
      ImageView ivCardFront = rootView.findViewById(id);
      if (ivCardFront == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = rootView.findViewById(id);
      if (ivTwo == null) {
        break missingId;
      }

      // rl_top is a RelativeLayout nested inside the root. findViewById searches rootView and all
      // its descendants, so the view is found at any depth.
      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      EditText tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_id;
      EditText tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      EditText tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast matches this layout's RelativeLayout root; passing a view of another type throws
      // ClassCastException.
      return new ActivityDyingIdentityCheckBinding((RelativeLayout) rootView, btnSubmit, ivCardBack,
          ivCardFront, ivOne, ivTwo, rlTop, toolbar, tvAddress, tvId, tvName);
    }
    // Because lookups run in field order, a layout missing both iv_one and tv_name reports only
    // id/iv_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
