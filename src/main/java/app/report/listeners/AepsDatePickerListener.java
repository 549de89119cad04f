/*
 * Writes a picked date into the given field as year-month-day and keeps the picked year, month and
 * day on the report activity.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.activity.report.AepsReportActivity;

public class AepsDatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final AepsReportActivity activity;
    public final TextInputEditText dateField;

    public AepsDatePickerListener(AepsReportActivity activity, TextInputEditText dateField) {
        this.activity = activity;
        this.dateField = dateField;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.year = year;
        // The picker counts months from 0, so 1 is added: index 2 is stored as 3.
        activity.month = month + 1;
        activity.day = dayOfMonth;
        // Parts under 10 get a leading zero, so day 5 in month 6 shows as "06-05" after the year.
        String dayString = dayOfMonth < 10 ?
                "0" + activity.day :
                String.valueOf(dayOfMonth);
        String monthString = activity.month < 10 ?
                "0" + activity.month :
                String.valueOf(activity.month);
        dateField.setText(activity.year + "-" + monthString + "-" + dayString);
    }
}
