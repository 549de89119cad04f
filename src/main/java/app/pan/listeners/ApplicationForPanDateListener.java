/*
 * Handles the birth date picked on the PAN application form. It records the picked year, month and
 * day on the activity, then compares the date with a point 18 years before now. A date after that
 * point puts an error on the date layout. Any other date clears the error and is written into the
 * given field as zero-padded year-month-day.
 */
package app.pan.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ApplicationForPanDateListener implements DatePickerDialog.OnDateSetListener {
    public final ApplicationForPanActivity activity;

    public final TextInputEditText dateInput;

    public ApplicationForPanDateListener(ApplicationForPanActivity activity, TextInputEditText dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        GregorianCalendar birthDate = new GregorianCalendar(year, month, day);
        // The cutoff keeps the current time of day, while the birth date is at midnight, so
        // someone who turns 18 today falls on or before the cutoff and is accepted.
        Calendar cutoff = new GregorianCalendar();
        cutoff.add(Calendar.YEAR, -18);
        // These fields are set before the age check, so they hold the picked date even when it is
        // rejected; dobMonth stays zero-based as the picker passes it.
        this.activity.dobYear = year;
        this.activity.dobMonth = month;
        this.activity.dobDay = day;
        // The applicant must be at least 18 years old
        if (cutoff.before(birthDate)) {
            this.activity.dobLayout.setError(this.activity.getString(R.string.Validation18DateofBirth));
            // Returning here leaves the text field with whatever it showed before.
            return;
        }
        this.activity.dobLayout.setErrorEnabled(false);
        String dayText = activity.dobDay < 10
                ? "0" + activity.dobDay
                : String.valueOf(activity.dobDay);
        // The picker's month is zero-based, so a day of 4 in the third month arrives as month 2
        // and is written as "-03-04".
        String monthText = activity.dobMonth + 1 < 10
                ? "0" + (activity.dobMonth + 1)
                : String.valueOf(activity.dobMonth + 1);
        dateInput.setText(activity.dobYear + "-" + monthText + "-" + dayText);
    }
}
