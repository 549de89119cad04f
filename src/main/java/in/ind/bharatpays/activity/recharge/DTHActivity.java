/*
 * Runs the DTH recharge screen: it loads operators, validates the number, operator and amount, and
 * sends a customer-name lookup or, after a confirmation dialog, a recharge through the app's
 * shared Volley queue. Operator data comes from AppUtils' saved copy when its status is "1",
 * otherwise from fetchDthData, which saves a good response and fills the spinner through
 * populateOperators. The lookup and recharge requests, listeners and retry policies are separate
 * classes given this activity, and the static helpers at the end dismiss progress or toast errors
 * on it.
 */
package in.ind.bharatpays.activity.recharge;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseActivity;
import app.bill.dialog.DTHAmountRequest;
import app.bill.dialog.DTHCancelClick;
import app.bill.dialog.DTHCustomerNameErrorListener;
import app.bill.dialog.DTHCustomerNameListener;
import app.bill.dialog.DTHCustomerNameRequest;
import app.bill.dialog.DTHRechargeRetryPolicy;
import app.bill.dialog.DTHConfirmClick;
import app.bill.dialog.DTHRechargeErrorListener;
import app.bill.dialog.DTHRechargeResponseListener;
import app.bill.dialog.DTHCustomerNameRetryPolicy;
import app.bill.dialog.OffersDialogFragment;
import app.model.DthInfo;
import app.model.DthOperator;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;
import in.ind.bharatpays.util.MaterialBetterSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DTHActivity extends BaseActivity implements View.OnClickListener, OffersDialogFragment.OnOfferSelectedListener {

    public ImageView back;
    public TextView title, customerNameLookup, customerInfo;
    public RelativeLayout prepaid_layout;
    public Context context;
    public TextInputEditText et_dth_no, et_amount;
    public TextInputLayout layout_dth_no, layout_amount, layout_network_opt;
    public MaterialBetterSpinner networkSpinner;
    public MaterialButton proceed;
    /**
     * Holds the operators from the latest DthInfo. operator_id and operator_name are parallel
     * arrays built from it by index, so position i in each refers to the same operator.
     */
    public ArrayList<DthOperator> dthlist = new ArrayList<>();
    public String[] operator_id, operator_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth);

        context=this;
        title=findViewById(R.id.title_toolbar);
        title.setText("DTH Recharge");

        back = findViewById(R.id.btn_back);
        prepaid_layout = findViewById(R.id.lay_prepaid);
        customerNameLookup = findViewById(R.id.tv_offers);
        customerInfo = findViewById(R.id.tv_customer_info);
        et_dth_no = findViewById(R.id.et_dth_no);
        et_amount = findViewById(R.id.et_amount);
        layout_dth_no = findViewById(R.id.mobile_text_input);
        layout_amount = findViewById(R.id.amount_text_input);
        layout_network_opt = findViewById(R.id.network_text_input);
        networkSpinner = findViewById(R.id.network_spinner);
        proceed = findViewById(R.id.btn_procced);

        back.setOnClickListener(this);
        proceed.setOnClickListener(this);
        customerNameLookup.setOnClickListener(this);

        // A saved copy with status "1" is used without any network call. A missing copy, a null
        // status or any other status triggers a fresh fetch.
        DthInfo savedInfo = AppUtils.getSavedDthInfo(context);
        if (savedInfo!=null){
            if (savedInfo.status!=null && savedInfo.status.equals("1")){
                populateOperators(savedInfo);
            }else {
                fetchDthData();
            }
        }else {
            fetchDthData();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.btn_procced:
                if (isNetworkAvailable(context)) {
                    // Option "1" includes the amount check, because a recharge needs an amount.
                    if (validateFields("1")) {
                        try {
                            // The entered values are wrapped in bold HTML, which Html.fromHtml
                            // turns into styled text. The dialog is not cancelable, so it closes
                            // only through DTHConfirmClick or DTHCancelClick.
                            String msg = "DTH No.: &nbsp;<b>" + et_dth_no.getText().toString() + "</b>" +
                                    "<br>Network Opt : &nbsp;<b>" + networkSpinner.getText().toString() + "</b>" +
                                    "<br>Amount : &nbsp;<b>₹" + et_amount.getText().toString() + "</b>";
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(R.string.confirm);
                            builder.setCancelable(false);
                            builder.setMessage(Html.fromHtml(msg));
                            builder.setPositiveButton(context.getResources().getString(R.string.confirm), new DTHConfirmClick(this));
                            builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DTHCancelClick(this));
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showSnackbar(prepaid_layout, getString(R.string.no_internet));
                }
                break;
            case R.id.tv_offers:
                if (isNetworkAvailable(context)) {
                    // Option "0" skips the amount, so a lookup needs only the DTH number and an
                    // operator.
                    if (validateFields("0")) {
                        // The progress shown here is dismissed by hideLoaderAfterCustomerName.
                        showProgress();
                        Request customerNameRequest = new DTHCustomerNameRequest(this, Request.Method.POST, "https://rechargehub.example//api/dashboard/get_offer", new DTHCustomerNameListener(this),
                                new DTHCustomerNameErrorListener(this));
                        customerNameRequest.setRetryPolicy(new DTHCustomerNameRetryPolicy(this));
                        MyApplication.getInstance().getRequestQueue().add(customerNameRequest);
                    }
                } else {
                    showSnackbar(prepaid_layout, getString(R.string.no_internet));
                }
                break;
        }
    }

    /**
     * Requests operator data, sending the saved token as a POST form field. On status "1" the
     * response is saved for later launches and loaded into the spinner. On any other status
     * nothing is loaded, but the loader is still hidden. On a network error it toasts the message,
     * dismisses progress and finishes, so the screen never stays open without a fetch result.
     */
    public final void fetchDthData() {

        Request dthdata = new StringRequest(Request.Method.POST, "https://rechargehub.example//api/dashboard/get_dth_data", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Gson returns null for an empty body, and the null check treats that like a
                // failed status.
                DthInfo dthInfo = new Gson().fromJson(response, DthInfo.class);
                if (dthInfo != null && "1".equals(dthInfo.status)) {
                    AppUtils.saveDthInfo(context, dthInfo);
                    populateOperators(dthInfo);
                }
                DTHActivity.hideLoaderAfterFetch(DTHActivity.this);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DTHActivity.showFetchError(DTHActivity.this, "error : " + volleyError.getMessage());
                dismissProgress();
                finish();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", AppUtils.getToken(context));
                return params;
            }
        };

        // Timeout of 50000 ms. retry() throws the error back, so Volley reports it to the error
        // listener instead of retrying.
        dthdata.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                throw volleyError;
            }
        });
        MyApplication.getInstance().getRequestQueue().add(dthdata);
    }

    /**
     * Replaces dthlist and rebuilds both arrays, so a repeated call leaves no stale entries. For
     * example, two operators give arrays of length 2, and operator_name feeds the dropdown in the
     * same order.
     */
    public final void populateOperators(DthInfo dthInfo) {
        dthlist = (ArrayList) dthInfo.operator;
        operator_name = new String[dthlist.size()];
        operator_id = new String[dthlist.size()];
        for (int i = 0; i < dthlist.size(); i++) {
            operator_id[i] = (dthlist.get(i).id);
            operator_name[i] = (dthlist.get(i).name);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, operator_name);
        networkSpinner.setAdapter(arrayAdapter);
    }


    // "1" also validates the amount field
    public final boolean validateFields(String option) {
        // Checks run in the order number, operator, amount. They stop at the first failure and
        // show that field's error; each field that passes has its error cleared. With option "0"
        // the whole amount block is skipped, because the else branches belong to the inner if.
        if (!AppUtils.isFilled(et_dth_no)) {
            hideKeyBoard(et_dth_no);
            layout_dth_no.setError(getString(R.string.ValidationEmptyDth));
            return false;
        } else {
            hideKeyBoard(et_dth_no);
            layout_dth_no.setErrorEnabled(false);
        }

        if (!AppUtils.isFilled(networkSpinner)) {
            hideKeyBoard(networkSpinner);
            layout_network_opt.setError(getString(R.string.ValidationNetwork));
            return false;
        } else {
            hideKeyBoard(networkSpinner);
            layout_network_opt.setErrorEnabled(false);
        }

        if (option.equals("1"))
        if (!AppUtils.isFilled(et_amount)) {
            hideKeyBoard(et_amount);
            layout_amount.setError(getString(R.string.ValidationAmount));
            return false;
        }
        else if (!AppUtils.isValidAmount(et_amount)) {
            layout_amount.setError(getString(R.string.ValidationAmount));
            return false;
        } else {
            hideKeyBoard(et_amount);
            layout_amount.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Shows progress, then queues the POST recharge built by DTHAmountRequest. Its response
     * listener, error listener and retry policy each receive the same activity.
     */
    public static void sendRechargeRequest(DTHActivity dthActivity) {
        dthActivity.showProgress();

        Request dthrecharge = new DTHAmountRequest(dthActivity, Request.Method.POST, "https://rechargehub.example//api/recharge/prepaid", new DTHRechargeResponseListener(dthActivity), new DTHRechargeErrorListener(dthActivity));
        dthrecharge.setRetryPolicy(new DTHRechargeRetryPolicy(dthActivity));
        MyApplication.getInstance().getRequestQueue().add(dthrecharge);

    }

    /**
     * Pairs with the showProgress call in the lookup branch of onClick.
     */
    public static void hideLoaderAfterCustomerName(DTHActivity dthActivity) {
        dthActivity.dismissProgress();
    }

    public static void showCustomerNameError(DTHActivity dthActivity, String error) {
        dthActivity.showToast(error);
    }

    /**
     * Called from fetchDthData's success path whatever the response status.
     */
    public static void hideLoaderAfterFetch(DTHActivity dthActivity) {
        dthActivity.dismissProgress();
    }

    public static void showFetchError(DTHActivity dthActivity, String error) {
        dthActivity.showToast(error);
    }

    /**
     * Pairs with the showProgress call in sendRechargeRequest.
     */
    public static void hideLoaderAfterRecharge(DTHActivity dthActivity) {
        dthActivity.dismissProgress();
    }

    public static void showRechargeError(DTHActivity dthActivity, String error) {
        dthActivity.showToast(error);
    }


    /**
     * Puts the chosen offer's value into the amount field. It is only validated when the user
     * presses proceed.
     */
    @Override
    public void onOfferSelected(String value) {
        et_amount.setText(value);
    }
}
