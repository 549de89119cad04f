/*
 * Shows coupon purchase history for a date range. onCreate binds the views, fills both date fields
 * with today's date as year-month-day, and attaches an empty list to the RecyclerView. A tap on
 * the right-hand icon of either date field opens a date picker that cannot go past today. Search
 * checks both fields and then posts the report request through the shared request queue. The
 * response listener, error listener and retry policy each get this activity, and the static
 * helpers give them a way to show a toast or hide the loader.
 */
package in.ind.bharatpays.activity.utipan;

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

import com.android.volley.Request;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.base.BaseActivity;
import app.pan.listeners.PurchaseCouponHistoryDateListener;
import app.pan.listeners.PurchaseCouponHistoryErrorListener;
import app.pan.listeners.PurchaseCouponHistoryRequest;
import app.pan.listeners.PurchaseCouponHistoryResponseListener;
import app.pan.listeners.PurchaseCouponHistoryRetryPolicy;
import app.adapter.CouponHistoryAdapter;
import app.model.CouponItem;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class PurchaseCouponHistoryActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    public Context context;
    public ImageView backButton;
    public ProgressBar progressBar;
    public TextView titleToolbar,messageView;
    public RelativeLayout layReport;
    public RecyclerView recyclerView;
    public MaterialButton searchButton;
    public TextInputEditText fromDateInput,toDateInput;
    public TextInputLayout fromDateLayout,toDateLayout;
    public RecyclerView.LayoutManager layoutManager;
    public CouponHistoryAdapter adapter;
    /**
     * Created in onCreate and handed to CouponHistoryAdapter when the adapter is built, so it is
     * the list the RecyclerView is bound to.
     */
    public ArrayList<CouponItem> historyList;


    public Calendar calendar;
    /**
     * Today's date, captured once in onCreate. month is stored 1-based and is used both for the
     * default field text and as the date the picker opens on.
     */
    public int year, month, day;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        context=this;
        backButton=findViewById(R.id.btn_back);
        progressBar=findViewById(R.id.progress);
        messageView=findViewById(R.id.tv_msg);
        layReport=findViewById(R.id.lay_report);
        titleToolbar=findViewById(R.id.title_toolbar);
        fromDateInput=findViewById(R.id.et_from_date);
        toDateInput=findViewById(R.id.et_to_date);
        toDateLayout=findViewById(R.id.to_text_input);
        fromDateLayout=findViewById(R.id.from_text_input);
        searchButton=findViewById(R.id.btn_search);
        recyclerView=findViewById(R.id.rv_report);

        fromDateInput.setOnTouchListener(this);
        toDateInput.setOnTouchListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        titleToolbar.setText("Coupon Report");

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        String dayTxt, monthTxt;

        // Zero-padding keeps the text at a fixed width: day 5 becomes "05" and month 3 becomes
        // "03", while 11 stays "11".
        if (day < 10) {
            dayTxt = "0" + day;
        } else {
            dayTxt = String.valueOf(day);
        }
        if (month < 10) {
            monthTxt = "0" + month;
        } else {
            monthTxt = String.valueOf(month);
        }

        // Both fields start on the same day, so a search without picking any dates covers just
        // today.
        fromDateInput.setText(new StringBuilder()
                .append(year).append("-").append(monthTxt).append("-")
                .append(dayTxt));

        toDateInput.setText(new StringBuilder()
                .append(year).append("-").append(monthTxt).append("-")
                .append(dayTxt));

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        historyList=new ArrayList<>();
        adapter=new CouponHistoryAdapter(historyList);
        recyclerView.setAdapter(adapter);
    }

    public static void showErrorMessage(PurchaseCouponHistoryActivity activity, String message) {
        activity.showToast(message);
    }



    /**
     * Returns false, so the touch is not consumed and the EditText still gets its normal focus and
     * cursor handling after the picker check.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_from_date:
                showDatePicker(fromDateInput, event);
                break;
            case R.id.et_to_date:
                showDatePicker(toDateInput, event);
                break;
        }
        return false;
    }

    public void showDatePicker(TextInputEditText editText, MotionEvent event) {

        // Only the finger-up event counts, so one tap opens one dialog rather than one for each
        // down or move event.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // only react to touches on the right-hand drawable
            if(event.getRawX() >= (editText.getRight() - editText.getCompoundDrawables()[2].getBounds().width())) {
                // The picker opens on the date captured in onCreate, not on the date now in the
                // field, and month - 1 turns it back into the 0-based month DatePickerDialog
                // expects. The listener gets both this activity and the field that was touched.
                DatePickerDialog picker = new DatePickerDialog(context, new PurchaseCouponHistoryDateListener(this,editText), year, month - 1, day);
                // Caps selection at the current moment, so no future date can be chosen.
                picker.getDatePicker().setMaxDate(System.currentTimeMillis());
                if (!picker.isShowing())
                    picker.show();
            }
        }
    }

    /**
     * Hides the loader once the reply is in.
     */
    public static void dismissProgressOnReport(PurchaseCouponHistoryActivity activity) {
        activity.dismissProgress();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_back:
                onBackPressed();
                break;
            // When the device is offline, nothing is validated and only the no-internet snackbar
            // is shown.
            case R.id.btn_search:
                if (isNetworkAvailable(context)) {
                    boolean formValid = true;
                    // The to-date is checked only when the from-date is filled, so if both are
                    // empty only the from field shows an error.
                    if (!AppUtils.isFilled(fromDateInput)) {
                        formValid = false;
                        hideKeyBoard(fromDateInput);
                        fromDateLayout.setError(getString(R.string.ValidationDate));
                    } else {
                        hideKeyBoard(fromDateInput);
                        fromDateLayout.setErrorEnabled(false);
                        if (AppUtils.isFilled(toDateInput)) {
                            hideKeyBoard(toDateInput);
                            toDateLayout.setErrorEnabled(false);
                        } else {
                            formValid = false;
                            hideKeyBoard(toDateInput);
                            toDateLayout.setError(getString(R.string.ValidationDate));

                        }
                    }


                    // The base-class progress dialog and the inline progress bar are both shown,
                    // and the message text is hidden before the request goes out.
                    if (formValid) {
                        showProgress();
                        progressBar.setVisibility(View.VISIBLE);
                        messageView.setVisibility(View.GONE);
                        PurchaseCouponHistoryRequest purchaseCouponHistoryRequest = new PurchaseCouponHistoryRequest(this, Request.Method.POST, "https://portal.example//api/psa/coupon_purchase_report", new PurchaseCouponHistoryResponseListener(this), new PurchaseCouponHistoryErrorListener(this));
                        purchaseCouponHistoryRequest.setRetryPolicy(new PurchaseCouponHistoryRetryPolicy(this));
                        // The request runs on the application-wide Volley queue, and its result
                        // comes back through the listener objects built on the line above.
                        MyApplication.getInstance().requestQueue.add(purchaseCouponHistoryRequest);
                    }


                } else {
                    showSnackbar(layReport, getString(R.string.no_internet));
                }
                break;


        }

    }



}
