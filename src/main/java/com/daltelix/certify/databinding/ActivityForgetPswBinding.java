/*
 * Binds the activity_forget_psw layout: the submit button, two image views with their two row
 * containers, email and phone inputs, and the toolbar. inflate builds the tree and hands the root
 * to bind. bind looks up each of the eight ids in turn and returns a binding only when all are
 * present. On the first absent id it throws a NullPointerException that carries that id's resource
 * name.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityForgetPswBinding implements ViewBinding {
  /**
   * Same object that bind received. bind casts it to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivLegal;

  @NonNull
  public final ImageView ivPeople;

  @NonNull
  public final LinaEditText letEmail;

  @NonNull
  public final LinaEditText letPhone;

  @NonNull
  public final LinearLayout llLegal;

  @NonNull
  public final LinearLayout llPeople;

  @NonNull
  public final LinaToolBar toolbar;

  private ActivityForgetPswBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView ivLegal, @NonNull ImageView ivPeople, @NonNull LinaEditText letEmail,
      @NonNull LinaEditText letPhone, @NonNull LinearLayout llLegal, @NonNull LinearLayout llPeople,
      @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivLegal = ivLegal;
    this.ivPeople = ivPeople;
    this.letEmail = letEmail;
    this.letPhone = letPhone;
    this.llLegal = llLegal;
    this.llPeople = llPeople;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For a standalone tree: no parent, so no layout params and no attaching.
   */
  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. A non-null parent only lends layout params, and
    // addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPswBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id of the view that was absent.
    int id;
    // A null lookup breaks out of this labelled block, skipping the constructor and reaching the
    // error path.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_legal;
      ImageView ivLegal = rootView.findViewById(id);
      if (ivLegal == null) {
        break missingId;
      }

      id = R.id.iv_people;
      ImageView ivPeople = rootView.findViewById(id);
      if (ivPeople == null) {
        break missingId;
      }

      id = R.id.let_email;
      // Assigned to LinaEditText, so a view of an incompatible type under this id throws
      // ClassCastException here rather than returning null.
      LinaEditText letEmail = rootView.findViewById(id);
      if (letEmail == null) {
        break missingId;
      }

      id = R.id.let_phone;
      LinaEditText letPhone = rootView.findViewById(id);
      if (letPhone == null) {
        break missingId;
      }

      id = R.id.ll_legal;
      LinearLayout llLegal = rootView.findViewById(id);
      if (llLegal == null) {
        break missingId;
      }

      id = R.id.ll_people;
      LinearLayout llPeople = rootView.findViewById(id);
      if (llPeople == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast still fails if the root is not a
      // LinearLayout.
      return new ActivityForgetPswBinding((LinearLayout) rootView, btnSubmit, ivLegal, ivPeople,
          letEmail, letPhone, llLegal, llPeople, toolbar);
    }
    // Example: with ll_people absent, the first six lookups succeed and the message ends with
    // id/ll_people.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
