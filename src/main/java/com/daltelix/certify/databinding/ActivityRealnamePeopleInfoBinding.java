/*
 * Inflates the people-info screen and holds references to its submit button, four photo slots,
 * bank ID field, bank block and toolbar. Both inflate overloads finish in bind, which checks each
 * of the eight IDs in a fixed order. It builds the binding only when every lookup succeeds, and
 * otherwise reports the first absent ID in a NullPointerException. The fields are final and set
 * once in the private constructor, so a binding never changes which views it points at.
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

/**
 * Binding for R.layout.activity_realname_people_info: the ID card and hand-held photo slots, and the
 * bank card block.
 */
public final class ActivityRealnamePeopleInfoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it is given. A layout whose top element is
   * another type fails with ClassCastException after the ID checks pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivBankHands;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardFront;

  @NonNull
  public final ImageView ivHands;

  @NonNull
  public final LinaEditText letBankId;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinaToolBar toolbar;

  private ActivityRealnamePeopleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView ivBankHands, @NonNull ImageView ivCardBack,
      @NonNull ImageView ivCardFront, @NonNull ImageView ivHands, @NonNull LinaEditText letBankId,
      @NonNull LinearLayout llBank, @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivBankHands = ivBankHands;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.ivHands = ivHands;
    this.letBankId = letBankId;
    this.llBank = llBank;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealnamePeopleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from. The root's own layout
    // attributes therefore apply only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealnamePeopleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so true with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.activity_realname_people_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealnamePeopleInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order, and each uses findViewById, which searches the whole tree under
    // rootView. If both iv_hands and ll_bank are absent, only iv_hands is reported, because the
    // first null ends the block.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_bank_hands;
      ImageView ivBankHands = rootView.findViewById(id);
      if (ivBankHands == null) {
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

      id = R.id.iv_hands;
      ImageView ivHands = rootView.findViewById(id);
      if (ivHands == null) {
        break missingId;
      }

      id = R.id.let_bank_id;
      LinaEditText letBankId = rootView.findViewById(id);
      if (letBankId == null) {
        break missingId;
      }

      id = R.id.ll_bank;
      LinearLayout llBank = rootView.findViewById(id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; this is also where the unchecked cast of
      // the root happens.
      return new ActivityRealnamePeopleInfoBinding((LinearLayout) rootView, btnSubmit, ivBankHands,
          ivCardBack, ivCardFront, ivHands, letBankId, llBank, toolbar);
    }
    // getResourceName gives the full package:id/name form, so the message names the exact layout
    // entry, e.g. one ending in id/let_bank_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
