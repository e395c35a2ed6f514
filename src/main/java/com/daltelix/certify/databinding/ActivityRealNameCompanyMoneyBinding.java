/*
 * Binds the company-money layout's twelve required views to final fields. bind looks them up one
 * by one and throws at the first missing id, so every instance holds all of them and never null.
 * Both inflate overloads inflate the same layout and then call bind, so the two paths produce the
 * same result. The only difference is whether the root is added to a given parent.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * Binding for R.layout.activity_real_name_company_money: the four step markers, the amount card and
 * the transfer screenshot slot.
 */
public final class ActivityRealNameCompanyMoneyBinding implements ViewBinding {
  /**
   * The root view, returned through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * The card view, looked up by its id cv.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivAdd;

  /**
   * The ivFore, ivOne, ivTwo and ivThree fields are four separate ImageViews, each bound by its
   * own id.
   */
  @NonNull
  public final ImageView ivFore;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  /**
   * A nested LinearLayout, which is distinct from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvFore;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so callers can obtain an instance only through bind or inflate.
   */
  private ActivityRealNameCompanyMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull CardView cv, @NonNull ImageView ivAdd,
      @NonNull ImageView ivFore, @NonNull ImageView ivOne, @NonNull ImageView ivThree,
      @NonNull ImageView ivTwo, @NonNull LinearLayout llImg, @NonNull LinaToolBar toolbar,
      @NonNull TextView tvFore, @NonNull TextView tvNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cv = cv;
    this.ivAdd = ivAdd;
    this.ivFore = ivFore;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.llImg = llImg;
    this.toolbar = toolbar;
    this.tvFore = tvFore;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameCompanyMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameCompanyMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, and adds the view to the parent only when asked. With
    // attachToParent true and a null parent, addView would throw.
    View root = inflater.inflate(R.layout.activity_real_name_company_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameCompanyMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If any lookup returns null, control jumps past the return to the exception. The id of that
    // lookup is still held in id, so the message names it.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The id is assigned before each findViewById so that a failure always reports the right
      // name.
      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_fore;
      ImageView ivFore = rootView.findViewById(id);
      if (ivFore == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = rootView.findViewById(id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView ivThree = rootView.findViewById(id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = rootView.findViewById(id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.ll_img;
      LinearLayout llImg = rootView.findViewById(id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_fore;
      TextView tvFore = rootView.findViewById(id);
      if (tvFore == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new ActivityRealNameCompanyMoneyBinding((LinearLayout) rootView, btnSubmit, cv, ivAdd,
          ivFore, ivOne, ivThree, ivTwo, llImg, toolbar, tvFore, tvNum, tvTime);
    }
    // Looks up the resource name of the missing id to build a readable message for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
