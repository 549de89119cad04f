/*
 * Shows provider banks as logos, highlights the selected one with the primary colour, and tells a
 * ProviderChangeListener when the user taps a logo. Each ProviderBankModel's selected flag holds
 * the choice. A tap marks only that index, refreshes the list so bindView repaints every
 * background, then calls the listener. Unlike the other selection adapters, binding a selected
 * bank does not call the listener, so a preselected bank is only shown, not reported. Item gravity
 * depends on the total count of banks.
 */
package misavia.com.aeps_lib.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import misavia.com.aeps_lib.R;

public class ProviderBankAdapter extends RecyclerView.Adapter<ProviderBankAdapter.MyViewHolder> {

    /**
     * Static so the static MyViewHolder can reach resources in bindView; it holds whichever
     * context the most recent adapter was built with.
     */
    public static Context context;
    public ArrayList<ProviderBankModel> bankDetails = new ArrayList<>();
    public ProviderChangeListener changeListener;
    public boolean isViewClickable = true;

    public interface ProviderChangeListener{
        void onProviderChanged(ProviderBankModel bankModel);
    }

    public ProviderBankAdapter(Context context, ProviderChangeListener changeListener, ArrayList<ProviderBankModel> bankDetails){
        this.context = context;
        this.bankDetails.addAll(bankDetails);
        this.changeListener = changeListener;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView bankLogoImage;
        public View view;
        /**
         * parentLayout carries the gravity set in onBindViewHolder, and backGroundLayout carries
         * the selection colour.
         */
        public LinearLayout backGroundLayout,parentLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            view=itemView;
            bankLogoImage =view.findViewById(R.id.bank_logo);
            backGroundLayout = view.findViewById(R.id.ll_background);
            parentLayout = view.findViewById(R.id.parentLayout);

        }

        /**
         * Both branches set a colour, so a recycled holder never keeps the previous bank's
         * highlight.
         */
        public void bindView(ProviderBankModel bankModel) {
            if(bankModel.isSelected()){
                backGroundLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                backGroundLayout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }
        }

    }


    /**
     * Selection is by index: tapping position 2 of four banks leaves the flags false, false, true,
     * false.
     */
    private void updateClick(int selectedPosition){
        for(int i=0;i<bankDetails.size();i++){
            ProviderBankModel bankModel = bankDetails.get(i);
            if(i==selectedPosition){
                bankModel.setSelected(true);
            }else{
                bankModel.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bankDetails.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Glide fetches the logo from the model's URL and loads it into this holder's ImageView.
        Glide.with(context)
                .load(bankDetails.get(position).getBankLogoUrl())
                .into(holder.bankLogoImage);
        // Logos carry no text, so the bank name is exposed as a tooltip.
        TooltipCompat.setTooltipText(holder.bankLogoImage,bankDetails.get(position).getBankName());
        holder.bindView(bankDetails.get(position));
        // Only the logo takes taps; the rest of the row has no handler.
        holder.bankLogoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isViewClickable) {
                    updateClick(position);
                    changeListener.onProviderChanged(bankDetails.get(position));
                }
            }
        });

        // With exactly two banks, push them toward each other; otherwise center each item
        if(bankDetails.size()==2){
            // With one or three banks the else branch runs, and every item is centred instead.
            if(position==0){
                holder.parentLayout.setGravity(Gravity.END);
            }
            if(position==1){
                holder.parentLayout.setGravity(Gravity.START);
            }
        }else {
            holder.parentLayout.setGravity(Gravity.CENTER);
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.provider_bank_view, parent, false);
        return new MyViewHolder(itemView);
    }


}
