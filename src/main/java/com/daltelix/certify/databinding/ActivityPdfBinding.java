/*
 * Binds the activity_pdf layout, whose RelativeLayout root holds a PDFViewPager from the
 * pdfviewpager library, the toolbar and four TextViews. inflate inflates the layout and passes the
 * root to bind, which requires all six views and throws a NullPointerException naming the first
 * absent id.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public final class ActivityPdfBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings, the root here is a RelativeLayout, so getRoot returns
   * that class and bind casts to it; a view of another class throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.pdf; bind's assignment throws ClassCastException if the view with that id is
   * not a PDFViewPager.
   */
  @NonNull
  public final PDFViewPager pdf;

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

  private ActivityPdfBinding(@NonNull RelativeLayout rootView, @NonNull PDFViewPager pdf,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvCurrent, @NonNull TextView tvNext,
      @NonNull TextView tvNum, @NonNull TextView tvPre) {
    this.rootView = rootView;
    this.pdf = pdf;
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
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is pdf, toolbar, tv_current, tv_next, tv_num, tv_pre; if tv_next and tv_pre are both
    // missing, id stops at tv_next.
    missingId: {
      id = R.id.pdf;
      PDFViewPager pdf = rootView.findViewById(id);
      if (pdf == null) {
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

      return new ActivityPdfBinding((RelativeLayout) rootView, pdf, toolbar, tvCurrent, tvNext,
          tvNum, tvPre);
    }
    // id still holds the failed lookup's id, since the block was left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
