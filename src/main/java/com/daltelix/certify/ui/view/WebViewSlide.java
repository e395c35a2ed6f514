/*
 * Forwards each scroll offset change of a WebView to one optional listener, after the WebView has
 * handled the change itself.
 */
package com.daltelix.certify.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports every scroll change, so a screen can tell when the page bottom is reached.
 */
public class WebViewSlide extends WebView {
    /**
     * Only one listener is kept; setting another replaces it, and null stops the reports.
     */
    private ScrollInterface mScrollInterface;

    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }

    public WebViewSlide(Context context) {
        super(context);
    }

    public WebViewSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewSlide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
        this.mScrollInterface = scrollInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The arguments are the new and old horizontal and vertical scroll offsets, passed on as
        // received.
        if (mScrollInterface != null) {
            mScrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }
}
