package app.pan.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.google.android.material.textfield.TextInputEditText;

import in.ind.bharatpays.activity.utipan.PurchaseCouponHistoryActivity;

/**
 * Writes the picked date back to the coupon history activity and shows it as yyyy-MM-dd.
 */
public class PurchaseCouponHistoryDateListener implements DatePickerDialog.OnDateSetListener {
    public final PurchaseCouponHistoryActivity activity;
    public final TextInputEditText dateInput;

    public PurchaseCouponHistoryDateListener(PurchaseCouponHistoryActivity activity, TextInputEditText dateInput) {
        this.activity = activity;
        this.dateInput = dateInput;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        PurchaseCouponHistoryActivity currentActivity = this.activity;
        currentActivity.year = year;
        // The picker's month is 0-based; adding one gives the calendar month, so 5 becomes 6.
        currentActivity.month = month + 1;
        currentActivity.day = day;
        // Values under ten get a leading zero, so day 1 and month 6 read "01" and "06".
        String dayText = day < 10
                ? "0" + currentActivity.day
                : String.valueOf(day);
        String monthText = currentActivity.month < 10
                ? "0" + currentActivity.month
                : String.valueOf(currentActivity.month);
        dateInput.setText(currentActivity.year + "-" + monthText + "-" + dayText);
    }
}
