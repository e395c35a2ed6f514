/*
 * Wraps the activity_vertify_face_out layout and holds typed references to its six child views, so
 * callers never look them up by id themselves. Both inflate overloads end in bind, which finds
 * every child once and throws if any one is absent. getRoot then returns the LinearLayout root to
 * hand to setContentView or a container. All references are final and set only by the private
 * constructor, so an instance exists only after all six lookups succeed.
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
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaEditTextFore;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityVertifyFaceOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinaEditTextFore letId;

  @NonNull
  public final LinaEditText letName;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvImg;

  private ActivityVertifyFaceOutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull LinaEditTextFore letId, @NonNull LinaEditText letName,
      @NonNull ImageView photo, @NonNull LinaToolBar toolbar, @NonNull TextView tvImg) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.letId = letId;
    this.letName = letName;
    this.photo = photo;
    this.toolbar = toolbar;
    this.tvImg = tvImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is attached nowhere
   * until the caller adds it.
   */
  @NonNull
  public static ActivityVertifyFaceOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVertifyFaceOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // done by hand below, so attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_vertify_face_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVertifyFaceOutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.let_id;
      LinaEditTextFore letId = rootView.findViewById(id);
      if (letId == null) {
        break missingId;
      }

      id = R.id.let_name;
      LinaEditText letName = rootView.findViewById(id);
      if (letName == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_img;
      TextView tvImg = rootView.findViewById(id);
      if (tvImg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type raises
      // ClassCastException here instead of the missing-view error.
      return new ActivityVertifyFaceOutBinding((LinearLayout) rootView, btnSubmit, letId, letName,
          photo, toolbar, tvImg);
    }
    // getResourceName returns the id in package:type/entry form. For example, if only tv_img is
    // absent, the five earlier lookups pass and the message names the tv_img entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
