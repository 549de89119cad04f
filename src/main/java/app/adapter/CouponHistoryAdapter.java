/*
 * Binds a list of coupon purchase records to rows of the item_coupon_history layout in a
 * RecyclerView. onCreateViewHolder inflates a row, and CouponViewHolder looks up its six text
 * views once. onBindViewHolder then fills them from the item at the row's position, prefixing
 * count and price with labels and the amounts with the rupee sign. The adapter keeps the caller's
 * list itself, so a change to that list shows only once the RecyclerView is told to bind again.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CouponItem;

import in.ind.bharatpays.R;

import java.util.ArrayList;

/**
 * Lists the agent's coupon purchases: count, price, amount, status, date and the remark.
 */
public class CouponHistoryAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, kept as given; its size is the row count and its order is the row order.
     */
    public ArrayList<CouponItem> items;

    public CouponHistoryAdapter(ArrayList<CouponItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes CouponViewHolder; the raw adapter
        // type leaves the compiler unable to check it.
        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        CouponItem item = items.get(position);
        viewHolder.coupon.setText("Coupons : " + item.coupon);
        viewHolder.couponPrice.setText("Price : ₹" + item.couponPrice);
        // Values are joined as they stand, e.g. an amount of 250 shows as ₹250 and a couponPrice
        // of 10 as Price : ₹10.
        viewHolder.amount.setText("₹" + item.amount);
        viewHolder.status.setText(item.status);
        viewHolder.date.setText(item.createdAt);
        viewHolder.remark.setText(item.parentRemark);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout's own width and height params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_history, parent, false);
        return new CouponViewHolder(view);
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView coupon;
        public TextView couponPrice;
        public TextView amount;
        public TextView status;
        public TextView date;
        public TextView remark;

        /**
         * The lookups run once per created row, not per bind, so recycled rows reuse them.
         */
        public CouponViewHolder(View view) {
            super(view);
            coupon = view.findViewById(R.id.tv_coupon);
            couponPrice = view.findViewById(R.id.tv_coupon_price);
            amount = view.findViewById(R.id.tv_amount);
            status = view.findViewById(R.id.tv_status);
            date = view.findViewById(R.id.tv_date);
            remark = view.findViewById(R.id.tv_remark);
        }
    }
}
