/*
 * Wraps the activity_chat_search layout. inflate builds the view tree and hands its root to bind.
 * bind finds eight child views by ID and stores them in final fields, so callers use them without
 * their own findViewById calls. A binding object exists only when every view was found; otherwise
 * bind throws before the constructor runs, and getRoot exposes the privately kept root.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaSearchView;

/**
 * Fields, constructor parameters and the lookups in bind all follow the alphabetical order of the
 * field names, so the lookup order decides which missing ID gets reported.
 */
public final class ActivityChatSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llToolBar;

  @NonNull
  public final LinaSearchView sv;

  @NonNull
  public final Button tvAdd;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final ImageView yIvLeft;

  private ActivityChatSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llToolBar, @NonNull LinaSearchView sv, @NonNull Button tvAdd,
      @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvOk,
      @NonNull ImageView yIvLeft) {
    this.rootView = rootView;
    this.llResult = llResult;
    this.llToolBar = llToolBar;
    this.sv = sv;
    this.tvAdd = tvAdd;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.yIvLeft = yIvLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get layout parameters suited to that parent, while
    // inflate still returns the root itself rather than the parent; attaching is done by the next
    // step.
    View root = inflater.inflate(R.layout.activity_chat_search, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_tool_bar;
      LinearLayout llToolBar = rootView.findViewById(id);
      if (llToolBar == null) {
        break missingId;
      }

      id = R.id.sv;
      LinaSearchView sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_add;
      Button tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.y_iv_left;
      ImageView yIvLeft = rootView.findViewById(id);
      if (yIvLeft == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a LinearLayout, as getRoot promises; binding
      // any other view type throws ClassCastException.
      return new ActivityChatSearchBinding((LinearLayout) rootView, llResult, llToolBar, sv, tvAdd,
          tvId, tvName, tvOk, yIvLeft);
    }
    // id still holds the ID that failed, and getResourceName turns it into a "package:type/entry"
    // string; for example, a missing tv_add gives a message ending in "id/tv_add".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
