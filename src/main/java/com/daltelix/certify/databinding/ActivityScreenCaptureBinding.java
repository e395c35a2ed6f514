/*
 * Binds a layout whose root is a LinearLayout to typed references for two buttons, three
 * LinaEditText fields, a RecyclerView and a toolbar. Both inflate overloads end in bind. bind
 * looks up each view by id under the root and then either builds the binding from all seven views
 * or throws, naming the first id it could not find. Callers read the public fields after inflation
 * and pass getRoot() to whatever displays the layout.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * Each field is set once in the private constructor. Only bind calls that constructor, and only
 * after every lookup has returned a view, so a binding never holds a null view.
 */
public final class ActivityScreenCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinaEditText letContent;

  @NonNull
  public final LinaEditText letTitle;

  @NonNull
  public final LinaEditText letUrl;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinaToolBar toolbar;

  private ActivityScreenCaptureBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnSubmit, @NonNull LinaEditText letContent, @NonNull LinaEditText letTitle,
      @NonNull LinaEditText letUrl, @NonNull RecyclerView rvList, @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSubmit = btnSubmit;
    this.letContent = letContent;
    this.letTitle = letTitle;
    this.letUrl = letUrl;
    this.rvList = rvList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means the inflater never attaches the view itself; parent only supplies
    // layout params. Attaching is done by hand below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_screen_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenCaptureBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    // Views are looked up in a fixed order, and the first null breaks out of the block. If several
    // views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.let_content;
      LinaEditText letContent = rootView.findViewById(id);
      if (letContent == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinaEditText letTitle = rootView.findViewById(id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_url;
      LinaEditText letUrl = rootView.findViewById(id);
      if (letUrl == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityScreenCaptureBinding((LinearLayout) rootView, btnAdd, btnSubmit,
          letContent, letTitle, letUrl, rvList, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
