/*
 * Turns taps into steps through a ring of states. Every constructor installs the same click
 * listener. On each click it advances the counter modulo the state count, sets the selected flag
 * for any state other than 0, and then passes the new state to the optional listener.
 */
package com.daltelix.certify.push;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Image button that steps through its states on each tap (off and on) and reports the new state.
 * The state is also shown through the selected flag, so a selector drawable can draw it.
 */
public class MultiToggleImageButton extends AppCompatImageButton {
    private static final int STATE_COUNT = 2;

    private int state = 0;
    private OnStateChangeListener mOnStateChangeListener;

    public interface OnStateChangeListener {
        void stateChanged(View view, int state);
    }

    public MultiToggleImageButton(Context context) {
        super(context);
        init();
    }

    public MultiToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiToggleImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnClickListener(v -> {
            // With two states the counter goes 0, 1, 0, 1 on successive taps. A selector drawable
            // therefore sees the selected flag only while the state is 1.
            state = (state + 1) % STATE_COUNT;
            setSelected(state != 0);
            if (mOnStateChangeListener != null) {
                mOnStateChangeListener.stateChanged(this, state);
            }
        });
    }

    /**
     * May be null or replaced at any time; the click listener checks for null before each call, so
     * clearing it only stops the reports.
     */
    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.mOnStateChangeListener = onStateChangeListener;
    }
}
