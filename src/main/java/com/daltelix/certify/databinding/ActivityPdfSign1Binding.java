/*
 * Binds the activity_pdf_sign1 layout: a RelativeLayout root with three Buttons, a DragView1, the
 * llBottom LinearLayout, a PDFViewPager, the toolbar and four TextViews, eleven views in all. Its
 * pager is found by R.id.pdfViewPager, not the R.id.pdf that ActivityPdfBinding uses, so the two
 * bindings cannot be swapped between layouts. bind builds the binding only when all eleven lookups
 * succeed and otherwise throws, naming the first missing id.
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

public final class ActivityPdfSign1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnMiddle;

  @NonNull
  public final Button btnRight;

  /**
   * bind only requires some view with id drag_view; the assignment throws ClassCastException if
   * that view is not a DragView1.
   */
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

  /**
   * Three Button and four TextView parameters sit side by side, so bind must pass them in exactly
   * this order; a swap would compile and bind the wrong views.
   */
  private ActivityPdfSign1Binding(@NonNull RelativeLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnMiddle, @NonNull Button btnRight, @NonNull DragView1 dragView,
      @NonNull LinearLayout llBottom, @NonNull PDFViewPager pdfViewPager,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvCurrent, @NonNull TextView tvNext,
      @NonNull TextView tvNum, @NonNull TextView tvPre) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnMiddle = btnMiddle;
    this.btnRight = btnRight;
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
  public static ActivityPdfSign1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout parameters to the inflater; the root is added to it by addView
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityPdfSign1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf_sign1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfSign1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are tried in name order, with pdfViewPager sorting between ll_bottom and toolbar; if
    // drag_view and tv_num are both absent, the break happens at drag_view, so that is the id
    // reported.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_middle;
      Button btnMiddle = rootView.findViewById(id);
      if (btnMiddle == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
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

      return new ActivityPdfSign1Binding((RelativeLayout) rootView, btnLeft, btnMiddle, btnRight,
          dragView, llBottom, pdfViewPager, toolbar, tvCurrent, tvNext, tvNum, tvPre);
    }
    // Builds the message from the resource name of the first failed id, such as one ending in
    // id/drag_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
