/*
 * Binds each DueItem to an inflated row of the electricity report. It shares
 * FundTransferReportAdapter.statusColor, so both reports colour a status alike. The dispute line
 * appears only for items with a dispute status, and BillViewHolder finds the row's eight views
 * once per inflated row.
 */
package app.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.main.adapter.FundTransferReportAdapter;
import app.model.DueItem;

import in.ind.bharatpays.R;

import java.util.ArrayList;

/**
 * Lists the agent's electricity bill payments: board, customer number and name, amount, due date,
 * the status with its colour, the remark and a dispute's status when one is raised.
 */
public class ElectricityReportAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, in place of the parent's context.
     */
    public Context context;
    public ArrayList<DueItem> items;

    public ElectricityReportAdapter(Context context, ArrayList<DueItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false leaves adding the row to RecyclerView; parent only supplies the layout parameters.
        return new BillViewHolder(LayoutInflater.from(context).inflate(R.layout.item_electricity_report, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillViewHolder vh = (BillViewHolder) holder;
        DueItem item = items.get(position);
        vh.operator.setText(item.operator);
        vh.amount.setText("₹" + item.amount);
        // The customer number and the name share one view, two spaces apart.
        vh.customer.setText(item.customerId + "  " + item.name);
        vh.dueDate.setText("Due Date : " + item.dueDate);
        vh.date.setText(item.createdAt);
        vh.status.setText(item.status);
        vh.status.setTextColor(android.graphics.Color.parseColor(FundTransferReportAdapter.statusColor(item.status)));
        vh.remark.setText(item.remark);
        // A null or empty dispute status counts as no dispute.
        boolean disputed = item.disputeStatus != null && !item.disputeStatus.isEmpty();
        // Visibility is set on every bind, because a recycled row may still show the dispute line
        // of an earlier item.
        vh.disputeStatus.setVisibility(disputed ? View.VISIBLE : View.GONE);
        // The text is set either way. For an item without a dispute the view stays gone, so the
        // text is not seen.
        vh.disputeStatus.setText("Dispute: " + item.disputeStatus);
    }

    public static class BillViewHolder extends RecyclerView.ViewHolder {
        public TextView operator, amount, customer, dueDate, date, status, remark, disputeStatus;

        public BillViewHolder(View view) {
            super(view);
            operator = view.findViewById(R.id.tv_operator);
            amount = view.findViewById(R.id.tv_amount);
            customer = view.findViewById(R.id.tv_customer);
            dueDate = view.findViewById(R.id.tv_due_date);
            date = view.findViewById(R.id.tv_date);
            status = view.findViewById(R.id.tv_status);
            remark = view.findViewById(R.id.tv_remark);
            disputeStatus = view.findViewById(R.id.tv_dispute_status);
        }
    }
}
