/*
 * ScrollView that, each time it checks whether to take a touch, asks every ancestor not to
 * intercept. An enclosing scrolling container then leaves this gesture to it; in all other ways it
 * behaves as a ScrollView.
 */
package com.daltelix.certify.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        // The shorter constructors pass null attributes and a zero default style attribute to the
        // three-argument form.
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //屏蔽其父辈的滚动事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The request goes up through all ancestors. Because the flag is cleared at the start of
        // each new gesture, it is set again on every intercept check.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }
}
