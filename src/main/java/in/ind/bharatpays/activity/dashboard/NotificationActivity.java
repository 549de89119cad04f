/*
 * Lists notifications, but only for a user with a non-empty token; otherwise it opens
 * LoginActivity. On open it shows the cached list from AppUtils.getNotifications, clears the app's
 * status-bar notifications, and posts a fetch with the token and the date the screen opened. A
 * status "1" answer goes to onNotificationsLoaded. On page 0 that replaces the list and writes it
 * to the "notification" preference; on any other page it appends. Swipe refresh goes through
 * NotificationRefreshListener. reloadNotifications resets page to 0 and fetches again. Load more
 * lowers page and sends a separate NotificationRequest with its own listeners.
 */
package in.ind.bharatpays.activity.dashboard;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import com.google.android.material.button.MaterialButton;

import app.base.BaseActivity;
import app.dashboard.api.NotificationRefreshListener;
import app.dashboard.api.NotificationResponseListener;
import app.dashboard.api.NotificationErrorListener;
import app.dashboard.api.NotificationRequest;
import app.dashboard.api.NotificationRetryPolicy;
import app.mobile.core.adapter.NotificationAdapter;
import app.model.NoticeItem;
import app.model.NoticeListResponse;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.auth.LoginActivity;
import in.ind.bharatpays.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NotificationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Captured once in onCreate; every later request sends this same date.
     */
    public Date currentDate;
    public String dateString = "";
    /**
     * Page 0 means the next loaded list replaces the current one and refreshes the cache; any
     * other value appends.
     */
    public int page = 0;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView backButton;
    public MaterialButton loadMoreButton;
    public ProgressBar progressBar;
    public TextView titleToolbar, noNotificationText;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public Context context;
    public ArrayList<NoticeItem> notifications = new ArrayList<>();
    public NotificationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        context = this;

        // Both a null and an empty token send the user to login.
        if (AppUtils.getToken(this) != null && !"".equals(AppUtils.getToken(context))) {

            titleToolbar = findViewById(R.id.title_toolbar);
            backButton = findViewById(R.id.btn_back);
            recyclerView = findViewById(R.id.recyclerview);
            swipeRefresh = findViewById(R.id.swipe);
            loadMoreButton = findViewById(R.id.tv_load_more);
            progressBar = findViewById(R.id.progress);
            noNotificationText = findViewById(R.id.tv_no_notification);

            backButton.setOnClickListener(this);
            loadMoreButton.setOnClickListener(this);

            titleToolbar.setText("Notifications");

            currentDate = Calendar.getInstance().getTime();

            // The pattern gives a four-digit year, then two-digit month and day, joined by dashes,
            // as sent in the "date" parameter.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateString = dateFormat.format(currentDate);

            backButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
            layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);

            // With no cached notifications, the empty text and the load more button are shown
            // until a fetch succeeds.
            if (AppUtils.getNotifications(context) != null && AppUtils.getNotifications(context).size() != 0) {

                noNotificationText.setVisibility(View.GONE);
            } else {
                noNotificationText.setVisibility(View.VISIBLE);
                loadMoreButton.setText("Load more");
                loadMoreButton.setVisibility(View.VISIBLE);
            }

            // The cached list replaces the empty initial list before the adapter is created, so
            // the adapter holds the cached instance.
            notifications = AppUtils.getNotifications(context) != null ? (ArrayList<NoticeItem>) AppUtils.getNotifications(context) : notifications;
            adapter = new NotificationAdapter(notifications);   //Set data to adapter
            recyclerView.setAdapter(adapter);         //Set adapter to Recyclerview

            swipeRefresh.setOnRefreshListener(new NotificationRefreshListener(this));


            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Opening this screen removes every notification this app has posted in the status
            // bar.
            notificationManager.cancelAll();

            fetchNotifications();


        } else {
            openScreen(LoginActivity.class);
            finish();
        }
    }

    public final void fetchNotifications() {

        // The swipe spinner is turned on for every fetch and turned off in both the response and
        // the error callback.
        swipeRefresh.setRefreshing(true);

        String url = "https://service-host.example//api/dashboard/notification";

        // POST request
        StringRequest noticeRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        swipeRefresh.setRefreshing(false);
                        // The body is parsed with Gson. A status of "0" shows the server message,
                        // a status of "1" loads the data, and any other status only dismisses
                        // progress.
                        NoticeListResponse noticeResponse = new Gson().fromJson(response, NoticeListResponse.class);
                        String status = noticeResponse.success;
                        String message = noticeResponse.message;

                        if (status.equals("0")) {
                            showToast(message);

                            // The load more button is offered again only while still on the first
                            // page.
                            if (page == 0) {
                                loadMoreButton.setText("Load more");
                                loadMoreButton.setVisibility(View.VISIBLE);
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                        if (status.equals("1")) {
                            onNotificationsLoaded(NotificationActivity.this, noticeResponse.data);
                        }

                        // Progress is dismissed on every response, whatever the status.
                        dismissProgress();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                swipeRefresh.setRefreshing(false);
                showToast("error : " + error.getMessage());
                dismissProgress();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();

                // Recomputed from currentDate, not the clock, so a screen left open past midnight
                // still asks for the day it was opened.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                dateString = dateFormat.format(currentDate);


                param.put("token", AppUtils.getToken(context));
                param.put("date", dateString);


                return param;
            }
        };

        noticeRequest.setRetryPolicy(new com.android.volley.RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Timeout of 50000 ms. The retry callback throws the error back, so it is not retried.
                return 50000;
            }

            @Override
            public void retry(com.android.volley.VolleyError error) throws com.android.volley.VolleyError {
                // Throwing the error from retry ends the request, so the error listener gets the
                // first failure.
                throw error;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }
        });

        MyApplication.getInstance().requestQueue.add(noticeRequest);

    }

    /**
     * Static and given the activity, so the separately built listeners can call it. It hides the
     * empty text and the progress bar on both paths. On later pages a null response is skipped and
     * the list is left as it is.
     */
    public static void onNotificationsLoaded(NotificationActivity activity, List response) {

        activity.noNotificationText.setVisibility(View.GONE);
        if (activity.page == 0) {
            activity.notifications.clear();

            ArrayList<NoticeItem> list = (ArrayList<NoticeItem>) response;


            // The page 0 list is cached as JSON in the "MyRecharge" preferences under
            // "notification" before it is shown.
            SharedPreferences pref = activity.context.getSharedPreferences("MyRecharge", MODE_PRIVATE);

            SharedPreferences.Editor editor = pref.edit();

            Gson jsonHelper = new Gson();
            String json = jsonHelper.toJson(list);

            editor.putString("notification", json);

            // commit writes synchronously on the calling thread, so the cache is stored before the
            // list is updated.
            editor.commit();


            activity.notifications.addAll(list);
            // Because notifications is the adapter's own list, notifyDataSetChanged is enough to
            // redraw it.
            activity.adapter.notifyDataSetChanged();

        } else if (response != null) {
            ArrayList<NoticeItem> list = (ArrayList<NoticeItem>) response;

            activity.notifications.addAll(list);
            activity.adapter.notifyDataSetChanged();
        }
        activity.progressBar.setVisibility(View.GONE);
    }

    public static void reloadNotifications(NotificationActivity activity) {
        // Resetting to 0 makes the next successful answer replace the list and rewrite the cache.
        activity.page = 0;
        activity.fetchNotifications();
    }

    @Override
    public void onBackPressed() {

        // When this is the only activity in its task, back opens MainActivity instead of leaving
        // the app.
        if (isTaskRoot()) {
            openScreen(MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_load_more:
                // Each tap lowers page by one, so after the first tap page is -1. Its results are
                // appended, and a status "0" answer no longer re-shows the button.
                page--;

                progressBar.setVisibility(View.VISIBLE);

                String url = "https://service-host.example//api/dashboard/notification";

                // Creating volley request obj (POST)
                NotificationRequest request = new NotificationRequest(this, Request.Method.POST, url, new NotificationResponseListener(this), new NotificationErrorListener(this));

                // This path uses its own request, listeners and retry policy, not the
                // StringRequest built in fetchNotifications.
                request.setRetryPolicy(new NotificationRetryPolicy(this));
                // Adding request to request queue
                MyApplication.getInstance().requestQueue.add(request);

                break;

            case R.id.btn_back:
                // Same rule as onBackPressed: open MainActivity when this is the task root,
                // otherwise go back normally.
                if (isTaskRoot()) {
                    openScreen(MainActivity.class);
                    finish();
                } else {
                    super.onBackPressed();
                }

                break;
        }
    }

}
