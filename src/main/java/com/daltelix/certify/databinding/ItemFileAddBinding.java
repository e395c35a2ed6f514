/*
 * Binds the item_file_add layout: an ImageView ivDelete and a TextView tvName under a LinearLayout
 * root. Inflate creates the tree and hands it to bind, which finds both views and builds the
 * binding. A missing id ends in a NullPointerException that carries that id's resource name.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class ItemFileAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both fields are final and non-null, so callers can read them without checks.
     */
    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvName;

    private ItemFileAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that root is the new layout rather than the parent. The
        // optional attach happens next, before binding.
        View root = inflater.inflate(R.layout.item_file_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileAddBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId: {
            // The delete image is checked first, so if both views are absent the message names
            // iv_delete.
            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemFileAddBinding((LinearLayout) rootView, ivDelete, tvName);
        }
        // If only tv_name is missing, ivDelete was found, and the message ends in id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
