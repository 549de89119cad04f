package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.model.BannerItem;

import in.ind.bharatpays.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner slider adapter. The number of pages always follows the current size of the items list.
 */
public class SliderAdapter extends com.smarteist.autoimageslider.SliderViewAdapter<SliderAdapter.SliderViewHolder> {
    public Context context;
    /**
     * Starts empty, so the slider shows no pages until items are filled in.
     */
    public List<BannerItem> items = new ArrayList<>();

    public SliderAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return items.size();
    }


    /**
     * Holds both a static image view and a GIF view for each banner page.
     */
    public class SliderViewHolder extends com.smarteist.autoimageslider.SliderViewAdapter.ViewHolder {
        public ImageView autoImage;
        public ImageView gifImage;
        public View root;

        public SliderViewHolder(View itemView) {
            super(itemView);
            autoImage = itemView.findViewById(R.id.iv_auto_image_slider);
            gifImage = itemView.findViewById(R.id.iv_gif_container);
            root = itemView;

        }
    }
}
