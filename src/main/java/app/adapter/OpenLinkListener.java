package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of the banner at the captured position through an ACTION_VIEW intent.
 */
public class OpenLinkListener implements View.OnClickListener {

    public final SliderAdapter adapter;
    public final int position;

    public OpenLinkListener(SliderAdapter sliderAdapter, int pos) {
        adapter = sliderAdapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        // Any failure, such as no app able to handle the link or a bad index, is caught and only
        // logged, so a tap does nothing instead of crashing.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(adapter.items.get(position).link));
            adapter.context.startActivity(i);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
