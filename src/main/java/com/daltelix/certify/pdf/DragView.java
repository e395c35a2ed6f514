/*
 * Base drag layer that records the boxes its subclasses add, so that all of them can be taken off
 * together.
 */
package com.daltelix.certify.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent layer laid over a PDF page that holds the draggable signature and seal boxes.
 * Touches outside the boxes fall through to the page below, so the pages still swipe.
 */
public class DragView extends RelativeLayout {
    /**
     * Holds exactly the boxes registered by a subclass. removeLayout removes only views in this
     * list, so any other children stay on the layer.
     */
    protected final List<MoveLayout> moveLayouts = new ArrayList<>();

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes every box off the layer, as when another page is shown.
     */
    public void removeLayout() {
        for (MoveLayout moveLayout : moveLayouts) {
            removeView(moveLayout);
        }
        moveLayouts.clear();
    }
}
