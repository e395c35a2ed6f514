/*
 * A search box view that inflates its layout into itself and, when the keyboard's search action
 * fires in its text field, hides the keyboard and notifies an optional listener. Callers set the
 * hint and read the typed text through the public methods. The listener is read at the moment of
 * each action, so it can be set or replaced at any time, and a null listener simply skips the
 * notification.
 */
package com.solsalin.baselibs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsalin.baselibs.databinding.LinaSearchViewBinding;

public class LinaSearchView extends FrameLayout {

    private Context mContext;
    private LinaSearchViewBinding binding;
    private ClickListener clickListener;


    public LinaSearchView(Context context) {
        super(context);
        mContext = context;
        initLayout();
    }

    public LinaSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initLayout();
    }

    public LinaSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initLayout();
    }

    /**
     * Every constructor calls this, so binding is set before any public method can use it; passing
     * this as the parent attaches the inflated views directly inside the frame.
     */
    private void initLayout() {
        binding = LinaSearchViewBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                this);

        binding.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the text field's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(binding.et);
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public void setHint(String hint) {
        binding.et.setHint(hint);
    }

    public void hideKeyboard(View view) {
        // The keyboard is hidden for the window the given view belongs to, so the view should be
        // attached to a window when this is called.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public String getContent() {
        return binding.et.getText().toString();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick();
    }

}
