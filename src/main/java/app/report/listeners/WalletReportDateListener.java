/*
 * Writes a date picked on the wallet report screen into the given field as zero-padded
 * year-month-day. It keeps the year, one-based month and day on the activity.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.activity.report.WalletReportActivity;

public class WalletReportDateListener implements DatePickerDialog.OnDateSetListener {
    public final WalletReportActivity activity;
    public final TextInputEditText dateInput;

    public WalletReportDateListener(WalletReportActivity activity, TextInputEditText dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        activity.year = year;
        // Adding one turns the picker's zero-based month into a calendar month: a day of 20 in the
        // sixth month arrives as month 5 and becomes "-06-20".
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
