/*
 * Shows recently used banks as logos with radio buttons and reports the chosen bank to a
 * BankSelectListener. Selection is matched by provider id, not by position. A tap on the logo or
 * on the row background marks every bank whose id equals the tapped one, refreshes the list, then
 * calls the listener. Binding a bank whose flag is set calls the listener too, so a preselected
 * bank is reported when first drawn. Both tap targets run the same steps and both honour
 * isViewClickable.
 */
package misavia.com.aeps_lib.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import misavia.com.aeps_lib.R;

public class RecentUsedBankAdapter extends RecyclerView.Adapter<RecentUsedBankAdapter.MyViewHolder> {

    /**
     * Static, so every instance shares the context of the most recently built adapter; Glide uses
     * it in onBindViewHolder.
     */
    public static Context context;
    public ArrayList<ProviderBankModel> bankDetails = new ArrayList<>();
    public BankSelectListener listener;
    public boolean isViewClickable = true;

    public interface BankSelectListener {
        void onBankSelect(ProviderBankModel bankModel);
    }

    public RecentUsedBankAdapter(Context context, BankSelectListener listener, ArrayList<ProviderBankModel> bankDetails) {
        this.context = context;
        this.bankDetails.addAll(bankDetails);
        this.listener = listener;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView bankLogoImage;
        public RadioButton radioBank;
        public LinearLayout backgroundLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            bankLogoImage = itemView.findViewById(R.id.bank_logo);
            radioBank = itemView.findViewById(R.id.radio_bank);
            backgroundLayout = itemView.findViewById(R.id.ll_background);


        }


    }


    @Override
    public int getItemCount() {
        return bankDetails.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(context)
                .load(bankDetails.get(position).getBankLogoUrl())
                .into(holder.bankLogoImage);
        TooltipCompat.setTooltipText(holder.bankLogoImage,bankDetails.get(position).getBankName());
        // The radio reflects the model flag on every bind so reused holders don't keep a stale
        // check.
        holder.radioBank.setChecked(bankDetails.get(position).isSelected());

        // Calls the same listener as a tap, and fires again each time this row is rebound,
        // including after updateClick's refresh.
        if(bankDetails.get(position).isSelected()){
            listener.onBankSelect(bankDetails.get(position));
        }

        holder.bankLogoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isViewClickable) {
                    // Passes the tapped bank's id, so updateClick selects by id rather than by
                    // this index.
                    updateClick(bankDetails.get(position).getProviderId());
                    listener.onBankSelect(bankDetails.get(position));
                }
            }
        });
        // The radio ignores taps, so the background handler below receives them and the flags stay
        // the single source of the check.
        holder.radioBank.setClickable(false);
        holder.backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isViewClickable) {
                    updateClick(bankDetails.get(position).getProviderId());
                    listener.onBankSelect(bankDetails.get(position));
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_bank_view, parent, false);
        return new MyViewHolder(itemView);
    }


    /**
     * Public, so callers can preselect a bank by id without a tap. Compares every entry's id, e.g.
     * ids 3, 5, 3 with bankId 3 give flags true, false, true; an id not in the list clears all
     * selections.
     */
    public void updateClick(long bankId) {
        for (int i = 0; i < bankDetails.size(); i++) {
            long id = bankDetails.get(i).getProviderId();
            ProviderBankModel bankModel = bankDetails.get(i);
            if (id == bankId) {
                bankModel.setSelected(true);
            } else {
                bankModel.setSelected(false);
            }
        }
        notifyDataSetChanged();

    }
}
