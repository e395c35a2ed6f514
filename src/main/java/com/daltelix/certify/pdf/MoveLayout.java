/*
 * Lets the user drag or corner-resize a single content view within its parent. ACTION_DOWN records
 * the finger and the box's bounds and decides between moving and resizing. Each ACTION_MOVE
 * recomputes the bounds from that snapshot and applies them through place, which clamps them to
 * the parent. The optional listener then gets the resulting top-left.
 */
package com.daltelix.certify.pdf;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Box holding one signature or seal over the PDF page. Dragging moves it inside its parent; when
 * it may be enlarged, dragging the lower right corner resizes it instead. Its position is kept in
 * its margins and applied at once, so getLeft()/getTop() are right straight after a change.
 */
public class MoveLayout extends RelativeLayout {
    /** Smallest side, in px, a resize may leave. */
    private static final int MIN_SIZE = 60;

    private MoveListener mMoveListener;
    private boolean canLargen = false;
    private boolean resizing = false;
    /**
     * Snapshot taken at ACTION_DOWN. Every move is computed from it rather than from the previous
     * move, so rounding does not accumulate.
     */
    private float downX, downY;
    private int startLeft, startTop, startWidth, startHeight;

    public interface MoveListener {
        void move(int left, int top);
    }

    public MoveLayout(Context context) {
        super(context);
        setClickable(true);
    }

    public void setOnMoveListener(MoveListener moveListener) {
        this.mMoveListener = moveListener;
    }

    void setCanLargen(boolean canLargen) {
        this.canLargen = canLargen;
    }

    /**
     * Places the box at left/top with the given size, inside the parent when its size is known.
     */
    void place(int left, int top, int width, int height) {
        // Clamping needs a laid-out parent. Example: in a 1000 by 800 parent, a 200 by 100 box
        // asked for at left 900 gets left min(900, 800) = 800; a 1200 wide box shrinks to 1000 at
        // left 0.
        View parent = (View) getParent();
        if (parent != null && parent.getWidth() > 0 && parent.getHeight() > 0) {
            width = Math.min(width, parent.getWidth());
            height = Math.min(height, parent.getHeight());
            left = Math.max(0, Math.min(left, parent.getWidth() - width));
            top = Math.max(0, Math.min(top, parent.getHeight() - height));
        }
        // Reuses existing RelativeLayout params so other rules set on them survive. Any other
        // params type is replaced.
        RelativeLayout.LayoutParams lp = getLayoutParams() instanceof RelativeLayout.LayoutParams
                ? (RelativeLayout.LayoutParams) getLayoutParams()
                : new RelativeLayout.LayoutParams(width, height);
        lp.width = width;
        lp.height = height;
        lp.leftMargin = left;
        lp.topMargin = top;
        setLayoutParams(lp);
        // The parent lays it out later from the margins; this makes the new bounds readable now.
        layout(left, top, left + width, top + height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because getX/getY are relative to this box,
                // which moves under the finger and would skew the deltas.
                downX = event.getRawX();
                downY = event.getRawY();
                startLeft = getLeft();
                startTop = getTop();
                startWidth = getWidth();
                startHeight = getHeight();
                // The corner zone is a quarter of the box, at least 40 px.
                int zone = Math.max(40, Math.min(startWidth, startHeight) / 4);
                // Example: a 200 by 120 box gives zone max(40, 30) = 40, so a touch with x above
                // 160 and y above 80 resizes it; a 400 by 300 box gives a 75 px zone.
                resizing = canLargen && event.getX() > startWidth - zone && event.getY() > startHeight - zone;
                // Stops ancestors, such as a pager, from taking over the gesture until UP or
                // CANCEL releases them.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                if (resizing) {
                    // Resizing keeps the top-left corner fixed and never goes below MIN_SIZE.
                    // place may then shrink the box again and shift it left or up to fit the
                    // parent.
                    place(startLeft, startTop, Math.max(MIN_SIZE, startWidth + dx), Math.max(MIN_SIZE, startHeight + dy));
                } else {
                    place(startLeft + dx, startTop + dy, startWidth, startHeight);
                }
                if (mMoveListener != null) {
                    // place has already laid the box out, so these are the clamped coordinates.
                    // They are reported during a resize as well, even though they do not change.
                    mMoveListener.move(getLeft(), getTop());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resizing = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Puts the signature or seal image into the box, filling it or at its own size.
     */
    void setContent(View selfView, boolean isFixedSize) {
        // Clears earlier content, so a reused box holds only the latest view.
        removeAllViews();
        RelativeLayout.LayoutParams lp = isFixedSize
                ? new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(selfView, lp);
    }
}
