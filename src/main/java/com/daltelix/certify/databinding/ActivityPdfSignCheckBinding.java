/*
 * Gives typed access to the activity_pdf_sign_check layout, whose ten required children include a
 * DragView1, a bottom LinearLayout and a submit button. The inflate overloads create the tree and
 * feed its root to bind, and the constructor runs only after bind has found every child. A missing
 * child ends in a NullPointerException that names its resource ID, never in a binding with a null
 * field.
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
import com.daltelix.certify.pdf.DragView1;
import com.solsalin.baselibs.view.LinaToolBar;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public final class ActivityPdfSignCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final DragView1 dragView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final PDFViewPager pdfViewPager;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPre;

  private ActivityPdfSignCheckBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull DragView1 dragView, @NonNull LinearLayout llBottom,
      @NonNull PDFViewPager pdfViewPager, @NonNull LinaToolBar toolbar,
      @NonNull TextView tvCurrent, @NonNull TextView tvNext, @NonNull TextView tvNum,
      @NonNull TextView tvPre) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.dragView = dragView;
    this.llBottom = llBottom;
    this.pdfViewPager = pdfViewPager;
    this.toolbar = toolbar;
    this.tvCurrent = tvCurrent;
    this.tvNext = tvNext;
    this.tvNum = tvNum;
    this.tvPre = tvPre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfSignCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfSignCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, while attaching is done separately by
    // addView. This means attachToParent set to true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_pdf_sign_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfSignCheckBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every findViewById and the block is left on the first null, so the
    // reported ID is always the earliest missing view in this order. For example, with btn_submit
    // and drag_view present but ll_bottom absent, id still holds ll_bottom when the block exits.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.drag_view;
      DragView1 dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.pdfViewPager;
      PDFViewPager pdfViewPager = rootView.findViewById(id);
      if (pdfViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = rootView.findViewById(id);
      if (tvPre == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new ActivityPdfSignCheckBinding((RelativeLayout) rootView, btnSubmit, dragView,
          llBottom, pdfViewPager, toolbar, tvCurrent, tvNext, tvNum, tvPre);
    }
    // Resolves the stored integer ID to its package:type/entry name for the message, such as one
    // ending in :id/ll_bottom in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
