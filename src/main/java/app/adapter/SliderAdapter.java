/*
 * Feeds banner images to an image slider, loading each with Glide into either a GIF view or a
 * static image view and wiring a tap to OpenLinkListener for that position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.BannerItem;

import com.bumptech.glide.Glide;

import in.ind.bharatpays.R;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends com.smarteist.autoimageslider.SliderViewAdapter<SliderAdapter.SliderViewHolder> {
    public Context context;
    /**
     * Starts empty, so the slider shows nothing until callers fill or replace this list.
     */
    public List<BannerItem> items = new ArrayList<>();

    public SliderAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates with the stored context rather than the parent's.
        return new SliderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_slider, parent, false));
    }

    /**
     * A GIF banner plays in the GIF view, any other image shows in the static one; a tap opens the
     * banner's link.
     */
    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, int position) {
        String image = items.get(position).image;
        // The test is on the end of the lowercased string: "a.GIF" is a GIF, "a.gif?x=1" is not; a
        // null image throws.
        boolean gif = image.toLowerCase().endsWith(".gif");
        // Both views' visibility is set on every bind because a recycled holder may have shown the
        // other kind.
        viewHolder.autoImage.setVisibility(gif ? View.GONE : View.VISIBLE);
        viewHolder.gifImage.setVisibility(gif ? View.VISIBLE : View.GONE);
        if (gif) {
            Glide.with(context).asGif().load(image).into(viewHolder.gifImage);
        } else {
            Glide.with(context).load(image).into(viewHolder.autoImage);
        }
        viewHolder.root.setOnClickListener(new OpenLinkListener(this, position));
    }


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
