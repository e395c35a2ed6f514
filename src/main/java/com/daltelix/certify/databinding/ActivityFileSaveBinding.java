/*
 * Binds the twelve views of the activity_file_save layout: the save button, two plain EditText
 * inputs, an image container, a RecyclerView, the toolbar, three text views and two divider views.
 * inflate builds the tree from the layout and passes its root to bind. bind searches each id in a
 * fixed order and throws on the first absent one, so a returned binding has every field set.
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

public final class ActivityFileSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * A plain EditText, not a LinaEditText, so the layout must hold a view of a compatible type or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText letContent;

  @NonNull
  public final EditText letName;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvHash;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvZip;

  /**
   * Typed as View, so bind only checks that a view with this id exists, whatever its class.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so a binding can only be built through bind, after all twelve lookups have succeeded.
   */
  private ActivityFileSaveBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText letContent, @NonNull EditText letName, @NonNull LinearLayout llImg,
      @NonNull RecyclerView rvList, @NonNull LinaToolBar toolbar, @NonNull TextView tvHash,
      @NonNull TextView tvName, @NonNull TextView tvZip, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.letContent = letContent;
    this.letName = letName;
    this.llImg = llImg;
    this.rvList = rvList;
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

  /**
   * Inflates with no parent and no attaching, so the root has no layout params from a container.
   */
  @NonNull
  public static ActivityFileSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below, while a non-null parent can
    // still size the root. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_file_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileSaveBinding bind(@NonNull View rootView) {
    // Always the id being searched, so the error path knows which view was not found.
    int id;
    // The first null result breaks out of this block and leaves the remaining ids unsearched.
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
      // findViewById searches the whole tree under the root, so these divider views may sit at any
      // depth.
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // All views were found. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityFileSaveBinding((LinearLayout) rootView, btnSave, letContent, letName,
          llImg, rvList, toolbar, tvHash, tvName, tvZip, viewLine1, viewLine2);
    }
    // Example: if view_line1 is missing, id equals R.id.view_line1 and the exception text ends
    // with id/view_line1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
