/*
 * Binds a list of notices to RecyclerView rows. onCreateViewHolder inflates the item_notification
 * row and keeps its three text views in a NoticeViewHolder. onBindViewHolder then copies the
 * title, message and creation date of the notice at that position into them. The row count is the
 * list's size, read on each call.
 */
package app.mobile.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.NoticeItem;

import in.ind.bharatpays.R;

import java.util.ArrayList;

/**
 * The notices: title, message and date of each. The list is kept by reference, so the screen's
 * changes to it show after notifyDataSetChanged.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NoticeViewHolder> {

    public final ArrayList<NoticeItem> items;

    public NotificationAdapter(ArrayList<NoticeItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        NoticeItem notice = items.get(position);
        holder.title.setText(notice.title);
        holder.message.setText(notice.message);
        // createdAt is shown exactly as the server sent it, with no date formatting.
        holder.date.setText(notice.createdAt);
    }

    public static class NoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView message;
        public TextView date;

        public NoticeViewHolder(View view) {
            super(view);
            // These lookups run once per inflated row, so rebinding a recycled row calls no
            // findViewById.
            title = view.findViewById(R.id.tv_title);
            message = view.findViewById(R.id.tv_message);
            date = view.findViewById(R.id.tv_date);
        }
    }
}
