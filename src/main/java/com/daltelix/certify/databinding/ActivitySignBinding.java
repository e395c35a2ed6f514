/*
 * Binds a layout whose root is a RelativeLayout to eleven child views: three buttons, a plain
 * EditText, five LinaEditText fields, a RecyclerView and a toolbar. Both inflate overloads funnel
 * into bind. bind resolves each id in a fixed order and builds the binding only when every view is
 * present. On the first absent view it throws a NullPointerException naming that id. After
 * binding, callers use the public fields and place getRoot() on screen.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * Every public view field is final and non-null. Only the private constructor sets these fields,
 * and only bind calls it, after all eleven lookups have succeeded.
 */
public final class ActivitySignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etSignId;

  @NonNull
  public final LinaEditText letContent;

  @NonNull
  public final LinaEditText letFile;

  @NonNull
  public final LinaEditText letTime;

  @NonNull
  public final LinaEditText letTitle;

  @NonNull
  public final LinaEditText letType;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinaToolBar toolbar;

  /**
   * Arguments are assigned by position. Several share the type LinaEditText, so bind must pass
   * them in exactly this order, or fields end up bound to the wrong views without any error.
   */
  private ActivitySignBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnDelete, @NonNull Button btnSubmit, @NonNull EditText etSignId,
      @NonNull LinaEditText letContent, @NonNull LinaEditText letFile, @NonNull LinaEditText letTime,
      @NonNull LinaEditText letTitle, @NonNull LinaEditText letType, @NonNull RecyclerView rvList,
      @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.btnSubmit = btnSubmit;
    this.etSignId = etSignId;
    this.letContent = letContent;
    this.letFile = letFile;
    this.letTime = letTime;
    this.letTitle = letTitle;
    this.letType = letType;
    this.rvList = rvList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent is used only for layout params. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    // The first null lookup breaks out of the block. For example, if both let_file and toolbar are
    // missing, let_file is reported because it is checked earlier.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // This field is a plain android EditText, unlike the LinaEditText fields that follow, so it
      // lacks whatever that class adds.
      id = R.id.et_sign_id;
      EditText etSignId = rootView.findViewById(id);
      if (etSignId == null) {
        break missingId;
      }

      id = R.id.let_content;
      LinaEditText letContent = rootView.findViewById(id);
      if (letContent == null) {
        break missingId;
      }

      id = R.id.let_file;
      LinaEditText letFile = rootView.findViewById(id);
      if (letFile == null) {
        break missingId;
      }

      id = R.id.let_time;
      LinaEditText letTime = rootView.findViewById(id);
      if (letTime == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinaEditText letTitle = rootView.findViewById(id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_type;
      LinaEditText letType = rootView.findViewById(id);
      if (letType == null) {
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

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivitySignBinding((RelativeLayout) rootView, btnAdd, btnDelete, btnSubmit,
          etSignId, letContent, letFile, letTime, letTitle, letType, rvList, toolbar);
    }
    // Reached only through a break, when id holds the failed lookup's value. getResourceName gives
    // the full resource name that ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
