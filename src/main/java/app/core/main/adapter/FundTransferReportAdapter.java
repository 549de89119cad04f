/*
 * Binds each FundTransfer in the given list to an inflated row and sets the row's texts. The
 * status is coloured through statusColor, which the electricity report also uses.
 * TransferViewHolder looks up the row's eight views once per inflated row, so a bind only sets
 * text.
 */
package app.core.main.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FundTransfer;

import in.ind.bharatpays.R;

import java.util.ArrayList;

/**
 * Lists the agent's fund transfers: where to, how, the amount, the status with its colour, the
 * bank's reference and the remark.
 */
public class FundTransferReportAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself: the adapter reads its size and entries on each count and bind.
     */
    public ArrayList<FundTransfer> items;

    public FundTransferReportAdapter(ArrayList<FundTransfer> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false lets RecyclerView add the row itself; parent only supplies the layout parameters.
        return new TransferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fund_transfer_report, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransferViewHolder vh = (TransferViewHolder) holder;
        FundTransfer item = items.get(position);
        vh.type.setText(item.type);
        vh.amount.setText("₹" + item.amount);
        vh.date.setText(item.createdAt);
        vh.status.setText(item.status);
        // statusColor returns a "#RRGGBB" string, which Color.parseColor turns into the colour
        // int.
        vh.status.setTextColor(Color.parseColor(statusColor(item.status)));
        vh.acNo.setText("A/c No : " + item.acNo);
        vh.txnType.setText(item.txnType);
        vh.utr.setText("UTR : " + item.utr);
        vh.remark.setText(item.parentRemark);
    }

    /** Success green, pending amber, anything else red. */
    public static String statusColor(String status) {
        // equalsIgnoreCase means "SUCCESS" or "success" also turns green. A null status matches
        // neither test and gets red.
        if ("Success".equalsIgnoreCase(status)) {
            return "#4CAF50";
        }
        // For example "pending" gives "#FFC107", while "Failed" falls through to "#F44336".
        return "Pending".equalsIgnoreCase(status) ? "#FFC107" : "#F44336";
    }

    public static class TransferViewHolder extends RecyclerView.ViewHolder {
        public TextView type, amount, date, status, acNo, txnType, utr, remark;

        public TransferViewHolder(View view) {
            super(view);
            type = view.findViewById(R.id.tv_type);
            amount = view.findViewById(R.id.tv_amount);
            date = view.findViewById(R.id.tv_date);
            status = view.findViewById(R.id.tv_status);
            acNo = view.findViewById(R.id.tv_ac_no);
            txnType = view.findViewById(R.id.tv_txn_type);
            utr = view.findViewById(R.id.tv_utr);
            remark = view.findViewById(R.id.tv_remark);
        }
    }
}
