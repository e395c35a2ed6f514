/*
 * Holds typed references to the views of the activity_dying_data layout: a submit button, an
 * agreement checkbox with its text, two recycler lists and a toolbar. Both inflate overloads
 * finish through bind. bind looks up six views in alphabetical field order and builds the binding
 * only when all are present; otherwise it throws, naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityDyingDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbUserAgree;

  /**
   * The two RecyclerViews are only located here; no adapter or layout manager is set, so both
   * lists show nothing until a caller provides them.
   */
  @NonNull
  public final RecyclerView rvDying;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvAgree;

  private ActivityDyingDataBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cbUserAgree, @NonNull RecyclerView rvDying, @NonNull RecyclerView rvInfo,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvAgree) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbUserAgree = cbUserAgree;
    this.rvDying = rvDying;
    this.rvInfo = rvInfo;
    this.toolbar = toolbar;
    this.tvAgree = tvAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDyingDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDyingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dying_data, parent, false);
    // Attaching here instead of inside inflate keeps root as the inflated layout root. A true flag
    // with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDyingDataBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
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

      id = R.id.rv_dying;
      RecyclerView rvDying = rootView.findViewById(id);
      if (rvDying == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = rootView.findViewById(id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      return new ActivityDyingDataBinding((LinearLayout) rootView, btnSubmit, cbUserAgree, rvDying,
          rvInfo, toolbar, tvAgree);
    }
    // Reached only through a break, with id holding the failed lookup; for example, a layout
    // lacking cb_user_agree yields a message naming id/cb_user_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
