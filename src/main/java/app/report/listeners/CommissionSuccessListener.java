package app.report.listeners;

import app.model.ServiceDataResponse;

import in.ind.bharatpays.activity.report.CommisionActivity;

import java.util.ArrayList;

/**
 * Stores the five commission lists when status is "1", then reloads the screen either way.
 */
public class CommissionSuccessListener implements c.a.b.p.b_2 {

    public final CommisionActivity activity;

    public CommissionSuccessListener(CommisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        ServiceDataResponse commissionReportResponse = (ServiceDataResponse) c.a.a.a.a_2.A((String) response, ServiceDataResponse.class);
        String status = commissionReportResponse.success;
        // On any other status the earlier lists stay in place; a null status would throw.
        if (status.equals("1")) {
            // The lists are taken straight from the response, not copied.
            activity.rechargeCommissions = (ArrayList) commissionReportResponse.rechargeData;
            activity.aepsCommissions = (ArrayList) commissionReportResponse.aepsData;
            activity.psaCommissions = (ArrayList) commissionReportResponse.psaData;
            activity.bankSettlementCommissions = (ArrayList) commissionReportResponse.settlementData;
            activity.electricityCommissions = (ArrayList) commissionReportResponse.eleData;
        }
        CommisionActivity.reloadReport(activity);
    }
}
