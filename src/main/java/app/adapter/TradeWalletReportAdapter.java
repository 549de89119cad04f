package app.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.LedgerItem;

import in.ind.bharatpays.R;

import java.util.ArrayList;

/**
 * Lists wallet ledger entries. Entries marked credit are shown in green with a "+" and debits in
 * red with a "-".
 */
public class TradeWalletReportAdapter extends RecyclerView.Adapter {
    public ArrayList<LedgerItem> items;

    public TradeWalletReportAdapter(ArrayList<LedgerItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because onCreateViewHolder always builds a TradeWalletViewHolder.
        TradeWalletViewHolder viewHolder = (TradeWalletViewHolder) holder;
        LedgerItem item = items.get(position);
        String amountStr = item.amount;
        String date = item.createdAt;
        String orderId = item.orderId;
        String type = item.type;
        String txnTypeStr = item.txnType;
        // Balance is HTML with a non-breaking space and a bold rupee amount, so it must go through
        // Html.fromHtml and not plain setText.
        String balanceStr = "Balance : &nbsp;<b>₹" + item.balance + "</b>";
        String orderIdStr = "Order Id : &nbsp;" + orderId;

        viewHolder.txnType.setText(txnTypeStr);
        viewHolder.date.setText(date);
        // Order id text is HTML because of the &nbsp; entity.
        viewHolder.orderId.setText(Html.fromHtml(orderIdStr));
        viewHolder.balance.setText(Html.fromHtml(balanceStr));

        // A null type throws here. A value other than C or D sets no amount text or colour,
        // so a recycled row keeps the previous row's amount and colours.
        if (type.equalsIgnoreCase("C")) {
            // The amount is parsed as HTML, so any markup in it is rendered.
            viewHolder.amount.setText(Html.fromHtml("+" + amountStr));
            viewHolder.amount.setTextColor(Color.parseColor("#4CAF50"));
            viewHolder.transTypeView.setBackgroundColor(Color.parseColor("#4CAF50"));
        }
        if (type.equalsIgnoreCase("D")) {
            // The debit amount is written as plain text, not the HTML path used for credits, so
            // the two branches can format differently.
            viewHolder.amount.setText("-" + amountStr);
            viewHolder.amount.setTextColor(Color.parseColor("#F44336"));
            viewHolder.transTypeView.setBackgroundColor(Color.parseColor("#F44336"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This uses the same row layout as WalletReportAdapter, so the view ids below must match
        // that layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_wallet_report, parent, false);
        return new TradeWalletViewHolder(view);
    }

    /**
     * Caches the row views once per holder so binding does not search the view tree again.
     */
    public static class TradeWalletViewHolder extends RecyclerView.ViewHolder {
        public TextView txnType;
        public TextView amount;
        public TextView date;
        public TextView orderId;
        public View transTypeView;
        public TextView balance;

        public TradeWalletViewHolder(View view) {
            super(view);
            txnType = view.findViewById(R.id.tv_txn_type);
            amount = view.findViewById(R.id.tv_amount);
            date = view.findViewById(R.id.tv_date);
            orderId = view.findViewById(R.id.tv_order_id);
            transTypeView = view.findViewById(R.id.view_transtype);
            balance = view.findViewById(R.id.tv_balance);
        }
    }
}
