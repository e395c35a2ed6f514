/*
 * Binds the dialog_ping_net layout: a LinearLayout root plus six child views, among them the
 * TextViews tvNetPing and tvResult, are looked up once and kept in final public fields. Callers
 * get an instance from either inflate overload, both of which reach bind, or from bind directly on
 * an existing view. bind either finds every child or throws.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

/**
 * A view binding for the dialog_ping_net layout.
 */
public final class DialogPingNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final TextView tvNetPing;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final ProgressBar ycp;

  private DialogPingNetBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull LinearLayout llResult, @NonNull TextView tvNetPing,
      @NonNull TextView tvResult, @NonNull ProgressBar ycp) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.llResult = llResult;
    this.tvNetPing = tvNetPing;
    this.tvResult = tvResult;
    this.ycp = ycp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPingNetBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPingNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params while the returned
    // view is still the layout root; with true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_ping_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPingNetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first null one breaks out of this block, so if both
    // tv_net_ping and tv_result are missing only tv_net_ping is reported.
    missingId: {
      id = R.id.btn_no;
      Button btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.tv_net_ping;
      TextView tvNetPing = rootView.findViewById(id);
      if (tvNetPing == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.ycp;
      ProgressBar ycp = rootView.findViewById(id);
      if (ycp == null) {
        break missingId;
      }

      return new DialogPingNetBinding((LinearLayout) rootView, btnNo, btnYes, llResult, tvNetPing,
          tvResult, ycp);
    }
    // getResourceName turns the stored id into a package:type/entry string for the message, so the
    // exception names the child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
