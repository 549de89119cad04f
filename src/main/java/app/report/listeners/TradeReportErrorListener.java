package app.report.listeners;

import android.view.View;

import in.ind.bharatpays.activity.report.TradeReportActivity;

/**
 * On a failed request, shows the error text and hides every progress indicator.
 */
public class TradeReportErrorListener implements c.a.b.p.a_2 {
    public final TradeReportActivity activity;

    public TradeReportErrorListener(TradeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u volleyError) {
        TradeReportActivity.showErrorMessage(activity, c.a.a.a.a_2.j("error : ")
                .append(volleyError.getMessage()).toString());
        activity.dismissProgress();
        activity.progressBar.setVisibility(View.GONE);
    }
}
