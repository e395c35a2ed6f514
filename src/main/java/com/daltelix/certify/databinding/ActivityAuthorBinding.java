/*
 * Connects the activity_author layout to fifteen typed views: a submit button, nine text fields
 * (seven LinaEditText and two LinaEditTextFore), three check boxes, a radio group and a
 * LinaToolBar. The inflate overloads build the view tree and hand its root to bind, which looks up
 * each view by ID in field order and builds the binding only after all fifteen are found. The root
 * is cast to RelativeLayout, so the layout must have one at its top. The first missing view stops
 * binding with a NullPointerException naming its ID.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaEditTextFore;
import com.solsalin.baselibs.view.LinaToolBar;

public final class ActivityAuthorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinaEditText letContent;

  /**
   * letCopyrightId and letWriterId are LinaEditTextFore, unlike the other let fields, so their
   * layout views must be that type or a subclass.
   */
  @NonNull
  public final LinaEditTextFore letCopyrightId;

  @NonNull
  public final LinaEditText letCopyrightName;

  @NonNull
  public final LinaEditText letCopyrightType;

  @NonNull
  public final LinaEditText letFile;

  @NonNull
  public final LinaEditText letName;

  @NonNull
  public final LinaEditTextFore letWriterId;

  @NonNull
  public final LinaEditText letWriterName;

  @NonNull
  public final LinaEditText letWriterType;

  /**
   * radioButton0 to radioButton2 are typed CheckBox, so the views with those IDs must be CheckBox
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox radioButton0;

  @NonNull
  public final CheckBox radioButton1;

  @NonNull
  public final CheckBox radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinaToolBar toolbar;

  /**
   * Private, so every instance comes from bind with all fifteen views already checked non-null;
   * argument order must match the call in bind's return.
   */
  private ActivityAuthorBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinaEditText letContent, @NonNull LinaEditTextFore letCopyrightId,
      @NonNull LinaEditText letCopyrightName, @NonNull LinaEditText letCopyrightType,
      @NonNull LinaEditText letFile, @NonNull LinaEditText letName,
      @NonNull LinaEditTextFore letWriterId, @NonNull LinaEditText letWriterName,
      @NonNull LinaEditText letWriterType, @NonNull CheckBox radioButton0,
      @NonNull CheckBox radioButton1, @NonNull CheckBox radioButton2,
      @NonNull RadioGroup radioGroup, @NonNull LinaToolBar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.letContent = letContent;
    this.letCopyrightId = letCopyrightId;
    this.letCopyrightName = letCopyrightName;
    this.letCopyrightType = letCopyrightType;
    this.letFile = letFile;
    this.letName = letName;
    this.letWriterId = letWriterId;
    this.letWriterName = letWriterName;
    this.letWriterType = letWriterType;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view tree with no parent; the caller attaches it, for example by passing
    // getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_author, parent, false);
    if (attachToParent) {
      // parent is only dereferenced here, so a null parent is allowed as long as attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out with id still set: if let_file is missing, lookups stop after
    // let_copyright_type and the error names let_file.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.let_content;
      LinaEditText letContent = rootView.findViewById(id);
      if (letContent == null) {
        break missingId;
      }

      id = R.id.let_copyright_id;
      LinaEditTextFore letCopyrightId = rootView.findViewById(id);
      if (letCopyrightId == null) {
        break missingId;
      }

      id = R.id.let_copyright_name;
      LinaEditText letCopyrightName = rootView.findViewById(id);
      if (letCopyrightName == null) {
        break missingId;
      }

      id = R.id.let_copyright_type;
      LinaEditText letCopyrightType = rootView.findViewById(id);
      if (letCopyrightType == null) {
        break missingId;
      }

      id = R.id.let_file;
      LinaEditText letFile = rootView.findViewById(id);
      if (letFile == null) {
        break missingId;
      }

      id = R.id.let_name;
      LinaEditText letName = rootView.findViewById(id);
      if (letName == null) {
        break missingId;
      }

      id = R.id.let_writer_id;
      LinaEditTextFore letWriterId = rootView.findViewById(id);
      if (letWriterId == null) {
        break missingId;
      }

      id = R.id.let_writer_name;
      LinaEditText letWriterName = rootView.findViewById(id);
      if (letWriterName == null) {
        break missingId;
      }

      id = R.id.let_writer_type;
      LinaEditText letWriterType = rootView.findViewById(id);
      if (letWriterType == null) {
        break missingId;
      }

      id = R.id.radioButton0;
      CheckBox radioButton0 = rootView.findViewById(id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      CheckBox radioButton1 = rootView.findViewById(id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      CheckBox radioButton2 = rootView.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // toolbar is looked up last, so reaching here means the other fourteen views were all found.
      id = R.id.toolbar;
      LinaToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAuthorBinding((RelativeLayout) rootView, btnSubmit, letContent,
          letCopyrightId, letCopyrightName, letCopyrightType, letFile, letName, letWriterId,
          letWriterName, letWriterType, radioButton0, radioButton1, radioButton2, radioGroup,
          toolbar);
    }
    // getResourceName gives the package:type/entry form of the numeric ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
