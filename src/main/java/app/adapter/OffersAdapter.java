/*
 * Shows recharge offers as rows of the item_offer layout and reports taps on them. Each
 * OfferViewHolder registers itself as its row's click listener when it is created. A tap passes
 * the row's current adapter position to the ItemClickListener given to the constructor, and that
 * position is an index into the same offers list.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ItemClickListener;
import app.model.RechargeOffer;

import in.ind.bharatpays.R;

import java.util.ArrayList;

/**
 * Lists recharge offers, price and description; a tapped row is handed to the listener by its
 * position.
 */
public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferViewHolder> {
    public ArrayList<RechargeOffer> offers;
    public ItemClickListener listener;

    public OffersAdapter(ArrayList<RechargeOffer> offers, ItemClickListener listener) {
        this.offers = offers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        holder.price.setText("₹" + offers.get(position).rs);
        holder.desc.setText(offers.get(position).desc);
    }

    /**
     * Non-static so that onClick can reach the adapter's listener field.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView price, desc;

        public OfferViewHolder(View view) {
            super(view);
            price = view.findViewById(R.id.tv_price);
            desc = view.findViewById(R.id.tv_desc);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
            // removed or before layout, and the listener gets that value unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
