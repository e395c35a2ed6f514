/*
 * Binds the activity_local_web_screen_post layout to seven typed view references: a submit button,
 * five LinaEditText views and a toolbar. inflate loads the layout without attaching and hands the
 * root to bind. bind looks each view up by id in a fixed order and builds the binding only if all
 * seven exist; otherwise it throws a NullPointerException naming the first id not found.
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

public final class ActivityLocalWebScreenPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * The five LinaEditText fields use let_ ids and are resolved in this order: area, quality, time,
   * type, url.
   */
  @NonNull
  public final LinaEditText letArea;

  @NonNull
  public final LinaEditText letQuality;

  @NonNull
  public final LinaEditText letTime;

  @NonNull
  public final LinaEditText letType;

  @NonNull
  public final LinaEditText letUrl;

  @NonNull
  public final LinaToolBar toolbar;

  /**
   * Private, so instances come only from bind after all seven lookups have succeeded.
   */
  private ActivityLocalWebScreenPostBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull LinaEditText letArea, @NonNull LinaEditText letQuality,
      @NonNull LinaEditText letTime, @NonNull LinaEditText letType, @NonNull LinaEditText letUrl,
      @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.letArea = letArea;
    this.letQuality = letQuality;
    this.letTime = letTime;
    this.letType = letType;
    this.letUrl = letUrl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalWebScreenPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalWebScreenPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout parameters here, and attachment is done below
    // on request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_local_web_screen_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalWebScreenPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // On the first null lookup control leaves this block with id still holding the failed id. For
    // example, if btn_submit and let_area are found but let_quality is not, R.id.let_quality is
    // reported and the rest of the lookups are skipped.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.let_area;
      LinaEditText letArea = rootView.findViewById(id);
      if (letArea == null) {
        break missingId;
      }

      id = R.id.let_quality;
      LinaEditText letQuality = rootView.findViewById(id);
      if (letQuality == null) {
        break missingId;
      }

      id = R.id.let_time;
      LinaEditText letTime = rootView.findViewById(id);
      if (letTime == null) {
        break missingId;
      }

      id = R.id.let_type;
      LinaEditText letType = rootView.findViewById(id);
      if (letType == null) {
        break missingId;
      }

      id = R.id.let_url;
      LinaEditText letUrl = rootView.findViewById(id);
      if (letUrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityLocalWebScreenPostBinding((LinearLayout) rootView, btnSubmit, letArea,
          letQuality, letTime, letType, letUrl, toolbar);
    }
    // Runs only on the break path. getResourceName converts the id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
