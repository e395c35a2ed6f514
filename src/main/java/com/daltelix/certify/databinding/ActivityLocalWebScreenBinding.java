/*
 * Binds the activity_local_web_screen layout to thirteen typed view references: a submit button,
 * two edit texts, a toolbar and nine text views. inflate loads the layout unattached and passes
 * its root to bind. bind resolves each view by id in a fixed order and builds the binding only
 * when all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityLocalWebScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_submit, et_contetn, et_title, toolbar, tv_name and tv_time are also looked up by the
   * activity_local binding. Lookups search only the given root's subtree, so sharing ids across
   * layouts does not mix up their views.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etContetn;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvDueTime;

  @NonNull
  public final TextView tvHash;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLong;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUrl;

  /**
   * Private, so the only way to get an instance is through bind with all thirteen views found.
   */
  private ActivityLocalWebScreenBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etContetn, @NonNull EditText etTitle, @NonNull LinaToolBar toolbar,
      @NonNull TextView tvBig, @NonNull TextView tvDueTime, @NonNull TextView tvHash,
      @NonNull TextView tvName, @NonNull TextView tvRegion, @NonNull TextView tvTime,
      @NonNull TextView tvTimeLong, @NonNull TextView tvType, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContetn = etContetn;
    this.etTitle = etTitle;
    this.toolbar = toolbar;
    this.tvBig = tvBig;
    this.tvDueTime = tvDueTime;
    this.tvHash = tvHash;
    this.tvName = tvName;
    this.tvRegion = tvRegion;
    this.tvTime = tvTime;
    this.tvTimeLong = tvTimeLong;
    this.tvType = tvType;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalWebScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalWebScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachment is left to the check below.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_local_web_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalWebScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed. For example, if everything up to tv_hash is found but tv_name is missing,
    // R.id.tv_name is reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_contetn;
      EditText etContetn = rootView.findViewById(id);
      if (etContetn == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_big;
      TextView tvBig = rootView.findViewById(id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_due_time;
      TextView tvDueTime = rootView.findViewById(id);
      if (tvDueTime == null) {
        break missingId;
      }

      id = R.id.tv_hash;
      TextView tvHash = rootView.findViewById(id);
      if (tvHash == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_long;
      TextView tvTimeLong = rootView.findViewById(id);
      if (tvTimeLong == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = rootView.findViewById(id);
      if (tvUrl == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityLocalWebScreenBinding((LinearLayout) rootView, btnSubmit, etContetn,
          etTitle, toolbar, tvBig, tvDueTime, tvHash, tvName, tvRegion, tvTime, tvTimeLong, tvType,
          tvUrl);
    }
    // Reached only after a break. The numeric id is turned into its package:type/entry name so the
    // error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
