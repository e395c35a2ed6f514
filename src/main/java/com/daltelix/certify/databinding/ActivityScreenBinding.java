/*
 * Binds the activity_screen layout, the only layout here whose root is a RelativeLayout. It
 * exposes eleven views: three image views, an edit field, three LinearLayout rows, start and stop
 * buttons, a toolbar and an info text. The inflate overloads create the layout and pass its root
 * to bind, which resolves the ids in order and throws on the first missing one, so a returned
 * binding never holds a null view. Both getRoot and the cast in bind use RelativeLayout, so the
 * layout's root element must be of that type.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ivApp, ivOther and ivWeb pair by name with llAppSelect, llOther and llWebSelect, but bind
   * looks up all three images before any of the rows.
   */
  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivWeb;

  @NonNull
  public final LinaEditText letUrl;

  @NonNull
  public final LinearLayout llAppSelect;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llWebSelect;

  /**
   * startRecord and stopRecord use ids spelled exactly like the fields, with no underscores,
   * unlike most ids in this layout.
   */
  @NonNull
  public final Button startRecord;

  @NonNull
  public final Button stopRecord;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvInfo;

  private ActivityScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivApp,
      @NonNull ImageView ivOther, @NonNull ImageView ivWeb, @NonNull LinaEditText letUrl,
      @NonNull LinearLayout llAppSelect, @NonNull LinearLayout llOther,
      @NonNull LinearLayout llWebSelect, @NonNull Button startRecord, @NonNull Button stopRecord,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.ivOther = ivOther;
    this.ivWeb = ivWeb;
    this.letUrl = letUrl;
    this.llAppSelect = llAppSelect;
    this.llOther = llOther;
    this.llWebSelect = llWebSelect;
    this.startRecord = startRecord;
    this.stopRecord = stopRecord;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
  }

  /**
   * Returns the root typed as RelativeLayout, a type the cast in bind has already guaranteed.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen, parent, false);
    // parent is used without a null check, so calling with attachToParent true and a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by name.
    int id;
    // Eleven lookups run in field order. If both ll_other and tv_info are missing, id still holds
    // ll_other when the block exits, and tv_info is never searched.
    missingId: {
      id = R.id.iv_app;
      ImageView ivApp = rootView.findViewById(id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.iv_other;
      ImageView ivOther = rootView.findViewById(id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.iv_web;
      ImageView ivWeb = rootView.findViewById(id);
      if (ivWeb == null) {
        break missingId;
      }

      id = R.id.let_url;
      LinaEditText letUrl = rootView.findViewById(id);
      if (letUrl == null) {
        break missingId;
      }

      id = R.id.ll_app_select;
      LinearLayout llAppSelect = rootView.findViewById(id);
      if (llAppSelect == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = rootView.findViewById(id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_web_select;
      LinearLayout llWebSelect = rootView.findViewById(id);
      if (llWebSelect == null) {
        break missingId;
      }

      id = R.id.startRecord;
      Button startRecord = rootView.findViewById(id);
      if (startRecord == null) {
        break missingId;
      }

      id = R.id.stopRecord;
      Button stopRecord = rootView.findViewById(id);
      if (stopRecord == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all eleven views are found. A root of another
      // type throws ClassCastException here rather than the missing-view error.
      return new ActivityScreenBinding((RelativeLayout) rootView, ivApp, ivOther, ivWeb, letUrl,
          llAppSelect, llOther, llWebSelect, startRecord, stopRecord, toolbar, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
