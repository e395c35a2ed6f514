/*
 * Binds the item_recharge layout: a LinearLayout root, a nested LinearLayout llLast and six
 * TextViews. Each inflate overload inflates the layout and gives the root to bind. bind finds the
 * seven children in order and creates the instance, or throws naming the first id it could not
 * find. The root is held privately and returned by getRoot.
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

public final class ItemRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLast;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyLast;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only instances are those bind creates after all seven lookups succeed.
   */
  private ItemRechargeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLast,
      @NonNull TextView tvFrom, @NonNull TextView tvLast, @NonNull TextView tvMoney,
      @NonNull TextView tvMoneyLast, @NonNull TextView tvNum, @NonNull TextView tvState,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llLast = llLast;
    this.tvFrom = tvFrom;
    this.tvLast = tvLast;
    this.tvMoney = tvMoney;
    this.tvMoneyLast = tvMoneyLast;
    this.tvNum = tvNum;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  /**
   * Returns LinearLayout rather than View. This holds because bind casts the root before the
   * constructor runs.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the inflater's return value, which is what bind
    // needs. With true the inflater would return parent, and bind would search that instead.
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      // Attaching here needs a non-null parent; a null one with attachToParent true fails at
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.ll_last;
      // llLast is typed as LinearLayout, so a view with id ll_last of another type fails this
      // assignment with a ClassCastException rather than the missing-view error.
      LinearLayout llLast = rootView.findViewById(id);
      if (llLast == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = rootView.findViewById(id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_last;
      TextView tvMoneyLast = rootView.findViewById(id);
      if (tvMoneyLast == null) {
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

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemRechargeBinding((LinearLayout) rootView, llLast, tvFrom, tvLast, tvMoney,
          tvMoneyLast, tvNum, tvState, tvTime);
    }
    // Example: with ll_last through tv_money_last found but tv_num missing, id is R.id.tv_num when
    // the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
