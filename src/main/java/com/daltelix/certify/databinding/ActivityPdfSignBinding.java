/*
 * Wraps the views of the activity_pdf_sign layout in typed final fields, so callers use them
 * without their own lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves all nine required child views by ID before the private constructor stores them. A
 * binding therefore exists only when every lookup succeeded; otherwise bind throws and returns
 * nothing.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.daltelix.certify.pdf.DragView;
import com.solsalin.baselibs.view.LinaToolBar;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public final class ActivityPdfSignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final DragView dragView;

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

  @NonNull
  public final TextView tvSign;

  private ActivityPdfSignBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull DragView dragView, @NonNull PDFViewPager pdfViewPager,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvCurrent, @NonNull TextView tvNext,
      @NonNull TextView tvNum, @NonNull TextView tvPre, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.dragView = dragView;
    this.pdfViewPager = pdfViewPager;
    this.toolbar = toolbar;
    this.tvCurrent = tvCurrent;
    this.tvNext = tvNext;
    this.tvNum = tvNum;
    this.tvPre = tvPre;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns this layout's own root rather than the
    // parent, and a given parent only supplies layout parameters. When attachToParent is true the
    // parent must be non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_pdf_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfSignBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup and leaves this labelled block on the first
    // null, so afterwards id names the first missing view in the listed order. findViewById also
    // matches rootView itself, and a duplicated ID resolves to the first match found.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.drag_view;
      DragView dragView = rootView.findViewById(id);
      if (dragView == null) {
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

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast throws ClassCastException
      // unless the layout root is a RelativeLayout.
      return new ActivityPdfSignBinding((RelativeLayout) rootView, btnNext, dragView, pdfViewPager,
          toolbar, tvCurrent, tvNext, tvNum, tvPre, tvSign);
    }
    // getResourceName gives the full package:type/entry name, so with btn_next present but
    // drag_view absent the message ends in :id/drag_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
