package app.pan.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Checks the date of birth for age 18 or over, then shows it as yyyy-MM-dd.
 */
public class ApplicationForPanDateListener implements DatePickerDialog.OnDateSetListener {
    public final ApplicationForPanActivity activity;

    public final TextInputEditText dateInput;

    public ApplicationForPanDateListener(ApplicationForPanActivity activity, TextInputEditText dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        GregorianCalendar selectedDate = new GregorianCalendar(year, month, day);
        Calendar minimumDate = new GregorianCalendar();
        // The cutoff is today minus 18 years, so any birth date after it is under age.
        minimumDate.add(Calendar.YEAR, -18);
        // The picked date is stored before the check, so a rejected date is still kept.
        this.activity.dobMinYear = year;
        this.activity.dobMinMonth = month;
        this.activity.dobMinDay = day;
        // The applicant must be at least 18 years old
        if (minimumDate.before(selectedDate)) {
            this.activity.dobLayout.setError(this.activity.getString(R.string.Validation18DateofBirth));
            // Returns early, so the input keeps its previous text.
            return;
        }
        this.activity.dobLayout.setErrorEnabled(false);
        String dayText = activity.dobMinDay < 10
                ? "0" + activity.dobMinDay
                : String.valueOf(activity.dobMinDay);
        // The month is stored 0-based, so one is added before padding: 0 becomes "01".
        String monthText = activity.dobMinMonth + 1 < 10
                ? "0" + (activity.dobMinMonth + 1)
                : String.valueOf(activity.dobMinMonth + 1);
        dateInput.setText(activity.dobMinYear + "-" + monthText + "-" + dayText);
    }
}
