/*
 * Binds each TransactionItem in a list to one row of the item_aeps_report layout. It copies the
 * item's text fields into the row and colours a status strip by status. onCreateViewHolder
 * inflates the row and caches its views in AepsReportViewHolder, and onBindViewHolder fills those
 * views for a position. Each bind attaches a new AepsSeeMoreListener tied to that holder, which
 * shows or hides the row's details section. The list is kept by reference, so a caller that
 * changes it must notify the adapter itself.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TransactionItem;

import in.ind.bharatpays.R;

import java.util.ArrayList;

public class AepsReportAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the caller. Its size is the row count and positions index it directly, so a null
     * list makes getItemCount throw.
     */
    public ArrayList<TransactionItem> items;

    public AepsReportAdapter(ArrayList<TransactionItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates AepsReportViewHolder
        // instances.
        AepsReportViewHolder viewHolder = (AepsReportViewHolder) holder;
        TransactionItem item = items.get(position);
        // The fields go to setText unchanged, with no formatting or defaults applied.
        String txnTypeStr = item.txnType;
        String available = item.accountBalance;
        String txnId = item.merchantTxnId;
        String amountStr = item.amount;
        String date = item.createdAt;
        String status = item.status;
        String orderId = item.orderId;
        String remark = item.remark;

        viewHolder.txnType.setText(txnTypeStr);
        // The amount is written with a rupee prefix.
        viewHolder.amount.setText("₹" + amountStr);
        viewHolder.txnId.setText(txnId);
        viewHolder.date.setText(date);
        viewHolder.status.setText(status);
        viewHolder.orderId.setText(orderId);
        viewHolder.remark.setText(remark);
        viewHolder.availableBalance.setText(available);

        // A null status throws here. Only SUCCESS, PENDING and FAILED set a colour; for other
        // values a recycled row keeps its previous colour.
        if (status.equalsIgnoreCase("SUCCESS")) {
            viewHolder.statusLayout.setBackgroundColor(Color.parseColor("#4CAF50"));
        }
        if (status.equalsIgnoreCase("PENDING")) {
            viewHolder.statusLayout.setBackgroundColor(Color.parseColor("#FFC107"));
        }
        if (status.equalsIgnoreCase("FAILED")) {
            viewHolder.statusLayout.setBackgroundColor(Color.parseColor("#F44336"));
        }
        // An empty status is shown as the literal text null, and it matches none of the colour
        // branches above.
        if (status.equalsIgnoreCase("")) {
            viewHolder.status.setText("null");
        }

        // The listener captures only the holder, so the expanded state belongs to the view, not
        // the item, and this bind does not reset it when a row is recycled.
        viewHolder.seeMoreButton.setOnClickListener(new AepsSeeMoreListener(this, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aeps_report, parent, false);
        return new AepsReportViewHolder(view);
    }

    /**
     * Looks up each view once per inflated row, so later binds need no findViewById calls.
     */
    public static class AepsReportViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout statusLayout;
        public TextView txnType;
        public TextView amount;
        public TextView date;
        public TextView status;
        public TextView orderId;
        public TextView txnId;
        public TextView availableBalance;
        public TextView seeMoreButton;
        public TextView remark;
        public LinearLayout detailsLayout;

        public AepsReportViewHolder(View view) {
            super(view);
            txnType = view.findViewById(R.id.tv_txn_type);
            amount = view.findViewById(R.id.tv_amount);
            date = view.findViewById(R.id.tv_date);
            status = view.findViewById(R.id.tv_status);
            orderId = view.findViewById(R.id.tv_order_id);
            txnId = view.findViewById(R.id.tv_txn_id);
            availableBalance = view.findViewById(R.id.tv_available_balance);
            seeMoreButton = view.findViewById(R.id.tv_see_more);
            remark = view.findViewById(R.id.tv_remark);
            // This is the section that AepsSeeMoreListener shows and hides.
            detailsLayout = view.findViewById(R.id.ll_3);
            statusLayout = view.findViewById(R.id.lay_status);
        }
    }
}
