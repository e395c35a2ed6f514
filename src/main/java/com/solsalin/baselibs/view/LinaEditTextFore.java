/*
 * Vertical input row whose text watcher keeps the input in groups of four. Each edit strips the
 * spaces, rebuilds the groups with groupByFour, and writes the result back only when it differs.
 * The formatting flag makes the watcher skip the change caused by its own write. The other methods
 * set the label, hint, content, input type and enabled state on the inner views.
 */
package com.solsalin.baselibs.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solsalin.baselibs.databinding.LinaEditTextForeBinding;

/**
 * Form row for long numbers (ID card, credit code): what is typed is shown in groups of four
 * separated by spaces, so getContent includes those spaces and callers strip them. The label sits
 * in a top row that is hidden until setTopVISIBLE; the right-hand icons stay hidden.
 */
public class LinaEditTextFore extends LinearLayout {

    private Context mContext;
    private LinaEditTextForeBinding binding;
    private boolean formatting;

    public LinaEditTextFore(Context context) {
        this(context, null);
    }

    public LinaEditTextFore(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinaEditTextFore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initLayout();
    }

    private void initLayout() {
        setOrientation(VERTICAL);
        binding = LinaEditTextForeBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                this);
        // The label row and all three icons start hidden, and only the label row has a method to
        // show it.
        binding.llTop.setVisibility(View.GONE);
        binding.ivPull.setVisibility(View.GONE);
        binding.ivSelect.setVisibility(View.GONE);
        binding.ivFile.setVisibility(View.GONE);
        binding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replacing the text fires this again; the flag stops that second pass.
                if (formatting) {
                    return;
                }
                String grouped = groupByFour(s.toString());
                // Writing only when the text differs means text that is already grouped causes no
                // replace and no further change event.
                if (!grouped.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }

    /**
     * Spaces typed or pasted are dropped before regrouping, so "1234 56 78" and "12345678" both
     * give "1234 5678". A space goes before each new group after the first, never at the end.
     */
    private static String groupByFour(String text) {
        String plain = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(plain.charAt(i));
        }
        return sb.toString();
    }

    public void setTopVISIBLE() {
        binding.llTop.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the label, not the input: the input is setContent.
     */
    public void setText(String text) {
        binding.tv.setText(text);
    }

    public void setHint(String hint) {
        binding.et.setHint(hint);
    }

    public void setContent(String content) {
        // Content set here is regrouped by the watcher too, so "123456" shows as "1234 56".
        binding.et.setText(content);
    }

    public String getContent() {
        return binding.et.getText().toString();
    }

    public void setInputType(int type) {
        binding.et.setInputType(type);
    }

    public void setEtEnabled(boolean enabled) {
        binding.et.setEnabled(enabled);
    }
}
