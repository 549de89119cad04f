/*
 * Shows the trade wallet's ledger for a date range. onCreate wires the views, fills both date
 * fields with today and attaches the adapter to the list. Touching a field's right-hand icon opens
 * a date picker, and TradeReportDateListener handles the chosen date for that field. The search
 * button checks the inputs and queues a POST whose response, error and retry handling sit in
 * helper classes that are each given this activity. The two static helpers at the end act on an
 * activity passed in.
 */
package in.ind.bharatpays.activity.report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TradeWalletReportAdapter;
import app.base.BaseActivity;
import app.model.LedgerItem;
import app.report.listeners.TradeReportDateListener;
import app.report.listeners.TradeReportErrorListener;
import app.report.listeners.TradeReportRequest;
import app.report.listeners.TradeReportResponseListener;
import app.report.listeners.TradeReportRetryPolicy;

import com.android.volley.Request;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The trade wallet's ledger for a from/to date range.
 */
public class TradeReportActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    public Context context;
    public RelativeLayout reportLayout;
    public ProgressBar progressBar;
    public TextView messageView;
    public TextInputEditText fromDateInput, toDateInput;
    public TextInputLayout fromDateLayout, toDateLayout;
    public RecyclerView reportList;
    public TradeWalletReportAdapter adapter;
    /**
     * The list given to the adapter in onCreate.
     */
    public ArrayList<LedgerItem> reportItems = new ArrayList<>();
    /** The date last picked; month is 1-based, as TradeReportDateListener stores it. */
    public int year, month, day;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        context = this;
        reportLayout = findViewById(R.id.lay_report);
        progressBar = findViewById(R.id.progress);
        messageView = findViewById(R.id.tv_msg);
        fromDateInput = findViewById(R.id.et_from_date);
        toDateInput = findViewById(R.id.et_to_date);
        fromDateLayout = findViewById(R.id.from_text_input);
        toDateLayout = findViewById(R.id.to_text_input);
        reportList = findViewById(R.id.rv_report);
        ((TextView) findViewById(R.id.title_toolbar)).setText("Trade Wallet Report");
        fromDateInput.setOnTouchListener(this);
        toDateInput.setOnTouchListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);

        // Calendar months run 0 to 11, so one is added to keep month 1-based: in March, MONTH
        // gives 2 and month becomes 3.
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        // Locale.ROOT keeps the pattern's digits fixed whatever the device's locale, so both
        // fields start as today's date in yyyy-MM-dd.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(today.getTime());
        fromDateInput.setText(date);
        toDateInput.setText(date);

        reportList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new TradeWalletReportAdapter(reportItems);
        reportList.setAdapter(adapter);
    }

    /** A tap on a date field's right-hand drawable opens the date picker for that field. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextInputEditText field = (TextInputEditText) v;
        // Only a finger lift counts, and only within the right drawable's width of the field's
        // right edge: with the edge at 600 and a 48-pixel icon, x from 552 upward opens the
        // picker.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getRawX() >= field.getRight() - field.getCompoundDrawables()[2].getBounds().width()) {
            // The picker takes a 0-based month, so the stored month goes back down by one. The
            // listener gets the touched field, so the chosen date lands in that field.
            DatePickerDialog picker = new DatePickerDialog(context, new TradeReportDateListener(this, field), year, month - 1, day);
            // Dates after the present moment cannot be picked.
            picker.getDatePicker().setMaxDate(System.currentTimeMillis());
            picker.show();
        }
        // Returning false lets the field go on handling the touch as usual.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_search:
                // The checks run in order and stop at the first failure: network, then the from
                // date, then the to date. A request goes out only when all three pass.
                if (!isNetworkAvailable(context)) {
                    showSnackbar(reportLayout, getString(R.string.no_internet));
                } else if (!AppUtils.isFilled(fromDateInput)) {
                    fromDateLayout.setError(getString(R.string.ValidationDate));
                } else if (!AppUtils.isFilled(toDateInput)) {
                    // The from date passed, so any earlier error under it is cleared before the to
                    // date's error is shown.
                    fromDateLayout.setErrorEnabled(false);
                    toDateLayout.setError(getString(R.string.ValidationDate));
                } else {
                    fromDateLayout.setErrorEnabled(false);
                    toDateLayout.setErrorEnabled(false);
                    // The progress shows and the old message hides before the request starts.
                    showProgress();
                    progressBar.setVisibility(View.VISIBLE);
                    messageView.setVisibility(View.GONE);
                    TradeReportRequest request = new TradeReportRequest(this, Request.Method.POST,
                            "https://payments.example//api/report/trade_wallet_report",
                            new TradeReportResponseListener(this), new TradeReportErrorListener(this));
                    request.setRetryPolicy(new TradeReportRetryPolicy(this));
                    // Volley runs the queued request off the main thread and delivers the answer
                    // to the listeners given above.
                    MyApplication.getInstance().requestQueue.add(request);
                }
                break;
        }
    }

    /**
     * Takes the activity as a parameter, so code holding only a reference to it can report an
     * error.
     */
    public static void showErrorMessage(TradeReportActivity activity, String message) {
        activity.showToast(message);
    }

    public static void finishLoading(TradeReportActivity activity) {
        activity.dismissProgress();
    }
}
