/*
 * Shows recharge transactions between two dates. onCreate fills both date fields with today, and
 * each field opens a date picker when its end icon is tapped. The search button checks the network
 * and both fields, then search posts the token and range to the recharge_report endpoint. On
 * success the reply's rows replace the contents of the adapter's list; on failure the message
 * replaces the list on screen. The year, month and day fields carry the last picked date from the
 * picker listener to the next picker.
 */
package in.ind.bharatpays.activity.report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RechargeReportAdapter;
import app.base.BaseActivity;
import app.model.RecordListResponse;
import app.model.TxnRecord;
import app.report.listeners.RechargeReportDateListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The recharge transaction report for a from/to date range. Opened with "key" "1" (right after a
 * recharge) it searches today's at once.
 */
public class RechargeReportActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    public Context context;
    public ImageView back;
    public RelativeLayout lay_report;
    public ProgressBar progress;
    public TextView tv_title, tv_msg;
    public TextInputEditText et_from_date, et_to_date;
    public TextInputLayout tl_from_date, tl_to_date;
    public MaterialButton btn_search;
    public RecyclerView recycle_view;
    public RechargeReportAdapter adapter;
    /**
     * Shared with the adapter by reference; search refills this same list instead of swapping it.
     */
    public ArrayList<TxnRecord> transactions = new ArrayList<>();
    /** The date last picked; month is 1-based, as RechargeReportDateListener stores it. */
    public int year, month, day;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        context = this;
        back = findViewById(R.id.btn_back);
        progress = findViewById(R.id.progress);
        lay_report = findViewById(R.id.lay_report);
        tv_title = findViewById(R.id.title_toolbar);
        tv_msg = findViewById(R.id.tv_msg);
        et_from_date = findViewById(R.id.et_from_date);
        et_to_date = findViewById(R.id.et_to_date);
        tl_from_date = findViewById(R.id.from_text_input);
        tl_to_date = findViewById(R.id.to_text_input);
        btn_search = findViewById(R.id.btn_search);
        recycle_view = findViewById(R.id.rv_report);
        et_from_date.setOnTouchListener(this);
        et_to_date.setOnTouchListener(this);
        back.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        tv_title.setText("Recharge Report");

        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added here and subtracted again when the picker
        // opens; March, for example, is MONTH 2, stored as 3 and passed to the picker as 2.
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        // Locale.ROOT gives ASCII digits and the same yyyy-MM-dd shape whatever the device locale.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(today.getTime());
        et_from_date.setText(date);
        et_to_date.setText(date);

        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RechargeReportAdapter(this, transactions);
        recycle_view.setAdapter(adapter);
        // Clicking the button, rather than calling search directly, runs the same network and
        // field checks.
        if ("1".equals(getIntent().getStringExtra("key"))) {
            btn_search.performClick();
        }
    }

    /** A tap on a date field's right-hand drawable opens the date picker for that field. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextInputEditText et = (TextInputEditText) v;
        // Index 2 of getCompoundDrawables is the right-hand drawable, and a touch counts only when
        // it ends within that drawable's width of the right edge: a 600 px field with a 48 px icon
        // accepts x from 552. Both date fields are expected to carry a right drawable.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= et.getWidth() - et.getCompoundDrawables()[2].getBounds().width()) {
            // The picker starts at the last picked date, not at the field's own text; the listener
            // gets this activity and the tapped field.
            DatePickerDialog dp = new DatePickerDialog(context, new RechargeReportDateListener(this, et), year, month - 1, day);
            // Dates after today cannot be picked.
            dp.getDatePicker().setMaxDate(System.currentTimeMillis());
            dp.show();
        }
        // Returning false lets the EditText handle the touch as usual.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_search:
                if (!isNetworkAvailable(context)) {
                    showSnackbar(lay_report, getString(R.string.no_internet));
                } else if (!AppUtils.isFilled(et_from_date)) {
                    tl_from_date.setError(getString(R.string.ValidationDate));
                } else if (!AppUtils.isFilled(et_to_date)) {
                    // Each later check first clears the error an earlier check set, so only the
                    // current problem shows.
                    tl_from_date.setErrorEnabled(false);
                    tl_to_date.setError(getString(R.string.ValidationDate));
                } else {
                    tl_from_date.setErrorEnabled(false);
                    tl_to_date.setErrorEnabled(false);
                    search();
                }
                break;
        }
    }

    public void search() {
        showProgress();
        // Both the blocking progress and the inline progress bar are shown, and each callback
        // hides both.
        progress.setVisibility(View.VISIBLE);
        tv_msg.setVisibility(View.GONE);
        StringRequest request = new StringRequest(Request.Method.POST, "https://payments.example//api/report/recharge_report", response -> {
            RecordListResponse reply = AppUtils.fromJson(response, RecordListResponse.class);
            // Only success "1" shows rows; any other value shows the server's message both as a
            // snackbar and in tv_msg, in place of the list.
            if ("1".equals(reply.success)) {
                recycle_view.setVisibility(View.VISIBLE);
                // Clearing and then adding keeps the adapter's list object, so
                // notifyDataSetChanged redraws the new rows; an empty data list gives an empty but
                // visible list.
                transactions.clear();
                transactions.addAll(reply.data);
                adapter.notifyDataSetChanged();
            } else {
                showSnackbar(lay_report, reply.message);
                tv_msg.setText(reply.message);
                tv_msg.setVisibility(View.VISIBLE);
                recycle_view.setVisibility(View.GONE);
            }
            progress.setVisibility(View.GONE);
            dismissProgress();
        }, error -> {
            showToast("error : " + error.getMessage());
            progress.setVisibility(View.GONE);
            dismissProgress();
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", AppUtils.getToken(context));
                // The dates are read from the fields when Volley builds the body, so they hold the
                // text as it is at send time.
                AppUtils.putInput(et_from_date, params, "start_date");
                AppUtils.putInput(et_to_date, params, "end_date");
                return params;
            }
        };
        MyApplication.getInstance().requestQueue.add(request);
    }
}
