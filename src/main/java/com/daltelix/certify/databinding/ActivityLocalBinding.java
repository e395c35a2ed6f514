/*
 * Binds the activity_local layout to twelve typed view references: a submit button, two edit
 * texts, two linear layouts, a recycler view, a toolbar and five text views. inflate loads the
 * layout without attaching and hands the root to bind. bind looks each view up by id in a fixed
 * order. The binding is built only once all twelve are found; otherwise a NullPointerException
 * names the first id that was missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is final and set once by the private constructor, so after a successful bind
   * callers read them directly and none is null.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etContetn;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout llZip;

  @NonNull
  public final LinearLayout llZipHash;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvHashZip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameZip;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityLocalBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etContetn, @NonNull EditText etTitle, @NonNull LinearLayout llZip,
      @NonNull LinearLayout llZipHash, @NonNull RecyclerView rvVideo,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvHashZip, @NonNull TextView tvName,
      @NonNull TextView tvNameZip, @NonNull TextView tvOrder, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContetn = etContetn;
    this.etTitle = etTitle;
    this.llZip = llZip;
    this.llZipHash = llZipHash;
    this.rvVideo = rvVideo;
    this.toolbar = toolbar;
    this.tvHashZip = tvHashZip;
    this.tvName = tvName;
    this.tvNameZip = tvNameZip;
    this.tvOrder = tvOrder;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters.
    // Attachment happens below, and only when requested, which means attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup jumps to the error path after this block with id still holding the id that
    // failed. For example, if btn_submit and et_contetn are found but et_title is not, id equals
    // R.id.et_title when the block exits and that name is reported. Views are checked in this
    // order, so only the first missing one is ever reported.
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

      id = R.id.ll_zip;
      LinearLayout llZip = rootView.findViewById(id);
      if (llZip == null) {
        break missingId;
      }

      id = R.id.ll_zip_hash;
      LinearLayout llZipHash = rootView.findViewById(id);
      if (llZipHash == null) {
        break missingId;
      }

      id = R.id.rv_video;
      RecyclerView rvVideo = rootView.findViewById(id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hash_zip;
      TextView tvHashZip = rootView.findViewById(id);
      if (tvHashZip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_zip;
      TextView tvNameZip = rootView.findViewById(id);
      if (tvNameZip == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout, otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityLocalBinding((LinearLayout) rootView, btnSubmit, etContetn, etTitle, llZip,
          llZipHash, rvVideo, toolbar, tvHashZip, tvName, tvNameZip, tvOrder, tvTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
