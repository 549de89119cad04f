/*
 * Opens the link of the banner at the stored position in whatever app handles an ACTION_VIEW
 * intent for it.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class OpenLinkListener implements View.OnClickListener {

    public final SliderAdapter adapter;
    public final int position;

    public OpenLinkListener(SliderAdapter sliderAdapter, int position) {
        adapter = sliderAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Any failure, such as no app for the link or a position past the end of the list, is only
        // printed, so the tap does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(adapter.items.get(position).link));
            adapter.context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
