/*
 * Looks up the views of the activity_dying_words layout once and keeps them in final fields, so
 * callers can reach the submit button, the agreement checkbox, the witness sections and the text
 * views without searching again. Both inflate overloads build the view tree and pass its root to
 * bind. bind checks each required id in a fixed order and stops at the first one it cannot find.
 * getRoot returns that same root so it can be put on screen.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityDyingWordsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbUserAgree;

  @NonNull
  public final LinearLayout llDying;

  @NonNull
  public final LinearLayout llWitnessOne;

  @NonNull
  public final LinearLayout llWitnessTwo;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvAgreeDoc;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private ActivityDyingWordsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cbUserAgree, @NonNull LinearLayout llDying,
      @NonNull LinearLayout llWitnessOne, @NonNull LinearLayout llWitnessTwo,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvAgreeDoc, @NonNull TextView tvOne,
      @NonNull TextView tvThree, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbUserAgree = cbUserAgree;
    this.llDying = llDying;
    this.llWitnessOne = llWitnessOne;
    this.llWitnessTwo = llWitnessTwo;
    this.toolbar = toolbar;
    this.tvAgreeDoc = tvAgreeDoc;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent and attaches nothing, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityDyingWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDyingWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // supplies layout params. Attaching, when asked for, is done by hand below. If attachToParent
    // is true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dying_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDyingWordsBinding bind(@NonNull View rootView) {
    // id always holds the id currently being searched, so after a break it names the first view
    // that was not found.
    int id;
    // A null lookup breaks out of this labelled block, skips the constructor and falls through to
    // the error path after it.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_user_agree;
      CheckBox cbUserAgree = rootView.findViewById(id);
      if (cbUserAgree == null) {
        break missingId;
      }

      id = R.id.ll_dying;
      LinearLayout llDying = rootView.findViewById(id);
      if (llDying == null) {
        break missingId;
      }

      id = R.id.ll_witness_one;
      LinearLayout llWitnessOne = rootView.findViewById(id);
      if (llWitnessOne == null) {
        break missingId;
      }

      id = R.id.ll_witness_two;
      LinearLayout llWitnessTwo = rootView.findViewById(id);
      if (llWitnessTwo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agree_doc;
      TextView tvAgreeDoc = rootView.findViewById(id);
      if (tvAgreeDoc == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = rootView.findViewById(id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = rootView.findViewById(id);
      if (tvTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child id was found.
      return new ActivityDyingWordsBinding((LinearLayout) rootView, btnSubmit, cbUserAgree,
          llDying, llWitnessOne, llWitnessTwo, toolbar, tvAgreeDoc, tvOne, tvThree, tvTwo);
    }
    // Example: if btn_submit is found but cb_user_agree is not, id still equals R.id.cb_user_agree
    // and the message ends with id/cb_user_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
