/*
 * Reports that it cannot scroll vertically, so vertical drags go to the enclosing scrolling parent
 * instead of the grid; spans, orientation and layout are left to GridLayoutManager.
 */
package com.daltelix.certify.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that sits inside a scrolling page: it is measured to the height of all its rows
 * (RecyclerView's auto-measure under the page's unbounded height) and never scrolls itself, so
 * the page scrolls as one.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
