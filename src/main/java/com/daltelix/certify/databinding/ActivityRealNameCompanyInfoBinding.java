/*
 * Binds the company-info layout's required views to final fields. bind looks each one up by id and
 * fails on the first missing view. Both inflate overloads end in bind, so every instance holds all
 * six views and never null. getRoot returns the root LinearLayout that the activity sets as its
 * content.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * Binding for R.layout.activity_real_name_company_info: the three licence photo slots, the caption
 * of the hand-held one and the submit button.
 */
public final class ActivityRealNameCompanyInfoBinding implements ViewBinding {
  /**
   * Kept private, and returned through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivCompanyHands;

  @NonNull
  public final ImageView ivCompanyOpen;

  @NonNull
  public final ImageView ivCompanyPic;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvCompanyHands;

  /**
   * Private, so instances come only from bind or through inflate.
   */
  private ActivityRealNameCompanyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView ivCompanyHands,
      @NonNull ImageView ivCompanyOpen, @NonNull ImageView ivCompanyPic,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvCompanyHands) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivCompanyHands = ivCompanyHands;
    this.ivCompanyOpen = ivCompanyOpen;
    this.ivCompanyPic = ivCompanyPic;
    this.toolbar = toolbar;
    this.tvCompanyHands = tvCompanyHands;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view to the parent afterwards. This is why
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_real_name_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameCompanyInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so when a break leaves the block, id still names the view
    // that was missing.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_company_hands;
      ImageView ivCompanyHands = rootView.findViewById(id);
      if (ivCompanyHands == null) {
        break missingId;
      }

      id = R.id.iv_company_open;
      ImageView ivCompanyOpen = rootView.findViewById(id);
      if (ivCompanyOpen == null) {
        break missingId;
      }

      id = R.id.iv_company_pic;
      ImageView ivCompanyPic = rootView.findViewById(id);
      if (ivCompanyPic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_company_hands;
      TextView tvCompanyHands = rootView.findViewById(id);
      if (tvCompanyHands == null) {
        break missingId;
      }

      // Casts the root, so a layout whose root is not a LinearLayout throws ClassCastException
      // here.
      return new ActivityRealNameCompanyInfoBinding((LinearLayout) rootView, btnSubmit,
          ivCompanyHands, ivCompanyOpen, ivCompanyPic, toolbar, tvCompanyHands);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
