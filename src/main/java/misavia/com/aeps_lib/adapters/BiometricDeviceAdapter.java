/*
 * Lists BiometricProvider entries as radio rows and reports the picked device to a
 * BiometricProviderListener. Selection lives in each provider's selected flag. Tapping a row marks
 * only that index, refreshes the whole list and then notifies the listener, while binding a row
 * that is already marked notifies it too. The provider list is copied in once at construction, and
 * the adapter offers no method to change it afterwards. isViewClickable switches tap handling off
 * without touching the flags.
 */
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

public class BiometricDeviceAdapter extends RecyclerView.Adapter<BiometricDeviceAdapter.MyViewHolder> {

    public Context context;
    public ArrayList<BiometricProvider> providers = new ArrayList<>();
    public BiometricProviderListener listener;
    public boolean isViewClickable = true;

    public interface BiometricProviderListener{
        void onBiometricDeviceSelected(BiometricProvider biometricProvider);
    }

    public BiometricDeviceAdapter(Context context,BiometricProviderListener listener, ArrayList<BiometricProvider> supportedList){
        this.context = context;
        this.providers.addAll(supportedList);
        this.listener = listener;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radioProvider;
        public TextView deviceName;
        public LinearLayout backgroundLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            radioProvider =itemView.findViewById(R.id.radio_provider);
            deviceName =itemView.findViewById(R.id.device_name);
            backgroundLayout = itemView.findViewById(R.id.ll_background);
        }



    }


    /**
     * Marks exactly the tapped index, e.g. with two providers and index 0 the flags become true,
     * false; notifyDataSetChanged makes every visible radio redraw from these flags.
     */
    private void updateClick(int selectedPosition){
        for(int i=0;i<providers.size();i++){
                providers.get(i).setSelected(i==selectedPosition);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Check state comes only from the flag, since a reused holder may still show the previous
        // position's check.
        holder.radioProvider.setChecked(providers.get(position).getSelected());
        // An already selected provider reaches the listener on each bind, so a preselected device
        // is reported without a tap.
        if(providers.get(position).getSelected()){
                listener.onBiometricDeviceSelected(providers.get(position));
        }

        holder.deviceName.setText(providers.get(position).getName());
        // Children pass taps through to backgroundLayout, which owns the click handler.
        holder.radioProvider.setClickable(false);
        holder.deviceName.setClickable(false);

        holder.backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while isViewClickable is false; otherwise flags are updated
                // before the listener runs.
                if(isViewClickable) {
                    updateClick(position);
                    listener.onBiometricDeviceSelected(providers.get(position));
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
