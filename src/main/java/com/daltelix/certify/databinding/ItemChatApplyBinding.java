/*
 * Binds the item_chat_apply layout to a LinearLayout root and five non-null fields: two Buttons,
 * an ImageView and two TextViews. inflate creates the tree and passes it to bind. bind finds the
 * five children by ID in a fixed order and either builds the binding or throws, naming the first
 * missing ID.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class ItemChatApplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNo;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvName;

    private ItemChatApplyBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo, @NonNull Button btnOk,
            @NonNull ImageView ivImg, @NonNull TextView tvId, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnNo = btnNo;
        this.btnOk = btnOk;
        this.ivImg = ivImg;
        this.tvId = tvId;
        this.tvName = tvName;
    }

    /**
     * Returns the view given to bind, already cast to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the call returns this item's root rather than parent, which
        // bind requires. When attachToParent is true, addView then attaches the root and needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_chat_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatApplyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block with id set to the missing view's ID; for
        // example, if btn_ok is absent, id is R.id.btn_ok and the three later lookups never run.
        missingId: {
            id = R.id.btn_no;
            Button btnNo = rootView.findViewById(id);
            if (btnNo == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = rootView.findViewById(id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = rootView.findViewById(id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views; a root that is not a LinearLayout
            // fails here with ClassCastException.
            return new ItemChatApplyBinding((LinearLayout) rootView, btnNo, btnOk, ivImg, tvId, tvName);
        }
        // Converts the failed integer ID into its resource name, so the exception message
        // identifies which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
