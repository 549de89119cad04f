/*
 * Lets the user pick a date range for AePS transactions and sends it to the server as a POST
 * request. Opening the screen sets both date fields to today. Tapping the icon at the right edge
 * of a date field opens a picker that starts on the stored year, month and day. A search first
 * checks the network, then checks both fields, then adds the request to the application's shared
 * Volley queue. The success and error listeners receive this activity. The static helpers let code
 * that holds only an activity reference dismiss the progress dialog or show a toast.
 */
package in.ind.bharatpays.activity.report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.base.BaseActivity;
import app.report.listeners.AepsDatePickerListener;
import app.report.listeners.AepsReportErrorListener;
import app.report.listeners.AepsReportRequest;
import app.report.listeners.AepsReportSuccessListener;
import app.report.listeners.AepsRetryPolicy;
import app.adapter.AepsReportAdapter;
import app.model.TransactionItem;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class AepsReportActivity extends BaseActivity implements View.OnTouchListener,View.OnClickListener {

    public Context context;
    public ImageView back;
    public RelativeLayout lay_report;
    public ProgressBar progress;
    public TextView tv_title, tv_msg;

    public TextInputEditText et_from_date;
    public TextInputEditText et_to_date;
    public TextInputLayout tl_from_date;
    public TextInputLayout tl_to_date;

    public MaterialButton btn_search;


    public RecyclerView recycle_view;
    public RecyclerView.LayoutManager mLayoutManager;
    public AepsReportAdapter adapter;

    public Calendar myCalendar;
    /**
     * The date the pickers open on. Here month is 1-based (January is 1), unlike the Calendar
     * field it is read from.
     */
    public int year, month, day;

    public ArrayList<TransactionItem> transactions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        this.context = AepsReportActivity.this;
        back = findViewById(R.id.btn_back);
        progress = findViewById(R.id.progress);
        lay_report = findViewById(R.id.lay_report);
        tv_title = findViewById(R.id.title_toolbar);
        tv_msg = findViewById(R.id.tv_msg);
        et_from_date = findViewById(R.id.et_from_date);
        et_to_date = findViewById(R.id.et_to_date);
        tl_from_date = findViewById(R.id.from_text_input); tl_to_date = findViewById(R.id.to_text_input);
        btn_search = findViewById(R.id.btn_search);
        recycle_view = findViewById(R.id.rv_report);

        et_from_date.setOnTouchListener(this);
        et_to_date.setOnTouchListener(this);
        back.setOnClickListener(this);
        btn_search.setOnClickListener(this);

        tv_title.setText("AePS Transaction Report");

        // default both dates to today
        myCalendar = Calendar.getInstance();
        year = myCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added before display. For example, March reads as
        // 2, is stored as 3 and is shown as "03".
        month = myCalendar.get(Calendar.MONTH) + 1;
        day = myCalendar.get(Calendar.DAY_OF_MONTH);
        String days, months;
        // Single digits are padded so the text always has the form yyyy-MM-dd. For example, day 7
        // becomes "07".
        if (day < 10) {
            days = "0" + day;
        } else {
            days = String.valueOf(day);
        }
        if (month < 10) {
            months = "0" + month;
        } else {
            months = String.valueOf(month);
        }
        Log.e("DATE", "DAY - " + days + " Month - " + months + " Year - " + year);
        // set current date into textview
        et_from_date.setText(year + "-" + months + "-" + days);
        et_to_date.setText(year + "-" + months + "-" + days);

        recycle_view.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(AepsReportActivity.this, LinearLayoutManager.VERTICAL, false);
        recycle_view.setLayoutManager(mLayoutManager);

        // The adapter is built over this list field, which starts empty, so no rows show when the
        // screen opens.
        transactions = new ArrayList<>();
        adapter = new AepsReportAdapter(transactions);
        recycle_view.setAdapter(adapter);
    }

    /**
     * These are static and take the activity as an argument, so any code holding a reference can
     * close the progress dialog or show a toast without a method on its own type.
     */
    public static void hideProgress(AepsReportActivity activity) {
        activity.dismissProgress();
    }

    public static void showMessage(AepsReportActivity activity, String msg) {
        activity.showToast(msg);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the two date fields are routed to the picker logic. Returning false leaves the
        // touch unconsumed, so the field still gets its normal touch handling.
        switch (v.getId()) {
            case R.id.et_from_date:
                handleDateTouch(et_from_date, event);
                break;
            case R.id.et_to_date:
                handleDateTouch(et_to_date, event);
                break;
        }
        return false;
    }

    // opens the date picker when the drawable at the right edge is tapped
    public void handleDateTouch(TextInputEditText et, MotionEvent event) {
        // getCompoundDrawables returns the drawables in the order left, top, right, bottom, so
        // index 2 is the right-hand icon.
        final int DRAWABLE_RIGHT = 2;
        DatePickerDialog dp;
        // Acting only on ACTION_UP opens one picker per tap, rather than one for the down event
        // and another for the up event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The tap counts when its x position is at or past the right edge minus the icon
            // width. For example, with a right edge of 1000 and a 60-wide icon, any x of 940 or
            // more opens the picker.
            if (event.getRawX() >= (et.getRight() - et.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                // month - 1 turns the stored 1-based month back into the 0-based month
                // DatePickerDialog expects. The listener receives this activity and the field that
                // was tapped.
                dp = new DatePickerDialog(context, new AepsDatePickerListener(this, et), year, month - 1,
                        day);
                // Capping the picker at the current moment keeps future days from being chosen.
                dp.getDatePicker().setMaxDate(System.currentTimeMillis());
                if (!dp.isShowing()) {
                    dp.show();
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_search:
                // The network is checked first. When offline, only a snackbar appears and neither
                // field is validated.
                if (isNetworkAvailable(context)) {
                    boolean v_from_date = false, v_to_date = false;

                    // The to-date is only checked once the from-date is filled. As a result at
                    // most one field shows an error at a time, and both flags are true only when
                    // both fields are filled.
                    if (!AppUtils.isFilled(et_from_date)) {
                        hideKeyBoard(et_from_date);
                        tl_from_date.setError(getString(R.string.ValidationDate));
                    } else {
                        hideKeyBoard(et_from_date);
                        tl_from_date.setErrorEnabled(false);
                        v_from_date = true;
                        if (!AppUtils.isFilled(et_to_date)) {
                            hideKeyBoard(et_to_date);
                            tl_to_date.setError(getString(R.string.ValidationDate));
                        } else {
                            hideKeyBoard(et_to_date);
                            tl_to_date.setErrorEnabled(false);
                            v_to_date = true;
                        }
                    }
                    if (v_from_date && v_to_date) {
                        // Both the blocking progress dialog and the inline progress bar are shown,
                        // and the message text is hidden, before the request starts.
                        showProgress();
                        progress.setVisibility(View.VISIBLE);
                        tv_msg.setVisibility(View.GONE);
                        // The request runs asynchronously on the app-wide Volley queue. Its
                        // outcome goes to the success or error listener, and both listeners and
                        // the retry policy are handed this activity.
                        AepsReportRequest reportRequest = new AepsReportRequest(AepsReportActivity.this,
                                Request.Method.POST,
                                "https://payments.example//api/report/icici_txn_report",
                                new AepsReportSuccessListener(AepsReportActivity.this),
                                new AepsReportErrorListener(AepsReportActivity.this));
                        reportRequest.setRetryPolicy(new AepsRetryPolicy(this));
                        MyApplication.getInstance().requestQueue.add(reportRequest);
                    }
                } else {
                    showSnackbar(lay_report, getString(R.string.no_internet));
                }
                break;
        }
    }
}
