/*
 * Turns a picked date into year-month-day text in the given field and stores the picked parts on
 * the fund transfer report activity.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.activity.report.FundTxnReportActivity;

public class FundTxnDatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final FundTxnReportActivity activity;
    public final TextInputEditText dateField;

    public FundTxnDatePickerListener(FundTxnReportActivity activity, TextInputEditText dateField) {
        this.activity = activity;
        this.dateField = dateField;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.year = year;
        // DatePicker months start at 0, so 1 is added before storing: index 0 becomes 1.
        activity.month = month + 1;
        activity.day = dayOfMonth;
        // Values below 10 are zero-padded, so day 9 in month 4 gives "04-09" after the year.
        String dayString = dayOfMonth < 10 ?
                "0" + activity.day :
                String.valueOf(dayOfMonth);
        String monthString = activity.month < 10 ?
                "0" + activity.month :
                String.valueOf(activity.month);
        dateField.setText(activity.year + "-" + monthString + "-" + dayString);
    }
}
