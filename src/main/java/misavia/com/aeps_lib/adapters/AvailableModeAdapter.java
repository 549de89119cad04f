/*
 * Shows a list of ModeModel entries as single-choice rows and reports the chosen one to a
 * ModeChangedListener. The adapter keeps its own copy of the list, and the selected flag on each
 * model is the only selection state. A tap on a row rewrites every flag so just that position is
 * selected, redraws the list, then calls the listener. Binding also calls the listener for any row
 * whose flag is set, so the current choice is reported whenever that row is drawn. isViewClickable
 * lets the caller freeze selection without clearing it.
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

import misavia.com.aeps_lib.R;

public class AvailableModeAdapter extends RecyclerView.Adapter<AvailableModeAdapter.MyViewHolder> {

    public Context context;
    /**
     * Filled by copying, so later changes to the caller's list don't show here; it starts empty so
     * clearing and appending never meet null.
     */
    public ArrayList<ModeModel> modeModels = new ArrayList<>();
    public ModeChangedListener listener;
    /**
     * When false, row taps are ignored and the selection stays as it is.
     */
    public boolean isViewClickable = true;

    public interface ModeChangedListener{
        void onModeChange(ModeModel modeModel);
    }

    public AvailableModeAdapter(Context context,ModeChangedListener listener, ArrayList<ModeModel> availableList){
        this.context = context;
        this.modeModels.addAll(availableList);
        this.listener = listener;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public RadioButton radioMode;
        public TextView modeName;
        public LinearLayout backgroundLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            radioMode =itemView.findViewById(R.id.radio_provider);
            modeName =itemView.findViewById(R.id.device_name);
            backgroundLayout = itemView.findViewById(R.id.ll_background);
        }



    }


    /**
     * Sets selected true only at selectedPosition and false everywhere else, e.g. with three modes
     * and position 1 the flags become false, true, false; the full refresh then rebinds every row
     * so the old radio is unchecked.
     */
    private void updateClick(int selectedPosition){
        for(int i=0;i<modeModels.size();i++){
            modeModels.get(i).setSelected(i==selectedPosition);
        }
        notifyDataSetChanged();
    }

    public void clearAdapter(){
        modeModels.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modeModels.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Radio state is always reset from the model flag because holders are reused across
        // positions.
        holder.radioMode.setChecked(modeModels.get(position).isSelected());
        // Fires on every bind of a selected row, so an initially selected mode is reported as soon
        // as it is drawn, and again after each refresh.
        if(modeModels.get(position).isSelected()){
                listener.onModeChange((modeModels.get(position)));
        }

        holder.modeName.setText(modeModels.get(position).getName());
        // The radio and label don't take clicks themselves, so a tap anywhere on the row reaches
        // the background layout's handler.
        holder.radioMode.setClickable(false);
        holder.modeName.setClickable(false);

        holder.backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isViewClickable) {
                    // Flags are updated first so the listener receives a model already marked
                    // selected.
                    updateClick(position);
                    listener.onModeChange(modeModels.get(position));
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

    /**
     * Appends rather than replaces, so call clearAdapter first to swap in a new list; a null
     * argument is ignored.
     */
    public void updateAdapterData(ArrayList<ModeModel> modeModels) {
        if (this.modeModels != null && modeModels != null) {
            this.modeModels.addAll(modeModels);
            notifyDataSetChanged();
        }
    }
}
