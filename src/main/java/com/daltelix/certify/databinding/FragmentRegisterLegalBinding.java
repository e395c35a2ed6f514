/*
 * Binds the fragment_register_legal layout to a RelativeLayout root and 27 typed, non-null
 * references to its child views. Both inflate overloads build the view tree and then call bind.
 * bind looks up each child by resource ID in a fixed order. If every lookup succeeds, it passes
 * all the views and the cast root to the private constructor. Otherwise it throws, naming the
 * first ID it could not find. Callers that already hold an inflated tree can call bind directly
 * and get the same checks.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaEditTextFore;

public final class FragmentRegisterLegalBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, so the root is typed as RelativeLayout here
     * even though bind receives a plain View.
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
    public final ImageView ivLegal;

    @NonNull
    public final ImageView ivTrustee;

    @NonNull
    public final LinaEditText letAddress;

    @NonNull
    public final LinaEditText letCompanyName;

    @NonNull
    public final LinaEditText letCompanyType;

    @NonNull
    public final LinaEditText letLegal;

    @NonNull
    public final LinaEditText letLegalAddressArea;

    @NonNull
    public final LinaEditText letLegalAddressDetail;

    /**
     * One of three fields typed LinaEditTextFore rather than LinaEditText, with letSocialCode and
     * letTrusteeId; the view at R.id.let_legal_id must be that type or the assignment in bind
     * fails with ClassCastException.
     */
    @NonNull
    public final LinaEditTextFore letLegalId;

    @NonNull
    public final LinaEditText letLegalIdValid;

    @NonNull
    public final LinaEditText letMail;

    @NonNull
    public final LinaEditText letPhone;

    @NonNull
    public final LinaEditText letPsw;

    @NonNull
    public final LinaEditText letPswCheck;

    @NonNull
    public final LinaEditTextFore letSocialCode;

    @NonNull
    public final LinaEditTextFore letTrusteeId;

    @NonNull
    public final LinaEditText letTrusteeIdValid;

    @NonNull
    public final LinaEditText letTrusteeName;

    @NonNull
    public final LinearLayout llLegalSelect;

    @NonNull
    public final LinearLayout llTrustee;

    @NonNull
    public final LinearLayout llTrusteeSelect;

    @NonNull
    public final TextView regInstruction;

    @NonNull
    public final TextView tvAgreeDoc;

    @NonNull
    public final TextView tvAgreeDocPrivate;

    /**
     * Private, so an instance can only come from bind, directly or through inflate, which checks
     * every argument for null before calling this.
     */
    private FragmentRegisterLegalBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
            @NonNull CheckBox cbUserAgree, @NonNull CheckBox cbUserAgreePrivate, @NonNull ImageView ivLegal,
            @NonNull ImageView ivTrustee, @NonNull LinaEditText letAddress, @NonNull LinaEditText letCompanyName,
            @NonNull LinaEditText letCompanyType, @NonNull LinaEditText letLegal,
            @NonNull LinaEditText letLegalAddressArea, @NonNull LinaEditText letLegalAddressDetail,
            @NonNull LinaEditTextFore letLegalId, @NonNull LinaEditText letLegalIdValid,
            @NonNull LinaEditText letMail, @NonNull LinaEditText letPhone, @NonNull LinaEditText letPsw,
            @NonNull LinaEditText letPswCheck, @NonNull LinaEditTextFore letSocialCode,
            @NonNull LinaEditTextFore letTrusteeId, @NonNull LinaEditText letTrusteeIdValid,
            @NonNull LinaEditText letTrusteeName, @NonNull LinearLayout llLegalSelect,
            @NonNull LinearLayout llTrustee, @NonNull LinearLayout llTrusteeSelect,
            @NonNull TextView regInstruction, @NonNull TextView tvAgreeDoc, @NonNull TextView tvAgreeDocPrivate) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.cbUserAgree = cbUserAgree;
        this.cbUserAgreePrivate = cbUserAgreePrivate;
        this.ivLegal = ivLegal;
        this.ivTrustee = ivTrustee;
        this.letAddress = letAddress;
        this.letCompanyName = letCompanyName;
        this.letCompanyType = letCompanyType;
        this.letLegal = letLegal;
        this.letLegalAddressArea = letLegalAddressArea;
        this.letLegalAddressDetail = letLegalAddressDetail;
        this.letLegalId = letLegalId;
        this.letLegalIdValid = letLegalIdValid;
        this.letMail = letMail;
        this.letPhone = letPhone;
        this.letPsw = letPsw;
        this.letPswCheck = letPswCheck;
        this.letSocialCode = letSocialCode;
        this.letTrusteeId = letTrusteeId;
        this.letTrusteeIdValid = letTrusteeIdValid;
        this.letTrusteeName = letTrusteeName;
        this.llLegalSelect = llLegalSelect;
        this.llTrustee = llTrustee;
        this.llTrusteeSelect = llTrusteeSelect;
        this.regInstruction = regInstruction;
        this.tvAgreeDoc = tvAgreeDoc;
        this.tvAgreeDocPrivate = tvAgreeDocPrivate;
    }

    /**
     * Returns the same view bind received. With the three-argument inflate this is the inflated
     * layout root, never parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterLegalBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is neither attached nor given layout params from
        // a container; use the three-argument form when the parent is known.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates fragment_register_legal and binds it. When attachToParent is true, parent must be
     * non-null, because addView is called on it.
     */
    @NonNull
    public static FragmentRegisterLegalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even if the caller asked to attach. The inflater still uses parent
        // to build layout params for the root. With true it would return parent instead of the
        // inflated view, and bind needs the inflated view.
        View root = inflater.inflate(R.layout.fragment_register_legal, parent, false);
        // Attaching here gives the same result as attachToRoot true while root stays the inflated
        // view; with attachToParent true and parent null this line throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated tree of this layout. findViewById searches the view and its
     * descendants. Lookups stop at the first ID not found, so only one missing view is reported
     * even if several are absent.
     */
    @NonNull
    public static FragmentRegisterLegalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this labeled block past the return, with id still
        // holding the ID that was not found. On success the return inside the block means the
        // error path below never runs.
        missingId: {
            // id is written before each findViewById so the error path can name the right view;
            // for example, if btn_submit is absent, id stays R.id.btn_submit and none of the other
            // 26 lookups run.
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

            id = R.id.iv_legal;
            ImageView ivLegal = rootView.findViewById(id);
            if (ivLegal == null) {
                break missingId;
            }

            id = R.id.iv_trustee;
            ImageView ivTrustee = rootView.findViewById(id);
            if (ivTrustee == null) {
                break missingId;
            }

            id = R.id.let_address;
            LinaEditText letAddress = rootView.findViewById(id);
            if (letAddress == null) {
                break missingId;
            }

            id = R.id.let_company_name;
            LinaEditText letCompanyName = rootView.findViewById(id);
            if (letCompanyName == null) {
                break missingId;
            }

            id = R.id.let_company_type;
            LinaEditText letCompanyType = rootView.findViewById(id);
            if (letCompanyType == null) {
                break missingId;
            }

            id = R.id.let_legal;
            LinaEditText letLegal = rootView.findViewById(id);
            if (letLegal == null) {
                break missingId;
            }

            id = R.id.let_legal_address_area;
            LinaEditText letLegalAddressArea = rootView.findViewById(id);
            if (letLegalAddressArea == null) {
                break missingId;
            }

            id = R.id.let_legal_address_detail;
            LinaEditText letLegalAddressDetail = rootView.findViewById(id);
            if (letLegalAddressDetail == null) {
                break missingId;
            }

            id = R.id.let_legal_id;
            // Assigning to a LinaEditTextFore variable casts the result, so a view of another type
            // at this ID throws ClassCastException rather than reaching the null check.
            LinaEditTextFore letLegalId = rootView.findViewById(id);
            if (letLegalId == null) {
                break missingId;
            }

            id = R.id.let_legal_id_valid;
            LinaEditText letLegalIdValid = rootView.findViewById(id);
            if (letLegalIdValid == null) {
                break missingId;
            }

            id = R.id.let_mail;
            LinaEditText letMail = rootView.findViewById(id);
            if (letMail == null) {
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

            id = R.id.let_social_code;
            LinaEditTextFore letSocialCode = rootView.findViewById(id);
            if (letSocialCode == null) {
                break missingId;
            }

            id = R.id.let_trustee_id;
            LinaEditTextFore letTrusteeId = rootView.findViewById(id);
            if (letTrusteeId == null) {
                break missingId;
            }

            id = R.id.let_trustee_id_valid;
            LinaEditText letTrusteeIdValid = rootView.findViewById(id);
            if (letTrusteeIdValid == null) {
                break missingId;
            }

            id = R.id.let_trustee_name;
            LinaEditText letTrusteeName = rootView.findViewById(id);
            if (letTrusteeName == null) {
                break missingId;
            }

            id = R.id.ll_legal_select;
            LinearLayout llLegalSelect = rootView.findViewById(id);
            if (llLegalSelect == null) {
                break missingId;
            }

            id = R.id.ll_trustee;
            LinearLayout llTrustee = rootView.findViewById(id);
            if (llTrustee == null) {
                break missingId;
            }

            id = R.id.ll_trustee_select;
            LinearLayout llTrusteeSelect = rootView.findViewById(id);
            if (llTrusteeSelect == null) {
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

            // Reached only after all 27 lookups returned views. The cast requires the layout root
            // to be a RelativeLayout; any other View passed to bind fails here with
            // ClassCastException.
            return new FragmentRegisterLegalBinding((RelativeLayout) rootView, btnSubmit, cbUserAgree,
                    cbUserAgreePrivate, ivLegal, ivTrustee, letAddress, letCompanyName, letCompanyType, letLegal,
                    letLegalAddressArea, letLegalAddressDetail, letLegalId, letLegalIdValid, letMail, letPhone, letPsw,
                    letPswCheck, letSocialCode, letTrusteeId, letTrusteeIdValid, letTrusteeName, llLegalSelect,
                    llTrustee, llTrusteeSelect, regInstruction, tvAgreeDoc, tvAgreeDocPrivate);
        }
        // Reached only through a break. getResourceName turns the integer in id into its
        // package:type/entry name, so the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
