/*
 * Binds the item_consumption layout, which has a LinearLayout root, one nested LinearLayout llLast
 * and six TextViews. The inflate overloads create the tree and call bind. Bind looks the seven
 * views up in a fixed order and builds the binding through the private constructor. The first id
 * that cannot be found is turned into its resource name and thrown as a NullPointerException.
 */
package com.daltelix.certify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltelix.certify.R;

public final class ItemConsumptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout of its own inside the root, kept as a field so callers can reach the
     * container itself, not only its text.
     */
    @NonNull
    public final LinearLayout llLast;

    @NonNull
    public final TextView tvLast;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvMoneyLast;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTime;

    /**
     * Only bind calls this constructor. Five of the arguments are TextViews, so their order here
     * must match bind's call, or a field would silently point at the wrong view.
     */
    private ItemConsumptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLast,
            @NonNull TextView tvLast, @NonNull TextView tvMoney, @NonNull TextView tvMoneyLast,
            @NonNull TextView tvName, @NonNull TextView tvState, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.llLast = llLast;
        this.tvLast = tvLast;
        this.tvMoney = tvMoney;
        this.tvMoneyLast = tvMoneyLast;
        this.tvName = tvName;
        this.tvState = tvState;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConsumptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that root is always the new layout. A null parent with
        // attachToParent true fails at addView below.
        View root = inflater.inflate(R.layout.item_consumption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConsumptionBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        missingId: {
            // Each lookup records its id before searching, so the code after the block can name
            // the view that failed. Lookups go through ll_last, tv_last, tv_money, tv_money_last,
            // tv_name, tv_state and tv_time in that order.
            id = R.id.ll_last;
            LinearLayout llLast = (LinearLayout) rootView.findViewById(id);
            if (llLast == null) {
                break missingId;
            }

            id = R.id.tv_last;
            TextView tvLast = (TextView) rootView.findViewById(id);
            if (tvLast == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = (TextView) rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_money_last;
            TextView tvMoneyLast = (TextView) rootView.findViewById(id);
            if (tvMoneyLast == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = (TextView) rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view. The root cast is the last check
            // that can fail.
            return new ItemConsumptionBinding((LinearLayout) rootView, llLast, tvLast, tvMoney,
                    tvMoneyLast, tvName, tvState, tvTime);
        }
        // For example, if tv_money_last is missing, the first three lookups succeed, and the
        // thrown message ends in id/tv_money_last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
