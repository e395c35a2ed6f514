/*
 * Binds the fragment_register_people layout to its RelativeLayout root and 15 typed, non-null
 * child view references. Both inflate overloads build the view tree and end in bind. bind looks up
 * each child by ID in a fixed order. It either passes all of them to the private constructor or
 * throws, naming the first ID it could not find.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaEditTextFore;

public final class FragmentRegisterPeopleBinding implements ViewBinding {
    /**
     * Private, with getRoot as its only accessor; it holds the exact view bind was given, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final CheckBox cbUserAgree;

    @NonNull
    public final CheckBox cbUserAgreePrivate;

    @NonNull
    public final LinaEditText letAddress;

    @NonNull
    public final LinaEditText letAddressDetail;

    /**
     * The only field in this binding typed LinaEditTextFore; the view at R.id.let_id must be that
     * type or bind fails with ClassCastException.
     */
    @NonNull
    public final LinaEditTextFore letId;

    @NonNull
    public final LinaEditText letIdValid;

    @NonNull
    public final LinaEditText letMail;

    @NonNull
    public final LinaEditText letName;

    @NonNull
    public final LinaEditText letPhone;

    @NonNull
    public final LinaEditText letPsw;

    @NonNull
    public final LinaEditText letPswCheck;

    @NonNull
    public final TextView regInstruction;

    @NonNull
    public final TextView tvAgreeDoc;

    @NonNull
    public final TextView tvAgreeDocPrivate;

    /**
     * Only bind calls this, after every child has been found, so each field is non-null once
     * constructed.
     */
    private FragmentRegisterPeopleBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
            @NonNull CheckBox cbUserAgree, @NonNull CheckBox cbUserAgreePrivate,
            @NonNull LinaEditText letAddress, @NonNull LinaEditText letAddressDetail, @NonNull LinaEditTextFore letId,
            @NonNull LinaEditText letIdValid, @NonNull LinaEditText letMail, @NonNull LinaEditText letName,
            @NonNull LinaEditText letPhone, @NonNull LinaEditText letPsw, @NonNull LinaEditText letPswCheck,
            @NonNull TextView regInstruction, @NonNull TextView tvAgreeDoc, @NonNull TextView tvAgreeDocPrivate) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cbUserAgree = cbUserAgree;
        this.cbUserAgreePrivate = cbUserAgreePrivate;
        this.letAddress = letAddress;
        this.letAddressDetail = letAddressDetail;
        this.letId = letId;
        this.letIdValid = letIdValid;
        this.letMail = letMail;
        this.letName = letName;
        this.letPhone = letPhone;
        this.letPsw = letPsw;
        this.letPswCheck = letPswCheck;
        this.regInstruction = regInstruction;
        this.tvAgreeDoc = tvAgreeDoc;
        this.tvAgreeDocPrivate = tvAgreeDocPrivate;
    }

    /**
     * Returns the inflated layout root, not the parent passed to inflate.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterPeopleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root that bind needs, while parent
        // still supplies layout params; with true it would return parent.
        View root = inflater.inflate(R.layout.fragment_register_people, parent, false);
        // The attach happens here instead of in the inflater, so parent must be non-null whenever
        // attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be used on a tree inflated elsewhere. Only the first missing view is reported, in
     * the order the lookups below run.
     */
    @NonNull
    public static FragmentRegisterPeopleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup breaks out of this block with id left at the failed ID; for example, a
        // missing let_name leaves id as R.id.let_name and skips the six lookups after it.
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cb_user_agree;
            CheckBox cbUserAgree = rootView.findViewById(id);
            if (cbUserAgree == null) {
                break missingId;
            }

            id = R.id.cb_user_agree_private;
            CheckBox cbUserAgreePrivate = rootView.findViewById(id);
            if (cbUserAgreePrivate == null) {
                break missingId;
            }

            id = R.id.let_address;
            LinaEditText letAddress = rootView.findViewById(id);
            if (letAddress == null) {
                break missingId;
            }

            id = R.id.let_address_detail;
            LinaEditText letAddressDetail = rootView.findViewById(id);
            if (letAddressDetail == null) {
                break missingId;
            }

            id = R.id.let_id;
            LinaEditTextFore letId = rootView.findViewById(id);
            if (letId == null) {
                break missingId;
            }

            id = R.id.let_id_valid;
            LinaEditText letIdValid = rootView.findViewById(id);
            if (letIdValid == null) {
                break missingId;
            }

            id = R.id.let_mail;
            LinaEditText letMail = rootView.findViewById(id);
            if (letMail == null) {
                break missingId;
            }

            id = R.id.let_name;
            LinaEditText letName = rootView.findViewById(id);
            if (letName == null) {
                break missingId;
            }

            id = R.id.let_phone;
            LinaEditText letPhone = rootView.findViewById(id);
            if (letPhone == null) {
                break missingId;
            }

            id = R.id.let_psw;
            LinaEditText letPsw = rootView.findViewById(id);
            if (letPsw == null) {
                break missingId;
            }

            id = R.id.let_psw_check;
            LinaEditText letPswCheck = rootView.findViewById(id);
            if (letPswCheck == null) {
                break missingId;
            }

            id = R.id.reg_instruction;
            TextView regInstruction = rootView.findViewById(id);
            if (regInstruction == null) {
                break missingId;
            }

            id = R.id.tv_agree_doc;
            TextView tvAgreeDoc = rootView.findViewById(id);
            if (tvAgreeDoc == null) {
                break missingId;
            }

            id = R.id.tv_agree_doc_private;
            TextView tvAgreeDocPrivate = rootView.findViewById(id);
            if (tvAgreeDocPrivate == null) {
                break missingId;
            }

            // Reached only when all 15 lookups succeeded; if the root passed to bind is not a
            // RelativeLayout, this cast throws ClassCastException.
            return new FragmentRegisterPeopleBinding((RelativeLayout) rootView, btnSubmit, cbUserAgree,
                    cbUserAgreePrivate, letAddress, letAddressDetail, letId, letIdValid, letMail, letName, letPhone,
                    letPsw, letPswCheck, regInstruction, tvAgreeDoc, tvAgreeDocPrivate);
        }
        // getResourceName gives the full package:type/entry name for id, used to make the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception replaces a partial binding, so no field is ever null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
