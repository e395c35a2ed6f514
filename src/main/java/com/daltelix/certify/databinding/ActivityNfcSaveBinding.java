/*
 * Gives typed access to the views of the activity_nfc_save layout. Both inflate overloads inflate
 * the layout and pass its root to bind. bind finds ten views by id under that root and builds the
 * binding through the private constructor only if every one is present. One absent view aborts the
 * bind with an exception that names it. Beyond these references the binding keeps no state, and
 * each field is fixed once bound.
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
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityNfcSaveBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class; it is private and
   * reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText letContent;

  @NonNull
  public final EditText letName;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvHash;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvZip;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityNfcSaveBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText letContent, @NonNull EditText letName, @NonNull LinearLayout llImg,
      @NonNull LinaToolBar toolbar, @NonNull TextView tvHash, @NonNull TextView tvName,
      @NonNull TextView tvZip, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.letContent = letContent;
    this.letName = letName;
    this.llImg = llImg;
    this.toolbar = toolbar;
    this.tvHash = tvHash;
    this.tvName = tvName;
    this.tvZip = tvZip;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout
   * parameters for the root; attaching happens in the explicit addView below and only when
   * attachToParent is true, in which case parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityNfcSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nfc_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcSaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id on the first view not
    // found; lookups run in id name order, so if let_name and tv_zip are both absent only let_name
    // is reported.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.let_content;
      EditText letContent = rootView.findViewById(id);
      if (letContent == null) {
        break missingId;
      }

      id = R.id.let_name;
      EditText letName = rootView.findViewById(id);
      if (letName == null) {
        break missingId;
      }

      id = R.id.ll_img;
      LinearLayout llImg = rootView.findViewById(id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hash;
      TextView tvHash = rootView.findViewById(id);
      if (tvHash == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_zip;
      TextView tvZip = rootView.findViewById(id);
      if (tvZip == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      return new ActivityNfcSaveBinding((LinearLayout) rootView, btnSave, letContent, letName,
          llImg, toolbar, tvHash, tvName, tvZip, viewLine1, viewLine2);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, for example
    // ending in id/tv_zip, so the message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
