package app.report.listeners;

import android.view.View;

import in.ind.bharatpays.activity.report.FundTxnReportActivity;

/**
 * Shows the network error and stops both progress indicators.
 */
public class FundTxnErrorListener implements c.a.b.p.a_2 {

    public final FundTxnReportActivity activity;

    public FundTxnErrorListener(FundTxnReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u error) {
        // The message reads "error : " followed by the error text.
        String msg = c.a.a.a.a_2.j("error : ").append(error.getMessage()).toString();
        FundTxnReportActivity.showMessage(activity, msg);
        activity.dismissProgress();
        activity.progressBar.setVisibility(View.GONE);
    }
}
