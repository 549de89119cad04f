package app.kyc;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.kyc.KycActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class KycDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final KycActivity activity;
    public final TextInputEditText dateInput;

    public KycDateSetListener(KycActivity activity, TextInputEditText dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // The month is 0-based here, as in Calendar. For example, 2000, 0, 15 means 15 January
        // 2000.
        GregorianCalendar birthDate = new GregorianCalendar(year, month, dayOfMonth);

        Calendar cutoff = new GregorianCalendar();
        // The cutoff is today's date 18 years back, with the time of day kept, while birthDate starts
        // at midnight.
        cutoff.add(Calendar.YEAR, -18);

        // The picked date is stored even when it fails the age check, so a reopened picker starts
        // from it.
        activity.dobYear = year;
        activity.dobMonth = month;
        activity.dobDay = dayOfMonth;

        // a birth date after the date 18 years ago means the user is under 18
        if (cutoff.before(birthDate)) {
            activity.dobLayout.setError(activity.getString(R.string.Validation18DateofBirth));
        } else {

            activity.dobLayout.setErrorEnabled(false);
            // This converts to a 1-based month for display. For example, 2000, 0, 5 gives
            // "2000-01-05".
            month = month + 1;
            String date = year + "-" + activity.twoDigits(month) + "-" + activity.twoDigits(dayOfMonth);
            dateInput.setText(date);

        }
    }
}
