/*
 * Binds the item_dying layout, with a LinearLayout root, one ImageView and four TextViews. The
 * inflate overloads create the tree and pass it to bind. Bind finds the five children in a fixed
 * order and passes them to the private constructor. The first id it cannot find is reported by
 * name in a NullPointerException, so no binding ever has a null field.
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

public final class ItemDyingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvType;

    /**
     * Four TextView arguments sit side by side, so their order must match bind's call exactly; a
     * swap would compile.
     */
    private ItemDyingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
            @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvScore,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvId = tvId;
        this.tvName = tvName;
        this.tvScore = tvScore;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDyingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDyingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the new view. Attaching happens by hand
        // before bind runs, so a failed bind still leaves the view in the parent.
        View root = inflater.inflate(R.layout.item_dying, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDyingBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId: {
            // Lookup order is iv_img, tv_id, tv_name, tv_score, tv_type. Only the first missing id
            // in that order is reported.
            id = R.id.iv_img;
            ImageView ivImg = (ImageView) rootView.findViewById(id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = (TextView) rootView.findViewById(id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = (TextView) rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = (TextView) rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root cast can still throw
            // ClassCastException.
            return new ItemDyingBinding((LinearLayout) rootView, ivImg, tvId, tvName, tvScore,
                    tvType);
        }
        // For example, with only tv_score missing, three lookups succeed, id holds R.id.tv_score,
        // and the message ends in id/tv_score.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
