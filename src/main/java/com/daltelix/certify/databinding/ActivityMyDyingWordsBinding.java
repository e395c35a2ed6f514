/*
 * Exposes the nine views of the activity_my_dying_words layout, a Button btnSubmit, seven
 * LinaEditText fields and a LinaToolBar, as final fields of one object. inflate inflates the
 * layout and passes its root to bind, which looks each id up in turn and only then calls the
 * private constructor. The first absent id makes bind throw a NullPointerException, so no partly
 * filled binding is ever returned.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityMyDyingWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinaEditText letAddress;

  @NonNull
  public final LinaEditText letAge;

  @NonNull
  public final LinaEditText letContent;

  @NonNull
  public final LinaEditText letId;

  @NonNull
  public final LinaEditText letName;

  @NonNull
  public final LinaEditText letSex;

  @NonNull
  public final LinaEditText letTime;

  @NonNull
  public final LinaToolBar toolbar;

  /**
   * The seven LinaEditText parameters share one type, so their order must match the call in bind
   * exactly; swapping two compiles and cross-wires the fields.
   */
  private ActivityMyDyingWordsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinaEditText letAddress, @NonNull LinaEditText letAge,
      @NonNull LinaEditText letContent, @NonNull LinaEditText letId, @NonNull LinaEditText letName,
      @NonNull LinaEditText letSex, @NonNull LinaEditText letTime, @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.letAddress = letAddress;
    this.letAge = letAge;
    this.letContent = letContent;
    this.letId = letId;
    this.letName = letName;
    this.letSex = letSex;
    this.letTime = letTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDyingWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach: the root gets no parent layout params, and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDyingWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's root, not parent; attaching
    // is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_my_dying_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDyingWordsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception.
    int id;
    // The first missing id decides the message: if let_age and let_time are both absent, the break
    // fires at let_age, whose name ends the text.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.let_address;
      // A view with this id that is not a LinaEditText throws ClassCastException at this
      // assignment instead of reaching the null check.
      LinaEditText letAddress = rootView.findViewById(id);
      if (letAddress == null) {
        break missingId;
      }

      id = R.id.let_age;
      LinaEditText letAge = rootView.findViewById(id);
      if (letAge == null) {
        break missingId;
      }

      id = R.id.let_content;
      LinaEditText letContent = rootView.findViewById(id);
      if (letContent == null) {
        break missingId;
      }

      id = R.id.let_id;
      LinaEditText letId = rootView.findViewById(id);
      if (letId == null) {
        break missingId;
      }

      id = R.id.let_name;
      LinaEditText letName = rootView.findViewById(id);
      if (letName == null) {
        break missingId;
      }

      id = R.id.let_sex;
      LinaEditText letSex = rootView.findViewById(id);
      if (letSex == null) {
        break missingId;
      }

      id = R.id.let_time;
      LinaEditText letTime = rootView.findViewById(id);
      if (letTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivityMyDyingWordsBinding((LinearLayout) rootView, btnSubmit, letAddress, letAge,
          letContent, letId, letName, letSex, letTime, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
