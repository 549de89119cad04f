package app.bill.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OffersAdapter;
import app.common.ItemClickListener;
import app.model.RechargeOffer;

import androidx.fragment.app.DialogFragment;

import in.ind.bharatpays.R;

import java.util.ArrayList;

/**
 * Full-screen dialog listing recharge offers; the close button dismisses it.
 */
public class OffersDialogFragment extends DialogFragment implements View.OnClickListener, ItemClickListener {
    /**
     * The list is read from the arguments, and the adapter below is built on it.
     */
    public ArrayList<RechargeOffer> mOffers;

    /** Made again by the fragment manager after a turn of the phone; the arguments keep the offers. */
    public OffersDialogFragment() {
    }

    public OffersDialogFragment(ArrayList<RechargeOffer> offers) {
        Bundle args = new Bundle();
        args.putSerializable("offers", offers);
        setArguments(args);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullscreen_dialog_close) {
            dismiss();
        }
    }

    /**
     * Callback carrying the price of the chosen offer as a string.
     */
    public interface OnOfferSelectedListener {
        void onOfferSelected(String price);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOffers = (ArrayList<RechargeOffer>) requireArguments().getSerializable("offers");
        // Style 0 keeps the normal frame, and the theme supplies the full-screen look.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offers_dialog, container, false);
        ImageButton mCloseButton = view.findViewById(R.id.fullscreen_dialog_close);
        final RecyclerView mRecyclerView = view.findViewById(R.id.rv_offers);
        OffersAdapter mAdapter = new OffersAdapter(mOffers, this);
        // The fragment is both the adapter's positioned host and its listener.
        mAdapter.listener = this;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mCloseButton.setOnClickListener(this);
        return view;
    }

    /**
     * A tapped offer hands its price to the screen that opened the list, and the list closes.
     */
    @Override
    public void onItemClick(int position) {
        ((OnOfferSelectedListener) getActivity()).onOfferSelected(mOffers.get(position).rs);
        dismiss();
    }
}
