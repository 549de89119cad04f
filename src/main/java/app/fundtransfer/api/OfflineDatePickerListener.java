/*
 * Receives the date picked in a date picker, stores it on the offline payment request activity and
 * writes it, zero-padded, into the given date input.
 */
package app.fundtransfer.api;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.activity.fundtransfer.PaymentRequestOfflineActivity;

public class OfflineDatePickerListener implements DatePickerDialog.OnDateSetListener {

    private final PaymentRequestOfflineActivity activity;
    private final TextInputEditText dateInput;

    public OfflineDatePickerListener(PaymentRequestOfflineActivity activity,
                                     TextInputEditText dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
        activity.year = y;
        // The picker's month is 0-based, so 1 is added for display. Example: m = 2 and d = 5 give
        // month "03" and day "05".
        activity.month = m + 1;
        activity.day = d;

        String day;
        String month;

        // Values below 10 get a leading zero so the text keeps two digits.
        if (d < 10) {
            day = "0" + activity.day;
        } else {
            day = String.valueOf(d);
        }

        if (activity.month < 10) {
            month = "0" + activity.month;
        } else {
            month = String.valueOf(activity.month);
        }

        // Written as year-month-day
        dateInput.setText(activity.year + "-" + month + "-" + day);
        // The next picker opens on the picked month, which it reads 0-based.
        activity.month = m;
    }

}
