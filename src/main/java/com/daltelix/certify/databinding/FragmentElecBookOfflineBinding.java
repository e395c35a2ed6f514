/*
 * Binds the views of the fragment_elec_book_offline layout to typed, non-null fields, so callers
 * reach them without repeated lookups. A caller can inflate the layout through either inflate
 * overload or pass an already inflated tree to bind. Both paths end in bind, which looks up every
 * required view by ID and only then calls the private constructor. If a view is missing, bind
 * stops at the first gap in its lookup order and throws instead of returning a partly filled
 * object. So every public field of a returned instance refers to a view inside the tree passed to
 * bind.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaEditTextFore;

/**
 * Instances never change: the root and all twenty-six view fields are final and set once in the
 * constructor, and each of them points into the single tree given to bind.
 */
public final class FragmentElecBookOfflineBinding implements ViewBinding {
    /**
     * This is the View passed to bind, cast to RelativeLayout; getRoot hands it back to satisfy
     * the ViewBinding contract.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final LinaEditText letContent;

    @NonNull
    public final LinaEditText letFile;

    @NonNull
    public final LinaEditText letPostSendCompany;

    @NonNull
    public final LinaEditText letPostSendName;

    @NonNull
    public final LinaEditText letPostSendNum;

    @NonNull
    public final LinaEditText letPostSendPhone;

    @NonNull
    public final LinaEditText letPostTakeAddress;

    @NonNull
    public final LinaEditText letPostTakeName;

    @NonNull
    public final LinaEditText letPostTakePhone;

    /**
     * Declared as LinaEditTextFore rather than LinaEditText, like letTakeId. If the layout holds a
     * view of another class under this ID, the assignment in bind throws ClassCastException
     * instead of returning null.
     */
    @NonNull
    public final LinaEditTextFore letSendId;

    @NonNull
    public final LinaEditText letSendName;

    @NonNull
    public final LinaEditText letSendPhone;

    @NonNull
    public final LinaEditText letSendType;

    @NonNull
    public final LinaEditTextFore letTakeId;

    @NonNull
    public final LinaEditText letTakeName;

    @NonNull
    public final LinaEditText letTakePhone;

    @NonNull
    public final LinaEditText letTakeType;

    @NonNull
    public final LinaEditText letTheme;

    @NonNull
    public final LinaEditText letTitle;

    /**
     * The four LinearLayout fields are looked up after all the input fields. A layout missing both
     * an input and one of these containers is therefore reported by the input's ID.
     */
    @NonNull
    public final LinearLayout llPeopleSend;

    @NonNull
    public final LinearLayout llPeopleTake;

    @NonNull
    public final LinearLayout llPostSend;

    @NonNull
    public final LinearLayout llPostTake;

    @NonNull
    public final TextView tvLeft;

