/*
 * Adds caller-made boxes to the drag layer. Each box is sized from the given bounds or from its
 * content, then registered so removeLayout can take it off again.
 */
package com.daltelix.certify.pdf;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drag layer whose boxes are made by the caller, so the caller can read the box position back
 * (getLeft/getTop) and listen to its moves.
 */
public class DragView1 extends DragView {

    public DragView1(Context context) {
        super(context);
    }

    public DragView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds selfView in moveLayout at left/top, in this layer's coordinates.
     *
     * @param isFixedSize the box is right-left by bottom-top and the view fills it; otherwise the
     *                    box takes the view's own size
     * @param whiteBg     white box background instead of a transparent one
     * @param canLargen   the box may be resized by dragging its lower right corner
     */
    public void addDragView(View selfView, int left, int top, int right, int bottom, boolean isFixedSize,
                            boolean whiteBg, boolean canLargen, MoveLayout moveLayout) {
        // Example: left 100, top 50, right 300, bottom 150 gives a 200 by 100 box. When
        // isFixedSize is false, both sizes are replaced below and right and bottom have no effect.
        int width = right - left;
        int height = bottom - top;
        if (!isFixedSize) {
            // Passing UNSPECIFIED as the whole spec means size 0 with no limit, so the view
            // reports its natural size.
            selfView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = selfView.getMeasuredWidth();
            height = selfView.getMeasuredHeight();
        }
        moveLayout.setContent(selfView, isFixedSize);
        moveLayout.setBackgroundColor(whiteBg ? Color.WHITE : Color.TRANSPARENT);
        moveLayout.setCanLargen(canLargen);
        // Added and registered before place, so place sees this layer as parent and can keep the
        // box inside it. If the layer has not been laid out yet, no clamping happens.
        addView(moveLayout);
        moveLayouts.add(moveLayout);
        moveLayout.place(left, top, width, height);
    }
}
