/*
 * Binds a layout whose root is a LinearLayout to eleven child views: a button, an ImageView, a
 * RelativeLayout, six SeekBars, a SealView and a toolbar. Either inflate overload inflates the
 * layout and passes the root to bind. bind finds each view by id in a fixed order. It builds the
 * binding only when all eleven exist, and otherwise throws with the first missing id's resource
 * name. Callers get getRoot() for display and use the public fields to reach the views.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.daltelix.certify.ui.view.SealView;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * All eleven public view fields are final and set together in the private constructor after every
 * lookup has succeeded, so none is ever null.
 */
public final class ActivitySealViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivFor;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final SeekBar sbBottom;

  @NonNull
  public final SeekBar sbFigure;

  @NonNull
  public final SeekBar sbNameHigh;

  @NonNull
  public final SeekBar sbOld;

  @NonNull
  public final SeekBar sbSide;

  @NonNull
  public final SeekBar sbTop;

  @NonNull
  public final SealView sealView;

  @NonNull
  public final LinaToolBar toolbar;

  /**
   * Parameter order must match the argument order in bind. Several parameters share the SeekBar
   * type, so swapping two of them would still compile but bind the wrong views.
   */
  private ActivitySealViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView ivFor, @NonNull RelativeLayout ll, @NonNull SeekBar sbBottom,
      @NonNull SeekBar sbFigure, @NonNull SeekBar sbNameHigh, @NonNull SeekBar sbOld,
      @NonNull SeekBar sbSide, @NonNull SeekBar sbTop, @NonNull SealView sealView,
      @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivFor = ivFor;
    this.ll = ll;
    this.sbBottom = sbBottom;
    this.sbFigure = sbFigure;
    this.sbNameHigh = sbNameHigh;
    this.sbOld = sbOld;
    this.sbSide = sbSide;
    this.sbTop = sbTop;
    this.sealView = sealView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySealViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only provides layout params. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_seal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySealViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    // Lookups follow the order of the statements below, not the order in the layout. The first
    // null ends the block, so only one missing id is ever reported, even when several are absent.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_for;
      ImageView ivFor = rootView.findViewById(id);
      if (ivFor == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.sb_bottom;
      SeekBar sbBottom = rootView.findViewById(id);
      if (sbBottom == null) {
        break missingId;
      }

      id = R.id.sb_figure;
      SeekBar sbFigure = rootView.findViewById(id);
      if (sbFigure == null) {
        break missingId;
      }

      id = R.id.sb_name_high;
      SeekBar sbNameHigh = rootView.findViewById(id);
      if (sbNameHigh == null) {
        break missingId;
      }

      id = R.id.sb_old;
      SeekBar sbOld = rootView.findViewById(id);
      if (sbOld == null) {
        break missingId;
      }

      id = R.id.sb_side;
      SeekBar sbSide = rootView.findViewById(id);
      if (sbSide == null) {
        break missingId;
      }

      id = R.id.sb_top;
      SeekBar sbTop = rootView.findViewById(id);
      if (sbTop == null) {
        break missingId;
      }

      // Unlike the other ids in this method, which use underscores, this id is written in camel
      // case. A renamed id in the layout changes the R.id constant this line depends on.
      id = R.id.sealView;
      SealView sealView = rootView.findViewById(id);
      if (sealView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ActivitySealViewBinding((LinearLayout) rootView, btnSubmit, ivFor, ll, sbBottom,
          sbFigure, sbNameHigh, sbOld, sbSide, sbTop, sealView, toolbar);
    }
    // Runs only after a break. id holds the failed lookup's value, which getResourceName turns
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
