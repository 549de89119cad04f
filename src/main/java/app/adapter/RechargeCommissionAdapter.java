/*
 * Shows recharge plans as a table. getItemCount adds one row for the header, onCreateViewHolder
 * inflates the same row layout for every position, and onBindViewHolder styles that row either as
 * the header or as the plan at position minus one. The header shows the Is Flat and Is Surcharge
 * columns as text labels, while plan rows swap those labels for checkboxes ticked from the plan's
 * flags. Beside the plan list the adapter keeps no state.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.RechargePlan;

import in.ind.bharatpays.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Table adapter for recharge plans where row 0 is a fixed header and row n shows items[n-1]. Every
 * shown view gets all of its visibility, background, text, text colour and typeface set, because
 * recycled holders move between the header and data roles.
 */
public class RechargeCommissionAdapter extends RecyclerView.Adapter {
    /**
     * The constructor's list, not copied; table row n reads items[n-1].
     */
    public List<RechargePlan> items;

    public RechargeCommissionAdapter(ArrayList<RechargePlan> items){
        this.items = items;
    }

    // One extra row for the table header
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One view type serves header and data rows alike, so any holder may later be bound to
        // either role.
        return new CommissionViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_commision, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CommissionViewHolder.
        CommissionViewHolder vh = (CommissionViewHolder) holder;

