/*
 * Holds direct references to the twelve views of the activity_login layout so callers reach them
 * as fields instead of repeating findViewById. An instance comes from inflate, which builds the
 * layout and passes its root to bind, or from bind alone on a view tree inflated elsewhere. bind
 * resolves every id before the private constructor runs, so a returned binding never carries a
 * null field. The first id it cannot find ends the call with a NullPointerException instead.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView button3;

  @NonNull
  public final TextView button4;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final ImageView ivLegal;

  @NonNull
  public final ImageView ivPeople;

  @NonNull
  public final LinearLayout llLegal;

  @NonNull
  public final LinearLayout llPeople;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvVersion;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextView button3, @NonNull TextView button4, @NonNull EditText etPhone,
      @NonNull EditText etPsw, @NonNull ImageView ivLegal, @NonNull ImageView ivPeople,
      @NonNull LinearLayout llLegal, @NonNull LinearLayout llPeople, @NonNull TextView tvForget,
      @NonNull TextView tvRegister, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.button3 = button3;
    this.button4 = button4;
    this.etPhone = etPhone;
    this.etPsw = etPsw;
    this.ivLegal = ivLegal;
    this.ivPeople = ivPeople;
    this.llLegal = llLegal;
    this.llPeople = llPeople;
    this.tvForget = tvForget;
    this.tvRegister = tvRegister;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // parent instead of the layout root that bind needs; parent is still passed so the root gets
    // layout params that fit it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent; a null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception.
    int id;
    // Lookups run in field order and stop at the first absent id, so later ids go unchecked.
    // Example: with et_phone absent, id still holds R.id.et_phone when the break fires, and the
    // message ends in its resource name, of the form package:id/et_phone.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.button3;
      TextView button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      TextView button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_psw;
      EditText etPsw = rootView.findViewById(id);
      if (etPsw == null) {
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

      id = R.id.tv_forget;
      TextView tvForget = rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, btnSubmit, button3, button4, etPhone,
          etPsw, ivLegal, ivPeople, llLegal, llPeople, tvForget, tvRegister, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
