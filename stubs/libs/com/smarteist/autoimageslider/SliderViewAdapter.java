package com.smarteist.autoimageslider;

import android.view.View;

/**
 * Stand-in for the image slider library's adapter (not served here), with only the members the
 * app's banner adapter uses: its page count and its view holder.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    public abstract int getCount();

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
