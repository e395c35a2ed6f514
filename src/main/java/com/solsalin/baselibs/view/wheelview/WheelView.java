/*
 * Keeps its own copy of the item strings and maps them onto NumberPicker's range 0..n-1 as
 * displayed values, so the picker's value is the item index. Selection changes reach one listener
 * by two paths: the picker's value-changed callback for scrolls, and setSelectedIndex for changes
 * made in code. setItems moves the value without notifying.
 */
package com.solsalin.baselibs.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel of text items, built on the platform NumberPicker: no wrap-around, no typing. The
 * selection is an index into the items last set.
 */
public class WheelView extends NumberPicker {

    /**
     * Mirrors the displayed values, except that an empty list leaves items empty while the picker
     * shows one blank row.
     */
    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // Passes the platform numberPickerStyle so the wheel looks like a plain NumberPicker when
        // no style is given.
        this(context, attrs, android.R.attr.numberPickerStyle);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Blocks the picker's own text field, so a tap scrolls instead of opening the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) {
                listener.onItemSelected(newVal);
            }
        });
    }

    /**
     * Replaces the items; the selected index is kept where it still exists, else moved to the last
     * item. An empty list shows one blank row.
     */
    public void setItems(List<String> newItems) {
        // Read before the range changes. For example, index 5 with 3 new items becomes min(5, 2) =
        // 2.
        int selected = getValue();
        items.clear();
        items.addAll(newItems);
        String[] shown = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        // The old values must be cleared first: NumberPicker checks them against the new range.
        setDisplayedValues(null);
        setMinValue(0);
        // The blank row keeps max at 0 rather than -1 for an empty list.
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        setValue(Math.min(selected, shown.length - 1));
        // Set again after the range change so the no-wrap rule holds for the new range.
        setWrapSelectorWheel(false);
    }

    /**
     * Selects index as a scroll to it would, so the listener hears of a change.
     */
    public void setSelectedIndex(int index) {
        int old = getValue();
        // NumberPicker clamps values out of range without wrap, so the value is read back rather
        // than trusted. For example, index 10 on 3 items selects 2.
        setValue(index);
        // No callback when the value did not move, such as selecting the current index again.
        if (listener != null && getValue() != old) {
            listener.onItemSelected(getValue());
        }
    }

    public int getSelectedIndex() {
        return getValue();
    }

    /**
     * The selected item, "" when there are no items.
     */
    public String getSelectedItem() {
        // The guard is needed because the value is 0 over the blank row while items is empty.
        return items.isEmpty() ? "" : items.get(getValue());
    }

    /**
     * Called when the selection moves to another item, by a scroll or setSelectedIndex; not for
     * setItems.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
