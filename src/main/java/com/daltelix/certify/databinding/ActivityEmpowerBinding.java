/*
 * Holds the fifteen views of the activity_empower layout in final fields. These are the submit
 * button, six text inputs, the change, start-time and end-time rows with their text views, and the
 * toolbar. inflate builds the tree from the layout and hands the root to bind. bind finds each
 * required id in turn and either returns a complete binding or throws on the first absent id.
 * Because every field is set once from a successful bind, code using the binding can dereference
 * any field without a null check.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaEditTextFore;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityEmpowerBinding implements ViewBinding {
  /**
   * The same view that bind received. getRoot returns it unchanged, and bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed as LinaEditTextFore, unlike the LinaEditText name, reason and thing inputs. The
   * assignment in bind throws ClassCastException if the view with this id is of an unrelated type.
   */
  @NonNull
  public final LinaEditTextFore letId;

  @NonNull
  public final LinaEditText letName;

  @NonNull
  public final LinaEditText letReason;

  @NonNull
  public final LinaEditText letThing;

  @NonNull
  public final LinaEditTextFore letTrusteeId;

  @NonNull
  public final LinaEditText letTrusteeName;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinaToolBar toolbar;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Takes views only from bind. A new field must be added here, in the lookup chain and in the
   * final constructor call together.
   */
  private ActivityEmpowerBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinaEditTextFore letId, @NonNull LinaEditText letName,
      @NonNull LinaEditText letReason, @NonNull LinaEditText letThing,
      @NonNull LinaEditTextFore letTrusteeId, @NonNull LinaEditText letTrusteeName,
      @NonNull LinearLayout llChange, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llStartTime, @NonNull LinaToolBar toolbar, @NonNull TextView tvChange,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.letId = letId;
    this.letName = letName;
    this.letReason = letReason;
    this.letThing = letThing;
    this.letTrusteeId = letTrusteeId;
    this.letTrusteeName = letTrusteeName;
    this.llChange = llChange;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.toolbar = toolbar;
    this.tvChange = tvChange;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for an unparented tree: the root is neither attached nor given layout params by a
   * container.
   */
  @NonNull
  public static ActivityEmpowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmpowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. false is used so that a parent can size the
    // root without the inflater attaching it, and attaching is then done explicitly. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_empower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmpowerBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can report exactly which view was
    // absent.
    int id;
    // Lookups run in alphabetical order of field name. Each one breaks out of this block on null,
    // so later views are not searched once one is missing.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.let_id;
      // findViewById searches the whole subtree under the root and returns the first match.
      LinaEditTextFore letId = rootView.findViewById(id);
      if (letId == null) {
        break missingId;
      }

      id = R.id.let_name;
      LinaEditText letName = rootView.findViewById(id);
      if (letName == null) {
        break missingId;
      }

      id = R.id.let_reason;
      LinaEditText letReason = rootView.findViewById(id);
      if (letReason == null) {
        break missingId;
      }

      id = R.id.let_thing;
      LinaEditText letThing = rootView.findViewById(id);
      if (letThing == null) {
        break missingId;
      }

      id = R.id.let_trustee_id;
      LinaEditTextFore letTrusteeId = rootView.findViewById(id);
      if (letTrusteeId == null) {
        break missingId;
      }

      id = R.id.let_trustee_name;
      LinaEditText letTrusteeName = rootView.findViewById(id);
      if (letTrusteeName == null) {
        break missingId;
      }

      id = R.id.ll_change;
      LinearLayout llChange = rootView.findViewById(id);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = rootView.findViewById(id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = rootView.findViewById(id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast to LinearLayout can still throw
      // ClassCastException for a root of another type.
      return new ActivityEmpowerBinding((LinearLayout) rootView, btnSubmit, letId, letName,
          letReason, letThing, letTrusteeId, letTrusteeName, llChange, llEndTime, llStartTime,
          toolbar, tvChange, tvEndTime, tvStartTime);
    }
    // Example: if ll_change is absent, every earlier lookup has passed, id equals R.id.ll_change,
    // and the exception text ends with id/ll_change.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
