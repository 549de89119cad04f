/*
 * Writes a date picked on the recharge report screen into the given field as zero-padded
 * year-month-day. It keeps the year, one-based month and day on the activity.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.activity.report.RechargeReportActivity;

public class RechargeReportDateListener implements DatePickerDialog.OnDateSetListener {
    public final RechargeReportActivity activity;
    public final TextInputEditText dateInput;

    public RechargeReportDateListener(RechargeReportActivity activity, TextInputEditText dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        activity.year = year;
        // Adding one turns the picker's zero-based month into a calendar month: a day of 3 in the
        // twelfth month arrives as month 11 and becomes "-12-03".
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
