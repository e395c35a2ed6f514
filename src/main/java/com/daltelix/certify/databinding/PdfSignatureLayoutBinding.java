/*
 * Binds R.layout.pdf_signature_layout, whose RelativeLayout root holds a DragView from the app's
 * pdf package and a LinearLayout. inflate builds the tree and hands it to bind. bind resolves
 * drag_view and then ll_move, and only then builds the binding. Callers then reach both views
 * through its final fields.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.daltelix.certify.pdf.DragView;

public final class PdfSignatureLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DragView dragView;

  @NonNull
  public final LinearLayout llMove;

  private PdfSignatureLayoutBinding(@NonNull RelativeLayout rootView, @NonNull DragView dragView,
      @NonNull LinearLayout llMove) {
    this.rootView = rootView;
    this.dragView = dragView;
    this.llMove = llMove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfSignatureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams. With attachToParent true, a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.pdf_signature_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfSignatureLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.drag_view;
      // findViewById is generic, so the assignment casts the result. A view under drag_view that
      // is not a DragView throws ClassCastException here rather than taking the missing-id path.
      DragView dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.ll_move;
      LinearLayout llMove = rootView.findViewById(id);
      if (llMove == null) {
        // Reached only when drag_view was found, so a missing ll_move is reported by name even
        // when the DragView is present.
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new PdfSignatureLayoutBinding((RelativeLayout) rootView, dragView, llMove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
