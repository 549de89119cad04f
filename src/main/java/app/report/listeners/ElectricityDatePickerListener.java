/*
 * Writes a date chosen in a picker into the given field as year-month-day and keeps the chosen
 * year, month and day on the electricity report activity.
 */
package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.activity.report.ElectricityReportActivity;

public class ElectricityDatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final ElectricityReportActivity activity;
    public final TextInputEditText dateField;

    public ElectricityDatePickerListener(ElectricityReportActivity activity, TextInputEditText dateField) {
        this.activity = activity;
        this.dateField = dateField;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.year = year;
        // Months come from the picker starting at 0, so 1 is added: index 11 is stored as 12.
        activity.month = month + 1;
        activity.day = dayOfMonth;
        // A leading zero pads parts under 10, so day 7 in month 3 gives "03-07" after the year.
        String dayString = dayOfMonth < 10 ?
                "0" + activity.day :
                String.valueOf(dayOfMonth);
        String monthString = activity.month < 10 ?
                "0" + activity.month :
                String.valueOf(activity.month);
        dateField.setText(activity.year + "-" + monthString + "-" + dayString);
    }
}
