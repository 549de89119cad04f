/*
 * Writes a date picked on the trade report screen into the given field as zero-padded
 * year-month-day. It also stores the year, one-based month and day on the activity.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.activity.report.TradeReportActivity;

public class TradeReportDateListener implements DatePickerDialog.OnDateSetListener {
    public final TradeReportActivity activity;
    public final TextInputEditText dateInput;

    public TradeReportDateListener(TradeReportActivity activity, TextInputEditText dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        activity.year = year;
        // The picker passes months from 0, so a day of 15 in the first month arrives as month 0,
        // is stored as 1 and is written as "-01-15".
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
