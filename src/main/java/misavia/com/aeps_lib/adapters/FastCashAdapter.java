/*
 * Shows preset cash amounts as tappable labels and hands the tapped amount string straight to an
 * AmountSelectListener. Unlike the bank and device adapters, it keeps no selection state: each
 * amount is plain text, and a tap only reports it and refreshes the list. isViewClickable lets the
 * caller ignore taps.
 */
package misavia.com.aeps_lib.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import misavia.com.aeps_lib.R;

public class FastCashAdapter extends RecyclerView.Adapter<FastCashAdapter.MyViewHolder> {

    /**
     * Amounts stay strings and are passed to the listener exactly as displayed.
     */
    public ArrayList<String> amounts = new ArrayList<>();
    public AmountSelectListener selectListener;
    public boolean isViewClickable = true;

    public interface AmountSelectListener {
        void onAmountSelect(String amount);
    }

    /**
     * Copies amounts into its own list; a null list throws.
     */
    public FastCashAdapter(AmountSelectListener selectListener, ArrayList<String> amounts) {
        this.amounts.addAll(amounts);
        this.selectListener = selectListener;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView fastCashAmount;


        public MyViewHolder(View itemView) {
            super(itemView);
            fastCashAmount = itemView.findViewById(R.id.cashAmount);

        }


    }


    /**
     * The listener runs before the refresh; nothing in the list changes, so the refresh only
     * rebinds the same text.
     */
    private void updateClick(String amount) {
        selectListener.onAmountSelect(amount);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.fastCashAmount.setText(amounts.get(position));

        // The click is set on the text view itself rather than on a row container.
        holder.fastCashAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isViewClickable) {
                    updateClick(amounts.get(position));
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fast_cash_item_view, parent, false);
        return new MyViewHolder(itemView);
    }

}
