/*
 * Binds the views of the fragment_my layout to typed final fields, so callers reach each view
 * without repeated lookups. The inflate overloads build the view tree from the layout and pass it
 * to bind. bind looks up every required child by ID, stops at the first one that is absent, and
 * otherwise hands all of them to the private constructor. The layout's root must be a
 * SmartRefreshLayout, and that one object is exposed both through getRoot and through srlRefresh.
 * Every field is set once, so the binding reflects the tree as it was at bind time.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, whose return type narrows
   * ViewBinding's View to SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivOpenService;

  @NonNull
  public final ImageView ivRealName;

  @NonNull
  public final LinearLayout llSeal;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llVersion;

  /**
   * bind fills this from a cast of the root view, not from findViewById, so a layout with no child
   * of this ID still binds.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvApplication;

  @NonNull
  public final TextView tvCallUs;

  @NonNull
  public final TextView tvChangePsw;

  @NonNull
  public final TextView tvDueTime;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvExitApp;

  @NonNull
  public final TextView tvFileLog;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvInvert;

  @NonNull
  public final TextView tvLeftSpace;

  @NonNull
  public final TextView tvLoginLog;

  @NonNull
  public final TextView tvLookInfo;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyDec;

  @NonNull
  public final TextView tvMoneyLog;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenService;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvSealView;

  @NonNull
  public final TextView tvSpaceService;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so instances come only from bind, which has already null-checked every argument. The
   * parameter order must match the argument order in bind's final call: 24 parameters share the
   * type TextView, so a swap would still compile.
   */
  private FragmentMyBinding(@NonNull SmartRefreshLayout rootView, @NonNull CardView cv,
      @NonNull ImageView ivHead, @NonNull ImageView ivOpenService, @NonNull ImageView ivRealName,
      @NonNull LinearLayout llSeal, @NonNull LinearLayout llTop, @NonNull LinearLayout llVersion,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull TextView tvAboutUs,
      @NonNull TextView tvApplication, @NonNull TextView tvCallUs, @NonNull TextView tvChangePsw,
      @NonNull TextView tvDueTime, @NonNull TextView tvExit, @NonNull TextView tvExitApp,
      @NonNull TextView tvFileLog, @NonNull TextView tvHelp, @NonNull TextView tvId,
      @NonNull TextView tvInvert, @NonNull TextView tvLeftSpace, @NonNull TextView tvLoginLog,
      @NonNull TextView tvLookInfo, @NonNull TextView tvMoney, @NonNull TextView tvMoneyDec,
      @NonNull TextView tvMoneyLog, @NonNull TextView tvName, @NonNull TextView tvOpenService,
      @NonNull TextView tvProtocol, @NonNull TextView tvRealName, @NonNull TextView tvSealView,
      @NonNull TextView tvSpaceService, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivHead = ivHead;
    this.ivOpenService = ivOpenService;
    this.ivRealName = ivRealName;
    this.llSeal = llSeal;
    this.llTop = llTop;
    this.llVersion = llVersion;
    this.srlRefresh = srlRefresh;
    this.tvAboutUs = tvAboutUs;
    this.tvApplication = tvApplication;
    this.tvCallUs = tvCallUs;
    this.tvChangePsw = tvChangePsw;
    this.tvDueTime = tvDueTime;
    this.tvExit = tvExit;
    this.tvExitApp = tvExitApp;
    this.tvFileLog = tvFileLog;
    this.tvHelp = tvHelp;
    this.tvId = tvId;
    this.tvInvert = tvInvert;
    this.tvLeftSpace = tvLeftSpace;
    this.tvLoginLog = tvLoginLog;
    this.tvLookInfo = tvLookInfo;
    this.tvMoney = tvMoney;
    this.tvMoneyDec = tvMoneyDec;
    this.tvMoneyLog = tvMoneyLog;
    this.tvName = tvName;
    this.tvOpenService = tvOpenService;
    this.tvProtocol = tvProtocol;
    this.tvRealName = tvRealName;
    this.tvSealView = tvSealView;
    this.tvSpaceService = tvSpaceService;
    this.tvVersion = tvVersion;
  }

  /**
   * The covariant return lets callers use the SmartRefreshLayout without a cast, and every call
   * returns the same instance.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent, so the root's layout attributes get no parent LayoutParams. The
   * caller must place the returned root into a container itself.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and then binds. When attachToParent is true, parent must be non-null, because the
   * root is added to it with addView.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to create the root's LayoutParams,
    // while the attach step is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing ID throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree. rootView must itself be a SmartRefreshLayout or the casts
   * below throw ClassCastException, and each child is searched for in the whole subtree under it.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup, so after a break it names exactly the view
    // that was missing. It is declared outside the block so the error path after the block can
    // still read it.
    int id;
    // A labeled block used as a jump target: any break skips the remaining lookups and the return
    // and lands on the error path below, while success leaves through the return. For example, if
    // tv_help is absent, id equals R.id.tv_help when the break runs, and no lookup after it
    // happens.
    missingId: {
      // Lookups run in field order, so when several IDs are absent the error names the first one
      // in this order, starting with cv.
      id = R.id.cv;
      CardView cv = rootView.findViewById(id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_open_service;
      ImageView ivOpenService = rootView.findViewById(id);
      if (ivOpenService == null) {
        break missingId;
      }

      id = R.id.iv_real_name;
      ImageView ivRealName = rootView.findViewById(id);
      if (ivRealName == null) {
        break missingId;
      }

      id = R.id.ll_seal;
      LinearLayout llSeal = rootView.findViewById(id);
      if (llSeal == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      // The root is cast rather than looked up. This is the only step between lookups that leaves
      // id unchanged, so it can never trigger the missing-view error, though a wrong root type
      // still throws ClassCastException.
      SmartRefreshLayout srlRefresh = (SmartRefreshLayout) rootView;

      id = R.id.tv_about_us;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_application;
      TextView tvApplication = rootView.findViewById(id);
      if (tvApplication == null) {
        break missingId;
      }

      id = R.id.tv_call_us;
      TextView tvCallUs = rootView.findViewById(id);
      if (tvCallUs == null) {
        break missingId;
      }

      id = R.id.tv_change_psw;
      TextView tvChangePsw = rootView.findViewById(id);
      if (tvChangePsw == null) {
        break missingId;
      }

      id = R.id.tv_due_time;
      TextView tvDueTime = rootView.findViewById(id);
      if (tvDueTime == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_exit_app;
      TextView tvExitApp = rootView.findViewById(id);
      if (tvExitApp == null) {
        break missingId;
      }

      id = R.id.tv_file_log;
      TextView tvFileLog = rootView.findViewById(id);
      if (tvFileLog == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_invert;
      TextView tvInvert = rootView.findViewById(id);
      if (tvInvert == null) {
        break missingId;
      }

      id = R.id.tv_left_space;
      TextView tvLeftSpace = rootView.findViewById(id);
      if (tvLeftSpace == null) {
        break missingId;
      }

      id = R.id.tv_login_log;
      TextView tvLoginLog = rootView.findViewById(id);
      if (tvLoginLog == null) {
        break missingId;
      }

      id = R.id.tv_look_info;
      TextView tvLookInfo = rootView.findViewById(id);
      if (tvLookInfo == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_dec;
      TextView tvMoneyDec = rootView.findViewById(id);
      if (tvMoneyDec == null) {
        break missingId;
      }

      id = R.id.tv_money_log;
      TextView tvMoneyLog = rootView.findViewById(id);
      if (tvMoneyLog == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_service;
      TextView tvOpenService = rootView.findViewById(id);
      if (tvOpenService == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = rootView.findViewById(id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_seal_view;
      TextView tvSealView = rootView.findViewById(id);
      if (tvSealView == null) {
        break missingId;
      }

      id = R.id.tv_space_service;
      TextView tvSpaceService = rootView.findViewById(id);
      if (tvSpaceService == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // All 31 lookups by ID have succeeded at this point. The root appears twice in the
      // arguments: once cast for the private root field, and once as srlRefresh for the public
      // one.
      return new FragmentMyBinding((SmartRefreshLayout) rootView, cv, ivHead, ivOpenService,
          ivRealName, llSeal, llTop, llVersion, srlRefresh, tvAboutUs, tvApplication, tvCallUs,
          tvChangePsw, tvDueTime, tvExit, tvExitApp, tvFileLog, tvHelp, tvId, tvInvert, tvLeftSpace,
          tvLoginLog, tvLookInfo, tvMoney, tvMoneyDec, tvMoneyLog, tvName, tvOpenService,
          tvProtocol, tvRealName, tvSealView, tvSpaceService, tvVersion);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message, and throws Resources.NotFoundException if the ID is unknown to these
    // resources. The local reuses the label's name, which Java allows because labels have their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is partially built, because the constructor runs only after every lookup has
    // succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
