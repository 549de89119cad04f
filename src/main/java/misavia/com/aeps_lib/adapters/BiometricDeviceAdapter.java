package misavia.com.aeps_lib.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import misavia.com.aeps_lib.BiometricProvider;
import misavia.com.aeps_lib.R;

/**
 * RecyclerView adapter for choosing one biometric device; the selected flag on each
 * BiometricProvider holds the choice.
 */
public class BiometricDeviceAdapter extends RecyclerView.Adapter<BiometricDeviceAdapter.MyViewHolder> {

    public Context context;
    public ArrayList<BiometricProvider> bankDetails = new ArrayList<>();
    public BiometricProviderListener listener;
    public boolean isViewClickable = true;

    public interface BiometricProviderListener{
        void onBiometricDeviceSelected(BiometricProvider biometricProvider);
    }

    /**
     * Copies supportedList into its own list; a null list throws.
     */
    public BiometricDeviceAdapter(Context context,BiometricProviderListener listener, ArrayList<BiometricProvider> supportedList){
        this.context = context;
        this.bankDetails.addAll(supportedList);
        this.listener = listener;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radioBank;
        public TextView deviceName;
        public LinearLayout backgroundLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            radioBank =itemView.findViewById(R.id.radio_provider);
            deviceName =itemView.findViewById(R.id.device_name);
            backgroundLayout = itemView.findViewById(R.id.ll_background);
        }



    }


    /**
     * Marks only the row at selectedPosition as selected and clears all others, then redraws every
     * row.
     */
    private void updateClick(int selectedPosition){
        for(int i=0;i<bankDetails.size();i++){
                bankDetails.get(i).setSelected(i==selectedPosition ? true : false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bankDetails.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.radioBank.setChecked(bankDetails.get(position).getSelected());
        // A row already marked selected reports itself to the listener each time it is bound, so
        // the listener can fire many times for one choice.
        if(bankDetails.get(position).getSelected()){
                listener.onBiometricDeviceSelected(bankDetails.get(position));
        }

        holder.deviceName.setText(bankDetails.get(position).getName());
        // Clicks are taken only by the background layout; the radio and label are display only.
        holder.radioBank.setClickable(false);
        holder.deviceName.setClickable(false);

        holder.backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If isViewClickable is false, taps do nothing.
                if(isViewClickable) {
                    updateClick(position);
                    listener.onBiometricDeviceSelected(bankDetails.get(position));
                }
            }
        });





    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.biometric_item_view, parent, false);
        return new MyViewHolder(itemView);
    }
}
