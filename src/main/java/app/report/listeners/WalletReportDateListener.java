package app.report.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.activity.report.WalletReportActivity;

/**
 * Writes the picked date back to the wallet report activity and shows it as yyyy-MM-dd.
 */
public class WalletReportDateListener implements DatePickerDialog.OnDateSetListener {
    public final WalletReportActivity activity;
    public final TextInputEditText dateInput;

    public WalletReportDateListener(WalletReportActivity activity, TextInputEditText dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        WalletReportActivity currentActivity = this.activity;
        currentActivity.year = year;
        // DatePicker gives months 0 to 11; one is added, so December (11) is stored as 12.
        currentActivity.month = month + 1;
        currentActivity.day = day;
        // Values under ten get a leading zero, so day 9 becomes "09".
        String dayText = day < 10
                ? "0" + currentActivity.day
                : String.valueOf(day);
        String monthText = currentActivity.month < 10
                ? "0" + currentActivity.month
                : String.valueOf(currentActivity.month);
        dateInput.setText(currentActivity.year + "-" + monthText + "-" + dayText);
    }
}
