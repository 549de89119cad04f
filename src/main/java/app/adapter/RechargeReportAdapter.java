/*
 * Binds recharge transactions, one per row with no header, to a card showing the transaction's
 * fields, a coloured status strip and a dispute control. onBindViewHolder picks the strip colour
 * and button visibility from the status, then lets an existing dispute status override the button.
 * It attaches two listeners on every bind: RechargeSeeMoreListener toggles the holder's details
 * section, and DisputeClickListener opens a dispute dialog using this adapter's items and context.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.model.TxnRecord;

import in.ind.bharatpays.R;

import java.util.ArrayList;

public class RechargeReportAdapter extends RecyclerView.Adapter {
    /**
     * Read by position at bind time and again by DisputeClickListener when the dispute button is
     * tapped.
     */
    public ArrayList<TxnRecord> items;
    /**
     * Must be a FragmentActivity for the dispute dialog to show, since DisputeClickListener casts
     * it.
     */
    public Context context;

    public RechargeReportAdapter(Context context, ArrayList<TxnRecord> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_report, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ReportViewHolder vh = (ReportViewHolder) viewHolder;

        TxnRecord tx = items.get(position);
        String mobile = tx.mobile;
        String operator = tx.oprName;
        String amount = tx.amount;
        String date = tx.createdAt;
        String status = tx.status;
        String orderId = tx.orderId;
        String txId = tx.txnId;
        String opTxId = tx.oprTxnId;
        String remark = tx.remark;
        String disputeStatus = tx.disputeStatus;

        vh.mobile.setText(mobile);
        vh.operator.setText(operator);
        // The amount is shown as received with a rupee sign in front; a null amount shows as
        // "₹null" by string concatenation.
        vh.amount.setText("₹" + amount);
        vh.date.setText(date);
        vh.status.setText(status);
        vh.orderId.setText(orderId);
        vh.txnId.setText(txId);
        vh.optTxnId.setText(opTxId);

        vh.remark.setText(remark);
        // This plain text is replaced by the "Dispute: " form below when the status is non-empty,
        // and the view is hidden otherwise.
        vh.disputeStatus.setText(disputeStatus);

        // The status is matched without regard to case. A status other than these three shows no
        // strip colour and no dispute button, as a new row does. A null status throws here.
        vh.layStatus.setBackgroundColor(Color.TRANSPARENT);
        vh.btnDispute.setVisibility(View.GONE);
        // Only a success status shows the dispute button: "SUCCESS" gives the green strip and a
        // visible button, while "Pending" and "FAILED" each get their own colour with the button
        // hidden.
        if (status.equalsIgnoreCase("Success")) {
            vh.layStatus.setBackgroundColor(Color.parseColor("#4CAF50"));
            vh.btnDispute.setVisibility(View.VISIBLE);
        }
        if (status.equalsIgnoreCase("Pending")) {
            vh.layStatus.setBackgroundColor(Color.parseColor("#FFC107"));
            vh.btnDispute.setVisibility(View.GONE);
        }
        if (status.equalsIgnoreCase("failed")) {
            vh.layStatus.setBackgroundColor(Color.parseColor("#F44336"));
            vh.btnDispute.setVisibility(View.GONE);
        }
        // An existing dispute replaces the dispute button with its status
        if (disputeStatus != null && !disputeStatus.equals("")) {
            vh.btnDispute.setVisibility(View.GONE);
            vh.disputeStatus.setVisibility(View.VISIBLE);
            vh.disputeStatus.setText("Dispute: " + disputeStatus);
        }else {
            vh.disputeStatus.setVisibility(View.GONE);
        }


        // New listeners are made on each bind, replacing those from the holder's previous row; the
        // dispute listener captures this position.
        vh.seeMore.setOnClickListener(new RechargeSeeMoreListener(this, vh));
        vh.btnDispute.setOnClickListener(new DisputeClickListener(this, position));
    }

    /**
     * Static, so it holds no reference to the adapter; RechargeSeeMoreListener keeps one holder to
     * toggle its details.
     */
    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView mobile;
        public TextView operator;
        public TextView amount;
        public TextView date;
        public TextView remark;
        public TextView status;
        public TextView seeMore;
        public TextView orderId;
        public TextView txnId;
        public TextView optTxnId;
        public LinearLayout layDetails;
        public LinearLayout layStatus;
        public MaterialButton btnDispute;
        public TextView disputeStatus;

        public ReportViewHolder(View view) {
            super(view);
            mobile = view.findViewById(R.id.tv_mobile);
            amount = view.findViewById(R.id.tv_amount);
            operator = view.findViewById(R.id.tv_Operator);
            date = view.findViewById(R.id.tv_date);
            status = view.findViewById(R.id.tv_status);
            orderId = view.findViewById(R.id.tv_order_id);
            txnId = view.findViewById(R.id.tv_txn_id);
            optTxnId = view.findViewById(R.id.tv_opt_txn_id);
            seeMore = view.findViewById(R.id.tv_see_more);
            remark = view.findViewById(R.id.tv_remark);
            layStatus = view.findViewById(R.id.lay_status);
            // Only RechargeSeeMoreListener changes this section's visibility; binding leaves it as
            // it was.
            layDetails = view.findViewById(R.id.ll_3);
            btnDispute = view.findViewById(R.id.btn_dispute);
            disputeStatus = view.findViewById(R.id.tv_dispute_status);

        }
    }

}
