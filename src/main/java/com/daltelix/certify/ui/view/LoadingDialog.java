/*
 * Shows a plain Dialog on a transparent window that holds the shared loading layout, with only the
 * spinner and one text line visible. text() swaps the line and shows the dialog if needed, so one
 * instance can be reused for several states.
 */
package com.daltelix.certify.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.daltelix.certify.databinding.CommomLoadingLayoutBinding;

/**
 * Small spinner dialog with one line of text, shown while audio plays or records in the chat.
 */
public class LoadingDialog extends Dialog {
    private final CommomLoadingLayoutBinding binding;

    /**
     * @param msg text shown under the spinner; null leaves the line empty until text() is called
     */
    public LoadingDialog(Context context, String msg) {
        super(context);
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CommomLoadingLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // Removes the default window background so only the inflated layout is drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only the spinner is used here; the result icon stays hidden.
        binding.ivLoadResult.setVisibility(View.GONE);
        binding.pbLoading.setVisibility(View.VISIBLE);
        binding.tvLoad.setText(msg == null ? "" : msg);
    }

    /**
     * Sets the text and shows the dialog if it is not showing yet.
     */
    public void text(String msg) {
        binding.tvLoad.setText(msg);
        if (!isShowing()) {
            show();
        }
    }
}
