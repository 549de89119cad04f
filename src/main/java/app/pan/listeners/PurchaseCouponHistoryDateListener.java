/*
 * Writes a date picked on the coupon history screen into the given field as zero-padded
 * year-month-day. It also stores the year, one-based month and day on the activity.
 */
package app.pan.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.activity.utipan.PurchaseCouponHistoryActivity;

public class PurchaseCouponHistoryDateListener implements DatePickerDialog.OnDateSetListener {
    public final PurchaseCouponHistoryActivity activity;
    public final TextInputEditText dateInput;

    public PurchaseCouponHistoryDateListener(PurchaseCouponHistoryActivity activity, TextInputEditText dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        activity.year = year;
        // Adding one turns the picker's zero-based month into a calendar month: a day of 7 in the
        // ninth month arrives as month 8 and is written as "-09-07".
        activity.month = month + 1;
        activity.day = day;
        String dayText = day < 10
                ? "0" + activity.day
                : String.valueOf(day);
        String monthText = activity.month < 10
                ? "0" + activity.month
                : String.valueOf(activity.month);
        dateInput.setText(activity.year + "-" + monthText + "-" + dayText);
    }
}
