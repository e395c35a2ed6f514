/*
 * Binds the dialog_down_load layout: a cancel button, an image view, a progress bar and two text
 * views under a LinearLayout root. inflate creates the tree and optionally adds it to a parent
 * before delegating to bind. bind resolves the five ids in order and either returns a binding with
 * all of them set or throws on the first one it cannot find.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class DialogDownLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; the five child views plus the root are fixed at construction and exposed as final
   * fields.
   */
  private DialogDownLoadBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView iv, @NonNull ProgressBar progressBar, @NonNull TextView tvPercent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.iv = iv;
    this.progressBar = progressBar;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters; addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_down_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownLoadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup leave with id naming the view that was not found,
    // skipping the return.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // progress_bar maps to the field progressBar; the id and the field name differ only in case
      // and underscore.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogDownLoadBinding((LinearLayout) rootView, btnCancel, iv, progressBar,
          tvPercent, tvTitle);
    }
    // Resolves the failed id to its resource name for the message, for example a layout lacking
    // tv_percent reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
