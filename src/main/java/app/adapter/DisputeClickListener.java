/*
 * Opens a cancelable dispute dialog for the report row at the stored position, passing "RR" and
 * that row's id to DisputeDialog and showing it on the activity behind the adapter's context.
 */
package app.adapter;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.net.DisputeDialog;

public class DisputeClickListener implements View.OnClickListener {
    public final RechargeReportAdapter adapter;
    public final int position;

    public DisputeClickListener(RechargeReportAdapter reportAdapter, int position) {
        this.adapter = reportAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String orderId = adapter.items.get(position).id;
        DialogFragment dialog = new DisputeDialog("RR", orderId);
        // The cast needs the adapter's context to be a FragmentActivity.
        dialog.show(((FragmentActivity) adapter.context).getSupportFragmentManager(), "dialog");
        dialog.setCancelable(true);
    }
}