        // The bound position decides the header, the same position the data branch reads its item
        // by.
        if (position == 0) {
            // The header shows the flag columns as plain labels, so the checkboxes are hidden and
            // the text views shown; the data branch reverses all four.
            vh.ckIsSurcharge.setVisibility(View.GONE);
            vh.isSurcharge.setVisibility(View.VISIBLE);
            vh.ckIsFlat.setVisibility(View.GONE);
            vh.isFlat.setVisibility(View.VISIBLE);

            vh.srNo.setBackgroundResource(R.drawable.table_content_header_bg);
            vh.operatorName.setBackgroundResource(R.drawable.table_content_header_bg);
            vh.serviceType.setBackgroundResource(R.drawable.table_content_header_bg);
            vh.commission.setBackgroundResource(R.drawable.table_content_header_bg);
            vh.layIsFlat.setBackgroundResource(R.drawable.table_content_header_bg);
            vh.layIsSurcharge.setBackgroundResource(R.drawable.table_content_header_bg);

            // Header labels are fixed text; the isFlat and isSurcharge views only ever show text
            // here, since data rows hide them.
            vh.srNo.setText("Sr NO");
            vh.operatorName.setText("Operator Name");
            vh.serviceType.setText("Service Type");
            vh.commission.setText("Commision");
            vh.isFlat.setText("Is Flat");
            vh.isSurcharge.setText("Is Surcharge");


            // White bold text is set only for the header; data rows reset the four visible text
            // cells to dark plain text and leave the hidden flag labels as they are.
            vh.srNo.setTextColor(Color.parseColor("#FFFFFF"));
            vh.operatorName.setTextColor(Color.parseColor("#FFFFFF"));
            vh.serviceType.setTextColor(Color.parseColor("#FFFFFF"));
            vh.commission.setTextColor(Color.parseColor("#FFFFFF"));
            vh.isFlat.setTextColor(Color.parseColor("#FFFFFF"));
            vh.isSurcharge.setTextColor(Color.parseColor("#FFFFFF"));

            vh.srNo.setTypeface(null, Typeface.BOLD);
            vh.operatorName.setTypeface(null, Typeface.BOLD);
            vh.serviceType.setTypeface(null, Typeface.BOLD);
            vh.commission.setTypeface(null, Typeface.BOLD);
            vh.isFlat.setTypeface(null, Typeface.BOLD);
            vh.isSurcharge.setTypeface(null, Typeface.BOLD);


        } else {
            // Position 1 reads items[0], so a list of three plans gives positions 1 to 3 reading
            // indices 0 to 2.
            RechargePlan item = items.get(position - 1);
            String operatorName = item.oprName;
            String serviceType = item.serviceName;
            String commission = item.commission;
            String isFlat = item.flat;
            String isSurcharge = item.surcharge;

            vh.ckIsSurcharge.setVisibility(View.VISIBLE);
            vh.isSurcharge.setVisibility(View.GONE);
            vh.ckIsFlat.setVisibility(View.VISIBLE);
            vh.isFlat.setVisibility(View.GONE);

            vh.srNo.setBackgroundResource(R.drawable.table_content_cell_bg);
            vh.operatorName.setBackgroundResource(R.drawable.table_content_cell_bg);
            vh.serviceType.setBackgroundResource(R.drawable.table_content_cell_bg);
            vh.commission.setBackgroundResource(R.drawable.table_content_cell_bg);
            vh.layIsFlat.setBackgroundResource(R.drawable.table_content_cell_bg);
            vh.layIsSurcharge.setBackgroundResource(R.drawable.table_content_cell_bg);

            // The serial number is the adapter position itself, already one-based for data rows:
            // the first plan shows "1".
            vh.srNo.setText(String.valueOf(position));
            vh.operatorName.setText(operatorName);
            vh.serviceType.setText(serviceType);
            vh.commission.setText(commission);

            vh.srNo.setTextColor(Color.parseColor("#212121"));
            vh.operatorName.setTextColor(Color.parseColor("#212121"));
            vh.serviceType.setTextColor(Color.parseColor("#212121"));
            vh.commission.setTextColor(Color.parseColor("#212121"));

            vh.srNo.setTypeface(null, Typeface.NORMAL);
            vh.operatorName.setTypeface(null, Typeface.NORMAL);
            vh.serviceType.setTypeface(null, Typeface.NORMAL);
            vh.commission.setTypeface(null, Typeface.NORMAL);
            // A flag counts as set only when it is exactly the string "1"; "0", "true" or " 1"
            // leave the box unticked, and a null flag throws. Both outcomes set the state
            // explicitly, so a recycled checkbox never keeps an earlier row's tick.
            if (isFlat.equals("1")) {
                vh.ckIsFlat.setChecked(true);
            }else {
                vh.ckIsFlat.setChecked(false);
            }
            if (isSurcharge.equals("1")) {
                vh.ckIsSurcharge.setChecked(true);
            }else {
                vh.ckIsSurcharge.setChecked(false);
            }
        }

    }


    /**
     * Inner class, so each holder keeps a reference to its adapter; it caches one row's views so
     * binding does not repeat findViewById.
     */
    public class CommissionViewHolder extends RecyclerView.ViewHolder {
        public TextView srNo;
        public TextView operatorName;
        public TextView serviceType;
        public TextView commission;
        public TextView isFlat;
        public TextView isSurcharge;
        public CheckBox ckIsSurcharge;
        public CheckBox ckIsFlat;
        public LinearLayout layIsFlat;
        public LinearLayout layIsSurcharge;


        /**
         * Each view is found once here; each flag column has a text view, a checkbox and a
         * wrapping layout.
         */
        public CommissionViewHolder(View itemView) {
            super(itemView);
            srNo = itemView.findViewById(R.id.txtSrNo);
            operatorName = itemView.findViewById(R.id.txtOprName);
            serviceType = itemView.findViewById(R.id.txtServiceType);
            commission = itemView.findViewById(R.id.txtCommision);
            isFlat = itemView.findViewById(R.id.txtIsFlate);
            isSurcharge = itemView.findViewById(R.id.txtIsSurcharge);
            layIsSurcharge = itemView.findViewById(R.id.layIsSurcharge);
            ckIsSurcharge = itemView.findViewById(R.id.ckIsSurcharge);
            layIsFlat = itemView.findViewById(R.id.layIsFlate);
            ckIsFlat = itemView.findViewById(R.id.ckIsFlate);

        }
    }


}
