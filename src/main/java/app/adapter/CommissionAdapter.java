/*
 * Renders a table of AepsLimit ranges with a header row on top, using the single
 * item_aeps_commision layout for every row. Position 0 is the header and position n shows
 * items[n-1], so the row count is the list size plus one, and an empty list still shows the
 * header. Header rows and data rows share one view type. For that reason every bind sets the
 * background, text, colour and typeface of all four cells, so a recycled view never keeps the
 * other row kind's style.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AepsLimit;

import in.ind.bharatpays.R;

import java.util.ArrayList;
import java.util.List;

public class CommissionAdapter extends RecyclerView.Adapter {
    /**
     * Declared as a List but assigned the ArrayList the constructor receives. A null list throws
     * in getItemCount.
     */
    public List<AepsLimit> items;

    public CommissionAdapter(ArrayList<AepsLimit> items) {
        this.items = items;
    }

    // One extra row for the table header.
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aeps_commision, parent, false);
        return new CommissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only creates CommissionViewHolder instances.
        CommissionViewHolder viewHolder = (CommissionViewHolder) holder;
        // The bound position decides the header, the same position the data branch reads its item
        // by.
        if (position == 0) {
            viewHolder.srNo.setBackgroundResource(R.drawable.table_content_header_bg);
            viewHolder.minimum.setBackgroundResource(R.drawable.table_content_header_bg);
            viewHolder.maximum.setBackgroundResource(R.drawable.table_content_header_bg);
            viewHolder.commission.setBackgroundResource(R.drawable.table_content_header_bg);

            viewHolder.srNo.setText("Sr NO");
            viewHolder.minimum.setText("Minimum");
            viewHolder.maximum.setText("Maximum");
            viewHolder.commission.setText("Commision");

            viewHolder.srNo.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.minimum.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.maximum.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.commission.setTextColor(Color.parseColor("#FFFFFF"));

            viewHolder.srNo.setTypeface(null, Typeface.BOLD);
            viewHolder.minimum.setTypeface(null, Typeface.BOLD);
            viewHolder.maximum.setTypeface(null, Typeface.BOLD);
            viewHolder.commission.setTypeface(null, Typeface.BOLD);
        } else {
            // The offset of one skips the header: position 1 reads items[0], and position 3 reads
            // items[2].
            AepsLimit limit = items.get(position - 1);
            String minimumStr = limit.min;
            String maximumStr = limit.max;
            // The commission column shows each limit's retailer field.
            String commissionStr = limit.retailer;

            viewHolder.srNo.setBackgroundResource(R.drawable.table_content_cell_bg);
            viewHolder.minimum.setBackgroundResource(R.drawable.table_content_cell_bg);
            viewHolder.maximum.setBackgroundResource(R.drawable.table_content_cell_bg);
            viewHolder.commission.setBackgroundResource(R.drawable.table_content_cell_bg);

            // The serial number is the adapter position itself, which already counts from 1 for
            // data rows, so items[0] is numbered 1.
            viewHolder.srNo.setText(String.valueOf(position));
            viewHolder.minimum.setText(minimumStr);
            viewHolder.maximum.setText(maximumStr);
            viewHolder.commission.setText(commissionStr);

            // These colour and typeface resets undo the header's white bold text when a view that
            // showed the header is reused for a data row.
            viewHolder.srNo.setTextColor(Color.parseColor("#212121"));
            viewHolder.minimum.setTextColor(Color.parseColor("#212121"));
            viewHolder.maximum.setTextColor(Color.parseColor("#212121"));
            viewHolder.commission.setTextColor(Color.parseColor("#212121"));

            viewHolder.srNo.setTypeface(null, Typeface.NORMAL);
            viewHolder.minimum.setTypeface(null, Typeface.NORMAL);
            viewHolder.maximum.setTypeface(null, Typeface.NORMAL);
            viewHolder.commission.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the adapter that
     * created it.
     */
    public class CommissionViewHolder extends RecyclerView.ViewHolder {
        public TextView srNo;
        public TextView minimum;
        public TextView maximum;
        public TextView commission;

        public CommissionViewHolder(View view) {
            super(view);
            srNo = view.findViewById(R.id.txtSrNo);
            minimum = view.findViewById(R.id.txtMinimum);
            maximum = view.findViewById(R.id.txtMaximum);
            commission = view.findViewById(R.id.txtCommision);
        }
    }
}
