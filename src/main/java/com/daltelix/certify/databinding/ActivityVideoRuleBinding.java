/*
 * Binds the activity_video_rule layout, whose root is a RelativeLayout, to nine typed child views.
 * These are three buttons, two inner LinearLayouts, a LinaToolBar, two text views and a
 * BaseVideoView. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * each child once in a fixed order and throws, naming the id, at the first one missing. Otherwise
 * it stores all nine in final fields.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityVideoRuleBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the neighbouring bindings, so
   * getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final BaseVideoView video;

  private ActivityVideoRuleBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRefuse,
      @NonNull Button btnStart, @NonNull Button btnSubmit, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBtn, @NonNull LinaToolBar toolbar, @NonNull TextView tvInfo,
      @NonNull TextView tvNote, @NonNull BaseVideoView video) {
    this.rootView = rootView;
    this.btnRefuse = btnRefuse;
    this.btnStart = btnStart;
    this.btnSubmit = btnSubmit;
    this.llBottom = llBottom;
    this.llBtn = llBtn;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
    this.tvNote = tvNote;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root to a container or sets it as
    // the content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build RelativeLayout params that suit the container.
    // Attaching is kept to the explicit addView, so the root is returned either way.
    View root = inflater.inflate(R.layout.activity_video_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRuleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // The lookups run btn_refuse, btn_start, btn_submit, ll_bottom, ll_btn, toolbar, tv_info,
    // tv_note, video. Only the first missing one in that order ends up in the exception.
    missingId: {
      id = R.id.btn_refuse;
      Button btnRefuse = rootView.findViewById(id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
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

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      // The last lookup, so a missing video view is reported only if all eight earlier views were
      // found.
      id = R.id.video;
      BaseVideoView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's root is a RelativeLayout. Any other root type
      // raises ClassCastException here.
      return new ActivityVideoRuleBinding((RelativeLayout) rootView, btnRefuse, btnStart,
          btnSubmit, llBottom, llBtn, toolbar, tvInfo, tvNote, video);
    }
    // id still holds the id of the lookup that broke out, e.g. R.id.tv_note when tv_info was found
    // but tv_note was not. The message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
