/*
 * Parses the commission reply and, when status is "1", points five activity fields at the parsed
 * lists. Any other status leaves those fields as they were. Either way the progress dialog is then
 * hidden.
 */
package app.report.listeners;

import app.model.ServiceDataResponse;

import in.ind.bharatpays.activity.report.CommisionActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.ArrayList;

public class CommissionSuccessListener implements com.android.volley.Response.Listener {

    public final CommisionActivity activity;

    public CommissionSuccessListener(CommisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        ServiceDataResponse commissionReportResponse = AppUtils.fromJson((String) response, ServiceDataResponse.class);
        String status = commissionReportResponse.success;
        if (status.equals("1")) {
            // Each raw ArrayList cast assigns the parsed list itself, not a copy. It throws
            // ClassCastException if a list is of another List type at run time.
            activity.rechargePlans = (ArrayList) commissionReportResponse.rechargeData;
            activity.aepsLimits = (ArrayList) commissionReportResponse.aepsData;
            activity.psaPrices = (ArrayList) commissionReportResponse.psaData;
            activity.settlementSlabs = (ArrayList) commissionReportResponse.settlementData;
            activity.electricityLimits = (ArrayList) commissionReportResponse.eleData;
        }
        CommisionActivity.hideProgress(activity);
    }
}
