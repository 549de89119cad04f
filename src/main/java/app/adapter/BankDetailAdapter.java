/*
 * Lists settlement bank accounts as rows of item_bank_detail and colours a status strip by each
 * account's status. onCreateViewHolder inflates a row and caches its views in
 * BankDetailViewHolder. onBindViewHolder fills those views and wires the row's edit button to an
 * EditBankDetailClickListener carrying that account's id. That listener and the confirm listener
 * it opens read context and activity from this adapter. The constructor leaves activity null, and
 * while it stays null the confirm step only closes the dialog.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.BankEditHost;
import app.model.SettlementBankAccount;

import in.ind.bharatpays.R;

import java.util.ArrayList;

public class BankDetailAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * This is the context that builds the edit confirmation dialog, and the appcompat dialog
     * builder needs it to carry an AppCompat theme.
     */
    public Context context;
    /**
     * EditBankDetailConfirmListener casts this host to SettlementBankDetailsActivity, so any other
     * host type makes confirmation throw.
     */
    public BankEditHost activity;
    public ArrayList<SettlementBankAccount> items;

    public BankDetailAdapter(Context context, ArrayList<SettlementBankAccount> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_detail, parent, false);
        return new BankDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankDetailViewHolder viewHolder = (BankDetailViewHolder) holder;
        SettlementBankAccount bankAccount = items.get(position);
        // The id is not displayed, but the edit listener captures it so the account can be found
        // again in the host's list.
        String id = bankAccount.accountId;
        String name = bankAccount.name;
        String number = bankAccount.accountNumber;
        String type = bankAccount.accountType;
        String bankName = bankAccount.bankName;
        String branchName = bankAccount.branchName;
        String ifsc = bankAccount.ifsc;
        String status = bankAccount.status;

        viewHolder.name.setText(name);
        viewHolder.accountNumber.setText(number);
        viewHolder.accountType.setText(type);
        viewHolder.bankName.setText(bankName);
        viewHolder.branchName.setText(branchName);
        viewHolder.ifsc.setText(ifsc);
        viewHolder.status.setText(status);

        // Matching ignores case, so APPROVED and approved get the same colour. A null status
        // throws here, and a status outside these three sets no colour, so a recycled row keeps
        // its old one.
        if (status.equalsIgnoreCase("Approved")) {
            viewHolder.statusLayout.setBackgroundColor(Color.parseColor("#4CAF50"));
        }
        if (status.equalsIgnoreCase("Pending")) {
            viewHolder.statusLayout.setBackgroundColor(Color.parseColor("#FFC107"));
        }
        if (status.equalsIgnoreCase("failed")) {
            viewHolder.statusLayout.setBackgroundColor(Color.parseColor("#F44336"));
        }
        // A new listener is created on each bind, so a recycled row's button points at its current
        // account id rather than the previous one.
        viewHolder.editButton.setOnClickListener(new EditBankDetailClickListener(this, id));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Caches the row's views once per inflation, so binds only set their text and colours.
     */
    public static class BankDetailViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout statusLayout;
        public TextView status;
        public TextView name;
        public TextView accountNumber;
        public TextView accountType;
        public TextView bankName;
        public TextView branchName;
        public TextView ifsc;
        public TextView date;
        public TextView editButton;

        public BankDetailViewHolder(View view) {
            super(view);
            statusLayout = view.findViewById(R.id.lay_status);
            status = view.findViewById(R.id.tv_status);
            name = view.findViewById(R.id.tv_name);
            accountNumber = view.findViewById(R.id.tv_ac_no);
            accountType = view.findViewById(R.id.tv_ac_type);
            bankName = view.findViewById(R.id.tv_bank_name);
            branchName = view.findViewById(R.id.tv_branch_name);
            ifsc = view.findViewById(R.id.tv_ifsc);
            date = view.findViewById(R.id.tv_date);
            editButton = view.findViewById(R.id.tv_edit_bank_detail);
        }
    }
}
