/*
 * Date picker dialog with wheels for years around the current one, months 01 to 12, and the days
 * of the chosen month. The constructor fills the wheels and selects today, then keeps the day
 * wheel in step with the year and month through updateDays. Confirm passes the three selected
 * strings to the listener. The extra button reports a choice with no date. Both close the dialog
 * first, and onCreate lays the content out at the bottom at full width.
 */
package com.solsalin.baselibs.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solsalin.baselibs.databinding.LayoutDatePickerBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog with year, month and day wheels, starting on today. Confirm hands the date to the
 * listener as strings, month and day zero-padded ("2024", "05", "01"); the "long term" button,
 * hidden unless settvLongVisible, calls onDateSelectedLong instead.
 */
public class DatePicker extends Dialog {

    // Years offered: this many before and after the current one
    private static final int YEARS_BEFORE = 100;
    private static final int YEARS_AFTER = 50;

    private final LayoutDatePickerBinding binding;
    /**
     * The year at wheel index 0, so adding a year wheel index to it gives that index's year.
     */
    private final int firstYear;
    private OnDateCListener dateListener;

    public DatePicker(Context context) {
        super(context);
        binding = LayoutDatePickerBinding.inflate(LayoutInflater.from(context));
        Calendar today = Calendar.getInstance();
        firstYear = today.get(Calendar.YEAR) - YEARS_BEFORE;
        List<String> years = new ArrayList<>();
        // The bounds are inclusive, giving YEARS_BEFORE + YEARS_AFTER + 1 = 151 years, and index
        // YEARS_BEFORE is the current year.
        for (int y = firstYear; y <= firstYear + YEARS_BEFORE + YEARS_AFTER; y++) {
            years.add(String.valueOf(y));
        }
        binding.wvYear.setItems(years);
        binding.wvYear.setSelectedIndex(YEARS_BEFORE);
        binding.wvMonth.setItems(numbers(12));
        // Calendar.MONTH counts from 0, matching the wheel index: the first item "01" is index 0.
        binding.wvMonth.setSelectedIndex(today.get(Calendar.MONTH));
        updateDays();
        // The days are filled for the current month before the day is selected. For example, day
        // 15 is index 14.
        binding.wvDay.setSelectedIndex(today.get(Calendar.DAY_OF_MONTH) - 1);
        // The day count follows the chosen year and month (28 to 31).
        binding.wvYear.setOnItemSelectedListener(index -> updateDays());
        binding.wvMonth.setOnItemSelectedListener(index -> updateDays());
        binding.tvLong.setVisibility(View.GONE);

        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (dateListener != null) {
                dateListener.onDateSelected(binding.wvYear.getSelectedItem(), binding.wvMonth.getSelectedItem(),
                        binding.wvDay.getSelectedItem());
            }
        });
        binding.tvLong.setOnClickListener(v -> {
            dismiss();
            if (dateListener != null) {
                // No wheel values are passed, because this choice has no calendar date.
                dateListener.onDateSelectedLong();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear removes the current time fields, and day 1 keeps the date inside the chosen month.
        // If today's day were used instead, say 31, a 30-day month would roll into the next month
        // and report the wrong length.
        calendar.clear();
        calendar.set(firstYear + binding.wvYear.getSelectedIndex(), binding.wvMonth.getSelectedIndex(), 1);
        // getActualMaximum allows for leap years, so February gives 28 or 29 entries.
        binding.wvDay.setItems(numbers(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(String.format(Locale.CHINA, "%02d", i));
        }
        return list;
    }

    /**
     * visibility of the "long term" button: View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void settvLongVisible(int visibility) {
        binding.tvLong.setVisibility(visibility);
    }

    public void setDateListener(OnDateCListener dateListener) {
        this.dateListener = dateListener;
    }

    public interface OnDateCListener {
        void onDateSelected(String year, String month, String day);

        void onDateSelectedLong();
    }
}
