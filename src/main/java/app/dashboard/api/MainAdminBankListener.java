package app.dashboard.api;

import com.android.volley.Response;

import app.model.HomeBannerResponse;

import in.ind.bharatpays.activity.dashboard.MainActivity;
import in.ind.bharatpays.util.AppUtils;

/**
 * Admin bank details answer: its banners go to the Home page's slider; a refusal shows the
 * server's message.
 */
public class MainAdminBankListener implements Response.Listener<String> {

    public final MainActivity activity;

    public MainAdminBankListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        HomeBannerResponse bankResponse = AppUtils.fromJson(response, HomeBannerResponse.class);
        if (!"1".equals(bankResponse.success)) {
            activity.showToast(bankResponse.message);
        } else {
            // The slider's list is replaced outright, not merged, so notifyDataSetChanged is what
            // makes the slider redraw.
            activity.sliderAdapter.items = bankResponse.banner;
            activity.sliderAdapter.notifyDataSetChanged();
        }
        activity.dismissProgress();
    }
}
