/*
 * Shows settlement charge slabs as a table whose first row is a fixed header and whose later rows
 * each show one slab's minimum, maximum, IMPS and NEFT/RTGS values. getItemCount adds the header
 * row, and every row uses the same layout. onBindViewHolder sets each cell's background, text,
 * colour and typeface in both branches, because a recycled holder may move between header and
 * data. Beside the slab list no state is kept.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SettlementSlab;

import in.ind.bharatpays.R;

import java.util.ArrayList;
import java.util.List;

public class SettlementAdapter extends RecyclerView.Adapter {
    /**
     * The constructor's list, not copied; table row n shows items[n-1].
     */
    public List<SettlementSlab> items;

    public SettlementAdapter(ArrayList<SettlementSlab> items){
        this.items = items;
    }

    // One extra row for the table header
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout and one holder type serve both the header and the data rows.
        return new SettlementViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settelement, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SettlementViewHolder.
        SettlementViewHolder vh = (SettlementViewHolder) holder;

        // The bound position decides the header, the same position the data branch reads its item
        // by.
        if (position == 0) {

            // Header cells take the header background and data cells the cell background, each set
            // on every bind.
            vh.srNo.setBackgroundResource(R.drawable.table_content_header_bg);
            vh.minimum.setBackgroundResource(R.drawable.table_content_header_bg);
            vh.maximum.setBackgroundResource(R.drawable.table_content_header_bg);
            vh.imps.setBackgroundResource(R.drawable.table_content_header_bg);
            vh.neftRtgs.setBackgroundResource(R.drawable.table_content_header_bg);

            vh.srNo.setText("Sr No");
            vh.minimum.setText("Minimum");
            vh.maximum.setText("Maximum");
            vh.imps.setText("IMPS");
            vh.neftRtgs.setText("NEFT/RTGS");

            // The header text is set to white and bold; data rows set it back to the cells' dark
            // plain text, so a holder recycled from the header does not keep that styling.
            vh.srNo.setTextColor(Color.parseColor("#FFFFFF"));
            vh.minimum.setTextColor(Color.parseColor("#FFFFFF"));
            vh.maximum.setTextColor(Color.parseColor("#FFFFFF"));
            vh.imps.setTextColor(Color.parseColor("#FFFFFF"));
            vh.neftRtgs.setTextColor(Color.parseColor("#FFFFFF"));

            vh.srNo.setTypeface(null, Typeface.BOLD);
            vh.minimum.setTypeface(null, Typeface.BOLD);
            vh.maximum.setTypeface(null, Typeface.BOLD);
            vh.imps.setTypeface(null, Typeface.BOLD);
            vh.neftRtgs.setTypeface(null, Typeface.BOLD);
        } else {
            // Position 1 reads items[0]; with two slabs the table has rows 0 to 2, and indices 0
            // and 1 are read.
            SettlementSlab item = items.get(position - 1);
            String minimum = item.min;
            String maximum = item.max;
            String imps = item.imps;
            // Values are shown as received, as strings from the slab with no formatting.
            String neftRtgs = item.nr;

            vh.srNo.setBackgroundResource(R.drawable.table_content_cell_bg);
            vh.minimum.setBackgroundResource(R.drawable.table_content_cell_bg);
            vh.maximum.setBackgroundResource(R.drawable.table_content_cell_bg);
            vh.imps.setBackgroundResource(R.drawable.table_content_cell_bg);
            vh.neftRtgs.setBackgroundResource(R.drawable.table_content_cell_bg);

            // The serial number is the position, one-based for data rows: the first slab shows
            // "1", and an empty list shows only the header.
            vh.srNo.setText(String.valueOf(position));
            vh.minimum.setText(minimum);
            vh.maximum.setText(maximum);
            vh.imps.setText(imps);
            vh.neftRtgs.setText(neftRtgs);

            vh.srNo.setTextColor(Color.parseColor("#212121"));
            vh.minimum.setTextColor(Color.parseColor("#212121"));
            vh.maximum.setTextColor(Color.parseColor("#212121"));
            vh.imps.setTextColor(Color.parseColor("#212121"));
            vh.neftRtgs.setTextColor(Color.parseColor("#212121"));

            vh.srNo.setTypeface(null, Typeface.NORMAL);
            vh.minimum.setTypeface(null, Typeface.NORMAL);
            vh.maximum.setTypeface(null, Typeface.NORMAL);
            vh.imps.setTypeface(null, Typeface.NORMAL);
            vh.neftRtgs.setTypeface(null, Typeface.NORMAL);
        }

    }

    /**
     * Inner class, so each holder keeps a reference to the adapter; it caches the five cell views,
     * looked up once per row.
     */
    public class SettlementViewHolder extends RecyclerView.ViewHolder {
        public TextView srNo;
        public TextView minimum;
        public TextView maximum;
        public TextView imps;
        public TextView neftRtgs;

        public SettlementViewHolder(View itemView) {
            super(itemView);
            srNo = itemView.findViewById(R.id.txtSrNo);
            minimum = itemView.findViewById(R.id.txtMinimum);
            maximum = itemView.findViewById(R.id.txtMaximum);
            imps = itemView.findViewById(R.id.txtImps);
            neftRtgs = itemView.findViewById(R.id.txtNr);

        }
    }
}