    /**
     * Private, so the only way to get an instance is bind, which has already null-checked every
     * argument. Parameter order here must match the argument order of the call at the end of bind.
     */
    private FragmentElecBookOfflineBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnSubmit, @NonNull CheckBox cbAgree, @NonNull LinaEditText letContent,
            @NonNull LinaEditText letFile, @NonNull LinaEditText letPostSendCompany,
            @NonNull LinaEditText letPostSendName, @NonNull LinaEditText letPostSendNum,
            @NonNull LinaEditText letPostSendPhone, @NonNull LinaEditText letPostTakeAddress,
            @NonNull LinaEditText letPostTakeName, @NonNull LinaEditText letPostTakePhone,
            @NonNull LinaEditTextFore letSendId, @NonNull LinaEditText letSendName,
            @NonNull LinaEditText letSendPhone, @NonNull LinaEditText letSendType,
            @NonNull LinaEditTextFore letTakeId, @NonNull LinaEditText letTakeName,
            @NonNull LinaEditText letTakePhone, @NonNull LinaEditText letTakeType,
            @NonNull LinaEditText letTheme, @NonNull LinaEditText letTitle,
            @NonNull LinearLayout llPeopleSend, @NonNull LinearLayout llPeopleTake,
            @NonNull LinearLayout llPostSend, @NonNull LinearLayout llPostTake,
            @NonNull TextView tvLeft) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cbAgree = cbAgree;
        this.letContent = letContent;
        this.letFile = letFile;
        this.letPostSendCompany = letPostSendCompany;
        this.letPostSendName = letPostSendName;
        this.letPostSendNum = letPostSendNum;
        this.letPostSendPhone = letPostSendPhone;
        this.letPostTakeAddress = letPostTakeAddress;
        this.letPostTakeName = letPostTakeName;
        this.letPostTakePhone = letPostTakePhone;
        this.letSendId = letSendId;
        this.letSendName = letSendName;
        this.letSendPhone = letSendPhone;
        this.letSendType = letSendType;
        this.letTakeId = letTakeId;
        this.letTakeName = letTakeName;
        this.letTakePhone = letTakePhone;
        this.letTakeType = letTakeType;
        this.letTheme = letTheme;
        this.letTitle = letTitle;
        this.llPeopleSend = llPeopleSend;
        this.llPeopleTake = llPeopleTake;
        this.llPostSend = llPostSend;
        this.llPostTake = llPostTake;
        this.tvLeft = tvLeft;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach. With a null parent, LayoutInflater does not build layout
     * params from the root's layout_ attributes, which matters if the caller adds the root to a
     * container later.
     */
    @NonNull
    public static FragmentElecBookOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentElecBookOfflineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater uses parent only to build the root's layout params.
        // The return value is then the layout's own root rather than parent, which is what bind
        // needs.
        View root = inflater.inflate(R.layout.fragment_elec_book_offline, parent, false);
        if (attachToParent) {
            // Attaching is done by hand and only on request, so when attachToParent is true the
            // caller must supply a non-null parent.
            parent.addView(root);
        }
        // Both inflate overloads funnel into bind, so freshly inflated trees get the same
        // missing-view check as trees supplied from outside.
        return bind(root);
    }

    /**
     * Each lookup assigns id first, then calls findViewById, then breaks out of the labeled block
     * on null. A break skips the return and lands on the error path, which reads id to name the
     * absent view. Lookups run in field-name order, and only the first failure is reported.
     */
    @NonNull
    public static FragmentElecBookOfflineBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so that after a break it still holds the ID whose
        // lookup came back null.
        int id;
        missingId: {
            id = R.id.btn_submit;
            // findViewById checks rootView itself and all of its descendants, so views nested
            // inside the LinearLayout containers are found from the root as well.
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.cb_agree;
            CheckBox cbAgree = rootView.findViewById(id);
            if (cbAgree == null) {
                break missingId;
            }
            id = R.id.let_content;
            LinaEditText letContent = rootView.findViewById(id);
            if (letContent == null) {
                break missingId;
            }
            id = R.id.let_file;
            LinaEditText letFile = rootView.findViewById(id);
            if (letFile == null) {
                break missingId;
            }
            id = R.id.let_post_send_company;
            LinaEditText letPostSendCompany = rootView.findViewById(id);
            if (letPostSendCompany == null) {
                break missingId;
            }
            id = R.id.let_post_send_name;
            LinaEditText letPostSendName = rootView.findViewById(id);
            if (letPostSendName == null) {
                break missingId;
            }
            id = R.id.let_post_send_num;
            LinaEditText letPostSendNum = rootView.findViewById(id);
            if (letPostSendNum == null) {
                break missingId;
            }
            id = R.id.let_post_send_phone;
            LinaEditText letPostSendPhone = rootView.findViewById(id);
            if (letPostSendPhone == null) {
                break missingId;
            }
            id = R.id.let_post_take_address;
            LinaEditText letPostTakeAddress = rootView.findViewById(id);
            if (letPostTakeAddress == null) {
                break missingId;
            }
            id = R.id.let_post_take_name;
            LinaEditText letPostTakeName = rootView.findViewById(id);
            if (letPostTakeName == null) {
                break missingId;
            }
            id = R.id.let_post_take_phone;
            LinaEditText letPostTakePhone = rootView.findViewById(id);
            if (letPostTakePhone == null) {
                break missingId;
            }
            id = R.id.let_send_id;
            LinaEditTextFore letSendId = rootView.findViewById(id);
            if (letSendId == null) {
                break missingId;
            }
            id = R.id.let_send_name;
            LinaEditText letSendName = rootView.findViewById(id);
            if (letSendName == null) {
                break missingId;
            }
            id = R.id.let_send_phone;
            LinaEditText letSendPhone = rootView.findViewById(id);
            if (letSendPhone == null) {
                break missingId;
            }
            id = R.id.let_send_type;
            LinaEditText letSendType = rootView.findViewById(id);
            if (letSendType == null) {
                break missingId;
            }
            id = R.id.let_take_id;
            LinaEditTextFore letTakeId = rootView.findViewById(id);
            if (letTakeId == null) {
                break missingId;
            }
            id = R.id.let_take_name;
            LinaEditText letTakeName = rootView.findViewById(id);
            if (letTakeName == null) {
                break missingId;
            }
            id = R.id.let_take_phone;
            LinaEditText letTakePhone = rootView.findViewById(id);
            if (letTakePhone == null) {
                break missingId;
            }
            id = R.id.let_take_type;
            LinaEditText letTakeType = rootView.findViewById(id);
            if (letTakeType == null) {
                break missingId;
            }
            id = R.id.let_theme;
            LinaEditText letTheme = rootView.findViewById(id);
            if (letTheme == null) {
                break missingId;
            }
            id = R.id.let_title;
            LinaEditText letTitle = rootView.findViewById(id);
            if (letTitle == null) {
                break missingId;
            }
            id = R.id.ll_people_send;
            LinearLayout llPeopleSend = rootView.findViewById(id);
            if (llPeopleSend == null) {
                break missingId;
            }
            id = R.id.ll_people_take;
            LinearLayout llPeopleTake = rootView.findViewById(id);
            if (llPeopleTake == null) {
                break missingId;
            }
            id = R.id.ll_post_send;
            LinearLayout llPostSend = rootView.findViewById(id);
            if (llPostSend == null) {
                break missingId;
            }
            id = R.id.ll_post_take;
            LinearLayout llPostTake = rootView.findViewById(id);
            if (llPostTake == null) {
                break missingId;
            }
            id = R.id.tv_left;
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups succeed. The cast requires the root of the
            // tree to be a RelativeLayout; any other root class throws ClassCastException here.
            return new FragmentElecBookOfflineBinding((RelativeLayout) rootView, btnSubmit, cbAgree,
                    letContent, letFile, letPostSendCompany, letPostSendName, letPostSendNum,
                    letPostSendPhone, letPostTakeAddress, letPostTakeName, letPostTakePhone,
                    letSendId, letSendName, letSendPhone, letSendType, letTakeId, letTakeName,
                    letTakePhone, letTakeType, letTheme, letTitle, llPeopleSend, llPeopleTake,
                    llPostSend, llPostTake, tvLeft);
        }
        // getResourceName turns the int ID back into its package:type/entry name. For example, if
        // only let_file is absent, id still equals R.id.let_file after the break, so the message
        // ends in id/let_file.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps the @NonNull promise made by bind and by
        // both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
