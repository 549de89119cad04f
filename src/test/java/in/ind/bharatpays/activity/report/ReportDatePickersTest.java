/*
 * Checks, on each report screen that has a date range, that picking a date writes it to the from
 * field and that the to field's picker then opens on that same month and day. The static check is
 * shared with RechargeReportActivityTest. The test here walks to each report from the dashboard
 * drawer's History children and from the bill-payment hub.
 */
package in.ind.bharatpays.activity.report;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.TextView;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.dashboard.DashboardScreens;
import in.ind.bharatpays.activity.recharge.BillPayMainActivity;

import org.junit.Test;

/**
 * Each report keeps the picked month 1-based and opens its picker on the date its field shows.
 */
public class ReportDatePickersTest extends ReportTest {

    public static void picksAndReopensOnThePickedDate(Activity report) {
        pick(report, R.id.et_from_date, 2026, 2, 15);
        assertEquals("2026-03-15", ((TextView) report.findViewById(R.id.et_from_date)).getText().toString());
        DatePickerDialog picker = picker(report, R.id.et_to_date);
        // The class name is the failure message, so a failing report is named; the picker's month
        // index 2 is the month the field shows as 03, since the picker counts months from zero.
        assertEquals(report.getClass().getSimpleName(), 2, picker.getDatePicker().getMonth());
        assertEquals(15, picker.getDatePicker().getDayOfMonth());
        picker.dismiss();
    }

    @Test
    public void everyReportsPickerOpensOnTheMonthLastPicked() throws Exception {
        dashboard();
        picksAndReopensOnThePickedDate(history(0, WalletReportActivity.class));
        picksAndReopensOnThePickedDate(history(1, TradeReportActivity.class));
        picksAndReopensOnThePickedDate(history(2, AepsReportActivity.class));
        picksAndReopensOnThePickedDate(history(3, FundTxnReportActivity.class));
        DashboardScreens.clickEntry(main, 0, R.id.tv_bill_payment);
        BillPayMainActivity hub = follow(main, BillPayMainActivity.class);
        hub.findViewById(R.id.cv_transaction_history).performClick();
        picksAndReopensOnThePickedDate(follow(hub, ElectricityReportActivity.class));
    }
}
