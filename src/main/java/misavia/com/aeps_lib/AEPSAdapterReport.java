/*
 * Shows transaction report records in a RecyclerView, one inflated row per record, and forwards
 * row, receipt and complaint taps to a listener supplied by the caller. The adapter keeps its own
 * list, filled at construction and replaced wholesale by updateView, which then redraws every row.
 * onBindViewHolder sets each row's text and visibility from its record, then bindView attaches
 * click handlers that use the record's status to decide whether a tap reaches the listener.
 */
package misavia.com.aeps_lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AEPSAdapterReport extends RecyclerView.Adapter<AEPSAdapterReport.MyViewHolder> {
    /**
     * Holds its own copy of the records, because the constructor and updateView copy entries in;
     * changes to the caller's list show only after updateView.
     */
    public ArrayList<Aeps_Report_Model> txnHistory = new ArrayList<>();
    public Context context;
    /**
     * Receives taps on the row, the receipt and the complaint link, told apart by the clicked
     * view.
     */
    public RecyclerViewItemClickListener itemClickListener;

    public String partner_logo;

    public AEPSAdapterReport(Context context, ArrayList<Aeps_Report_Model> aepsTxnList, String partner_logo, RecyclerViewItemClickListener itemClickListener) {
        this.context = context;
        this.txnHistory.addAll(aepsTxnList);
        this.partner_logo = partner_logo;
        this.itemClickListener = itemClickListener;

    }

    @Override
    public int getItemCount() {
        return txnHistory.size();
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final Aeps_Report_Model record = txnHistory.get(position);

        holder.date.setText(record.getDate());

        holder.transno.setText(record.getSnd_Trans_No());
        holder.adhaarno.setText(record.getAadhaar());

        holder.amount.setText(record.getAmount());
        holder.tvService.setText(record.getService());

        holder.trans_status.setText(record.getTrans_status());
        holder.credit_date.setText(record.getCredit_date());
        holder.tvBankName.setText(record.getBank());
        // The receipt shows only when the response is non-empty and the status is not exactly
        // "PENDING"; for example, an empty response hides it whatever the status, and "PENDING"
        // hides it even with a response. Both branches set visibility because a recycled row keeps
        // the previous record's state.
        if (!(record.getResponse().isEmpty() || record.getTrans_status().equals("PENDING"))) {
            holder.receipt.setVisibility(View.VISIBLE);
        } else {
            holder.receipt.setVisibility(View.GONE);
        }

        // A null or empty number shows "N/A", so a recycled row never keeps an earlier record's
        // number.
        if (record.getCustomerMobileNumber() != null && !record.getCustomerMobileNumber().isEmpty())
            holder.customerMobileNo.setText(record.getCustomerMobileNumber());
        else
            holder.customerMobileNo.setText("N/A");


        // INVISIBLE rather than GONE keeps the complaint link's space, so the row layout does not
        // shift between records.
        holder.complaintLetter.setVisibility(record.isManualComplaintAllowed() ? View.VISIBLE : View.INVISIBLE);

        // Listeners are reattached on every bind so each one closes over the record this row now
        // shows.
        holder.bindView(record, null);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.aeps_report_view, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Replaces all records and redraws every row, since notifyDataSetChanged carries no per-item
     * change detail.
     */
    public void updateView(ArrayList<Aeps_Report_Model> list, boolean isLoading) {
        txnHistory.clear();
        txnHistory.addAll(list);
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llMain;
        public TextView date, transno, adhaarno, amount, tvService, tvBankName, trans_status, credit_date, customerMobileNo, complaintLetter, receipt;
        public View view;


        public MyViewHolder(View view) {
            super(view);
            this.view = view;

            llMain = view.findViewById(R.id.llMain);
            date = view.findViewById(R.id.date);
            transno = view.findViewById(R.id.transno);
            adhaarno = view.findViewById(R.id.adhaarno);
            amount = view.findViewById(R.id.amount);
            tvService = view.findViewById(R.id.tvService);
            trans_status = view.findViewById(R.id.trans_status);
            credit_date = view.findViewById(R.id.credit_date);
            customerMobileNo = view.findViewById(R.id.customerMobileNo);
            complaintLetter = view.findViewById(R.id.complaintLetter);
            receipt = view.findViewById(R.id.receipt);
            tvBankName = view.findViewById(R.id.tvBankName);
        }

        /**
         * The handlers read getAdapterPosition at tap time rather than bind time, so the reported
         * position follows later inserts or removals.
         */
        public void bindView(final Aeps_Report_Model data, final ItemCallback callback) {

            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A pending transaction has no receipt yet, so a row tap shows a toast instead
                    // of reaching the listener; any other status is forwarded.
                    if (!data.getTrans_status().equals("PENDING")) {
                        itemClickListener.onRecyclerItemClick(v, getAdapterPosition(), data);
                    } else {
                        Toast.makeText(context, "This transaction is in progress, unable to view receipt.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            receipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the row tap, a pending receipt tap is ignored without a message;
                    // onBindViewHolder already hides the receipt for pending records.
                    if (!data.getTrans_status().equals("PENDING"))
                        itemClickListener.onRecyclerItemClick(v, getAdapterPosition(), data);
                }
            });

            complaintLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Complaint taps are forwarded whatever the status; the visibility set from
                    // isManualComplaintAllowed decides whether the link can be tapped.
                    itemClickListener.onRecyclerItemClick(v, getAdapterPosition(), data);
                }
            });

        }
    }

    public interface ItemCallback {
        void itemClick(Aeps_Report_Model data);
    }


    /**
     * The view argument is the tapped row, receipt or complaint link, so one handler can tell the
     * three apart.
     */
    public interface RecyclerViewItemClickListener {
        void onRecyclerItemClick(View view, int pos, Aeps_Report_Model data);
    }
}
