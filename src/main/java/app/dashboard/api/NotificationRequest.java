/*
 * Builds the notification fetch for one day. The activity's page number is used as a day offset
 * from its currentDate. The resulting yyyy-MM-dd string is sent as the date parameter and is also
 * stored back in activity.dateString for other code to read.
 */
package app.dashboard.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.dashboard.NotificationActivity;
import in.ind.bharatpays.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NotificationRequest extends StringRequest {

    public final NotificationActivity activity;

    public NotificationRequest(NotificationActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        int dayOffset = activity.page;

        // Requested date is the current date shifted by the page offset in days
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(activity.currentDate);
        calendar.add(Calendar.DATE, dayOffset);
        Date outputDate = calendar.getTime();

        // Example: page 0 sends currentDate itself and page -1 sends the day before. The string is
        // formatted with the device's default locale.
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Written to the activity as a side effect of building the parameters, so it holds the
        // date of the last request body built.
        activity.dateString = outputFormat.format(outputDate);

        params.put("token", AppUtils.getToken(activity.context));
        params.put("date", activity.dateString);

        return params;
    }
}
