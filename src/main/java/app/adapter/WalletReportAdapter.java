/*
 * Lists wallet Transaction entries using the item_trade_wallet_report row layout. Each bind writes
 * the type, date, order id and balance, then signs and colours the amount by the entry's credit or
 * debit flag. Order id and balance are built as HTML snippets and passed through Html.fromHtml.
 * onCreateViewHolder inflates the row, and WalletViewHolder caches its views for each bind.
 */
package app.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Transaction;

import in.ind.bharatpays.R;

import java.util.ArrayList;

public class WalletReportAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the caller and indexed directly by position, so a null list makes getItemCount
     * throw.
     */
    public ArrayList<Transaction> items;

    public WalletReportAdapter(ArrayList<Transaction> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WalletViewHolder viewHolder = (WalletViewHolder) holder;
        Transaction transaction = items.get(position);
        String amountStr = transaction.amount;
        String date = transaction.date;
        String orderId = transaction.orderId;
        // This flag picks the sign, compared without regard to case: type c with amount 100 shows
        // +100, and type D shows -100.
        String type = transaction.creditDebit;
        String txnTypeStr = transaction.txnType;
        // Built as HTML with &nbsp; and bold tags, so Html.fromHtml is needed when this text is
        // shown.
        String balanceStr = "Balance : &nbsp;<b>₹" + transaction.balance + "</b>";
        // String concatenation turns a null orderId into the text null.
        String orderIdStr = "Order Id : &nbsp;" + orderId;

        viewHolder.txnType.setText(txnTypeStr);
        viewHolder.date.setText(date);
        viewHolder.orderId.setText(Html.fromHtml(orderIdStr));
        viewHolder.balance.setText(Html.fromHtml(balanceStr));

        // A null flag throws here. Any value other than C or D sets no amount text or colour, so a
        // recycled row shows the previous entry's amount.
        if (type.equalsIgnoreCase("C")) {
            viewHolder.amount.setText(Html.fromHtml("+" + amountStr));
            viewHolder.amount.setTextColor(Color.parseColor("#4CAF50"));
            viewHolder.transTypeView.setBackgroundColor(Color.parseColor("#4CAF50"));
        }
        if (type.equalsIgnoreCase("D")) {
            // Debit text is set as plain text, while credit text above goes through the HTML
            // path.
            viewHolder.amount.setText("-" + amountStr);
            viewHolder.amount.setTextColor(Color.parseColor("#F44336"));
            viewHolder.transTypeView.setBackgroundColor(Color.parseColor("#F44336"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This reuses the trade wallet row layout, so every id that WalletViewHolder looks up must
        // exist in it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_wallet_report, parent, false);
        return new WalletViewHolder(view);
    }

    /**
     * Caches the row's views once per inflation, so binds only set text and colours.
     */
    public static class WalletViewHolder extends RecyclerView.ViewHolder {
        public TextView txnType;
        public TextView amount;
        public TextView date;
        public TextView orderId;
        public View transTypeView;
        public TextView balance;

        public WalletViewHolder(View view) {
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
