/*
 * A LinearLayout subclass with no behaviour of its own; its three constructors forward to
 * LinearLayout, so it can be built from code or inflated from XML.
 */
package com.solsalin.baselibs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinaTwoSelectionBox extends LinearLayout {
    public LinaTwoSelectionBox(Context context) {
        super(context);
    }

    public LinaTwoSelectionBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinaTwoSelectionBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
