/*
 * Wraps the activity_sign_detail layout in a typed holder that carries the root RelativeLayout and
 * twenty-two child views as public final fields. Either inflate overload inflates the layout and
 * passes the root to bind, and bind can also be called on a view tree the caller already holds.
 * bind looks up every child by ID and builds the holder only when all of them are found, so no
 * field is ever null and each holder stays tied to one view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * Instances exist only through bind, since the constructor is private. The ViewBinding interface
 * lets shared code reach the root via getRoot.
 */
public final class ActivitySignDetailBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the interface's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LLBtn;

  @NonNull
  public final LinearLayout LLSave;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivState;

  /**
   * Typed as plain View, so bind accepts any view class under line_2, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSenderFile;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout qyFileText;

  @NonNull
  public final LinearLayout qyFileZheng;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The view under R.id.toolbar must be a LinaToolBar or a subclass, or the implicit cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileZheng;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvStartFile;

  @NonNull
  public final TextView tvStartPeople;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind after every lookup has passed. Many parameters share a type, so a
   * reordered argument would still compile and would wire the wrong view without any error.
   */
  private ActivitySignDetailBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LLBtn,
      @NonNull LinearLayout LLSave, @NonNull Button btnAgree, @NonNull Button btnRefuse,
      @NonNull Button btnSave, @NonNull ImageView ivState, @NonNull View line2,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llSenderFile,
      @NonNull LinearLayout llSign, @NonNull LinearLayout qyFileText,
      @NonNull LinearLayout qyFileZheng, @NonNull RecyclerView rvList, @NonNull LinaToolBar toolbar,
      @NonNull TextView tvContent, @NonNull TextView tvFileName, @NonNull TextView tvFileZheng,
      @NonNull TextView tvOrder, @NonNull TextView tvStartFile, @NonNull TextView tvStartPeople,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.LLBtn = LLBtn;
    this.LLSave = LLSave;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.btnSave = btnSave;
    this.ivState = ivState;
    this.line2 = line2;
    this.llBottom = llBottom;
    this.llSenderFile = llSenderFile;
    this.llSign = llSign;
    this.qyFileText = qyFileText;
    this.qyFileZheng = qyFileZheng;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvFileName = tvFileName;
    this.tvFileZheng = tvFileZheng;
    this.tvOrder = tvOrder;
    this.tvStartFile = tvStartFile;
    this.tvStartPeople = tvStartPeople;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root rather than the
   * parent. The parent still supplies layout params, and attaching is done by hand below.
   */
  @NonNull
  public static ActivitySignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_detail, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries each ID in a fixed order and leaves the labeled block at the first null. So id still
   * holds that ID when the exception is built, and later IDs go unchecked. Example: with btn_save
   * absent, the four lookups before it succeed, the fifth breaks out, and the message names
   * btn_save.
   */
  @NonNull
  public static ActivitySignDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.LL_btn;
      // findViewById searches rootView itself and its descendants, so an ID used twice in the tree
      // yields only one of those views.
      LinearLayout LLBtn = rootView.findViewById(id);
      if (LLBtn == null) {
        break missingId;
      }

      id = R.id.LL_save;
      LinearLayout LLSave = rootView.findViewById(id);
      if (LLSave == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      Button btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      Button btnRefuse = rootView.findViewById(id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_sender_file;
      LinearLayout llSenderFile = rootView.findViewById(id);
      if (llSenderFile == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = rootView.findViewById(id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.qy_file_text;
      LinearLayout qyFileText = rootView.findViewById(id);
      if (qyFileText == null) {
        break missingId;
      }

      id = R.id.qy_file_zheng;
      LinearLayout qyFileZheng = rootView.findViewById(id);
      if (qyFileZheng == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_zheng;
      TextView tvFileZheng = rootView.findViewById(id);
      if (tvFileZheng == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_start_file;
      TextView tvStartFile = rootView.findViewById(id);
      if (tvStartFile == null) {
        break missingId;
      }

      id = R.id.tv_start_people;
      TextView tvStartPeople = rootView.findViewById(id);
      if (tvStartPeople == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all twenty-two lookups pass. A root that is not a RelativeLayout
      // therefore throws ClassCastException rather than the missing-view exception.
      return new ActivitySignDetailBinding((RelativeLayout) rootView, LLBtn, LLSave, btnAgree,
          btnRefuse, btnSave, ivState, line2, llBottom, llSenderFile, llSign, qyFileText,
          qyFileZheng, rvList, toolbar, tvContent, tvFileName, tvFileZheng, tvOrder, tvStartFile,
          tvStartPeople, tvTime, tvTitle);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
