/*
 * Binds the activity_change_psw layout: a LinearLayout root holding a submit button, three
 * LinaEditText inputs and a toolbar, all exposed as final fields. inflate turns the layout into
 * views and passes the root to bind. bind requires all five children and constructs the binding
 * only once every one has been found, otherwise it throws a NullPointerException naming the first
 * absent ID.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityChangePswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinaEditText letPswNew;

  @NonNull
  public final LinaEditText letPswNewCheck;

  @NonNull
  public final LinaEditText letPswOld;

  @NonNull
  public final LinaToolBar toolbar;

  private ActivityChangePswBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinaEditText letPswNew, @NonNull LinaEditText letPswNewCheck,
      @NonNull LinaEditText letPswOld, @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.letPswNew = letPswNew;
    this.letPswNewCheck = letPswNewCheck;
    this.letPswOld = letPswOld;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent. Attaching,
    // when asked for, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePswBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btn_submit, let_psw_new, let_psw_new_check, let_psw_old, toolbar.
    // id is overwritten before each one, so a break leaves it set to the first absent view.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.let_psw_new;
      LinaEditText letPswNew = rootView.findViewById(id);
      if (letPswNew == null) {
        break missingId;
      }

      id = R.id.let_psw_new_check;
      LinaEditText letPswNewCheck = rootView.findViewById(id);
      if (letPswNewCheck == null) {
        break missingId;
      }

      id = R.id.let_psw_old;
      LinaEditText letPswOld = rootView.findViewById(id);
      if (letPswOld == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a tree whose root is another class throws
      // ClassCastException even after all five lookups succeed.
      return new ActivityChangePswBinding((LinearLayout) rootView, btnSubmit, letPswNew,
          letPswNewCheck, letPswOld, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
