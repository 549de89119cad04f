/*
 * Runs the electricity bill screen: the user picks a board from a searchable SpinnerDialog, enters
 * a customer number, may fetch the bill, then pays after confirming amount and commission type.
 * Board data comes from a saved ElectricityInfo with status "1" or from fetchElectricityData, and
 * populateBoards feeds both the arrays that validation checks and the list the picker shows. Fetch
 * and payment requests, their listeners, the dialog callback and the text watchers are separate
 * classes given this activity; the static helpers at the end dismiss its progress or toast errors.
 */
package in.ind.bharatpays.activity.recharge;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseActivity;
import app.bill.dialog.CommissionTypeListener;
import app.base.recharge.ElectricityBoardTextWatcher;
import app.bill.dialog.ElectricityCallback;
import app.bill.dialog.ElectricityCancelClick;
import app.base.recharge.ElectricityCustomerNumberTextWatcher;
import app.bill.dialog.ElectricityPayRetryPolicy;
import app.bill.dialog.ElectricityFetchErrorListener;
import app.bill.dialog.ElectricityFetchRequest;
import app.bill.dialog.ElectricityFetchResponseListener;
import app.bill.dialog.ElectricityPayErrorListener;
import app.bill.dialog.ElectricityPayRequest;
import app.bill.dialog.ElectricityPayResponseListener;
import app.bill.dialog.ElectricityConfirmClick;
import app.bill.dialog.ElectricityFetchRetryPolicy;
import app.bill.dialog.SpinnerDialogOpener;
import app.model.BillRecord;
import app.model.ElectricityInfo;
import app.model.OperatorItem;
import app.client.core.spinner.SpinnerDialog;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ElectricyBillActivity extends BaseActivity implements View.OnClickListener {

    public ImageView back;
    public TextView title, fetchBill, customerInfo, c_name, b_no, b_amount, b_date, d_date;
    public RelativeLayout electricity_layout;
    public Context context;
    public TextInputEditText et_customer_no, et_amount, et_board;
    public TextInputLayout layout_customer_no, layout_amount, layout_board;
    public SpinnerDialog boardPicker;
    public MaterialButton proceed;
    public RadioGroup radioGroup;
    public RadioButton radioButtonWithC, radioButtonWithoutC;
    public LinearLayout bill_detail_layout;

    /**
     * boardlist, boardIds and boardNames share indexes; boardNameList is the list the picker
     * displays.
     */
    public ArrayList<OperatorItem> boardlist = new ArrayList<>();
    public ArrayList<String> boardNameList = new ArrayList<>();
    public ArrayList<BillRecord> billlist=new ArrayList<>();

    public String[] boardIds, boardNames;
    /**
     * These start as empty strings rather than null, so a read before anything is set gives "".
     */
    public String com_type = "", customer_name = "", due_date = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricy_bill);
        context = this;
        title = findViewById(R.id.title_toolbar);
        title.setText("Electricity Bill Pay");

        back = findViewById(R.id.btn_back);
        electricity_layout = findViewById(R.id.lay_electricity);
        fetchBill = findViewById(R.id.tv_offers);
        customerInfo = findViewById(R.id.tv_customer_info);
        bill_detail_layout = findViewById(R.id.lay_bill_details);
        et_customer_no = findViewById(R.id.et_customer_no);
        et_amount = findViewById(R.id.et_amount);
        layout_customer_no = findViewById(R.id.custemer_no_text_input);
        layout_amount = findViewById(R.id.amount_text_input);
        layout_board = findViewById(R.id.network_text_input);
        et_board = findViewById(R.id.electricity_spinner);

        proceed = findViewById(R.id.btn_procced);
        c_name = findViewById(R.id.tv_customer_name);
        b_no = findViewById(R.id.tv_bill_no);
        b_amount = findViewById(R.id.tv_bill_amount);
        b_date = findViewById(R.id.tv_bill_date);
        d_date = findViewById(R.id.tv_due_date);

        radioGroup = findViewById(R.id.radioGroupType);
        radioButtonWithC = findViewById(R.id.radioButtonWithC);
        radioButtonWithoutC = findViewById(R.id.radioButtonWithoutC);

        back.setOnClickListener(this);
        proceed.setOnClickListener(this);
        fetchBill.setOnClickListener(this);

        // Uses the saved board data only when its status is "1". When nothing is saved, or the
        // status is anything else, it fetches the boards instead.
        ElectricityInfo savedInfo = AppUtils.getSavedElectricityInfo(context);
        if (savedInfo!=null){
            if (savedInfo.status!=null && savedInfo.status.equals("1")){
                populateBoards(savedInfo);
            }
            else {
                fetchElectricityData();
            }
        }else {
            fetchElectricityData();
        }

        // The dialog takes boardNameList itself, so names added later by an async fetch appear in it
        // without rebuilding the dialog.
        boardPicker = new SpinnerDialog(this, boardNameList, "Select Electricity Board");
        boardPicker.setSearchEnabled(true);
        boardPicker.setCancellable(false);

        // A board choice comes back through ElectricityCallback, and tapping the board field opens
        // the picker through SpinnerDialogOpener. Edits to the board and customer-number fields go
        // to their watchers, and commission-type changes go to CommissionTypeListener.
        boardPicker.setCallback(new ElectricityCallback(this));
        et_board.setOnClickListener(new SpinnerDialogOpener(this));
        et_board.addTextChangedListener(new ElectricityBoardTextWatcher(this));
        et_customer_no.addTextChangedListener(new ElectricityCustomerNumberTextWatcher(this));
        radioGroup.setOnCheckedChangeListener(new CommissionTypeListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.btn_procced:
                if (isNetworkAvailable(context)) {
                    // Option "1" adds the amount and commission-type checks that a payment needs.
                    if (validateFields("1")) {
                        try {
                            String msg = "Customer No.: &nbsp;<b>" + et_customer_no.getText().toString() + "</b>" +
                                    "<br>Electricity Board : &nbsp;<b>" + et_board.getText().toString() + "</b>" +
                                    "<br>Amount : &nbsp;<b>₹" + et_amount.getText().toString() + "</b>";
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(R.string.confirm);
                            builder.setCancelable(false);
                            builder.setMessage(Html.fromHtml(msg));
                            builder.setPositiveButton(context.getResources().getString(R.string.confirm), new ElectricityConfirmClick(this));
                            builder.setNegativeButton(context.getResources().getString(R.string.cancel), new ElectricityCancelClick(this));
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showSnackbar(electricity_layout, getString(R.string.no_internet));
                }
                break;
            case R.id.tv_offers:
                if (isNetworkAvailable(context)) {
                    // A bill fetch needs only a valid board and a customer number.
                    if (validateFields("0")) {
                        // Clears the amount and hides the previous customer info and bill details
                        // before the new request, so an earlier bill's values are not shown beside
                        // the new one.
                        et_amount.setText("");
                        customerInfo.setVisibility(View.GONE);
                        bill_detail_layout.setVisibility(View.GONE);
                        showProgress();
                        Request billFetch = new ElectricityFetchRequest(this, Request.Method.POST, "https://rechargehub.example//api/dashboard/get_offer", new ElectricityFetchResponseListener(this),
                                new ElectricityFetchErrorListener(this));
                        billFetch.setRetryPolicy(new ElectricityFetchRetryPolicy(this));
                        MyApplication.getInstance().getRequestQueue().add(billFetch);
                    }
                } else {
                    showSnackbar(electricity_layout, getString(R.string.no_internet));
                }
                break;
        }
    }

    /**
     * Loads the board list with a POST that carries the saved token. A status-"1" response is
     * saved and passed to populateBoards, and the loader is hidden whatever the status. A network
     * error toasts the message and finishes the activity, because without boards no board name can
     * pass validation.
     */
    public final void fetchElectricityData() {

        Request boardsRequest = new StringRequest(Request.Method.POST, "https://rechargehub.example//api/dashboard/get_electricity_data", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null result from Gson, such as for an empty body, is handled like a non-"1"
                // status.
                ElectricityInfo electricityInfo = new Gson().fromJson(response, ElectricityInfo.class);
                if (electricityInfo != null && "1".equals(electricityInfo.status)) {
                    AppUtils.saveElectricityInfo(context, electricityInfo);
                    populateBoards(electricityInfo);
                }
                hideLoaderAfterBoards(ElectricyBillActivity.this);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showBoardsError(ElectricyBillActivity.this,"error : " + volleyError.getMessage());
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

        // Timeout of 50000 ms; retry() throws the error back, so a failed attempt is not
        // retried.
        boardsRequest.setRetryPolicy(new RetryPolicy() {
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
        MyApplication.getInstance().getRequestQueue().add(boardsRequest);
    }

    /**
     * Fills the id and name arrays by index and appends names to the dialog's list. Each call adds
     * names again to boardNameList without clearing it.
     */
    public final void populateBoards(ElectricityInfo electricityInfo) {
        boardlist = (ArrayList) electricityInfo.operator;
        // Unlike boardNameList, the arrays are rebuilt at the new size. For three boards both
        // arrays have length 3, and index 0 of each describes the same board.
        boardNames = new String[boardlist.size()];
        boardIds = new String[boardlist.size()];
        for (int i = 0; i < boardlist.size(); i++) {
            boardIds[i] = (boardlist.get(i).id);
            boardNames[i] = (boardlist.get(i).name);
            boardNameList.add(boardlist.get(i).name);
        }
    }

    // "1" also validates the amount and the commission type
    public final boolean validateFields(String type) {
        // Checks run in the order board, customer number, amount, commission type. The first
        // failure returns false and shows its error.
        if (!AppUtils.isFilled(et_board)) {
            hideKeyBoard(et_board);
            layout_board.setError(getString(R.string.ValidationElectricityBlank));
            return false;
        }else {
            // The text must exactly equal one of boardNames, so a partial or differently cased
            // name fails. Before any board data arrives, boardlist is empty and the loop does not
            // run, so every name fails.
            String boardName= et_board.getText().toString();
            Boolean valid= false;
            for (int i=0; i<boardlist.size();i++){
                if (boardName.equals(boardNames[i])){
                    valid=true;
                }
            }
            if (!valid){
                hideKeyBoard(et_board);
                layout_board.setError(getString(R.string.ValidationElectricity));
                return false;
            }else {
                hideKeyBoard(et_board);
                layout_board.setErrorEnabled(false);
            }
        }

        if (!AppUtils.isFilled(et_customer_no)) {
            hideKeyBoard(et_customer_no);
            layout_customer_no.setError(getString(R.string.ValidationEmptyDth));
            return false;
        } else {
            hideKeyBoard(et_customer_no);
            layout_customer_no.setErrorEnabled(false);
        }

        // With type "0" this whole block is skipped, because the else-if and else attach to the
        // inner if, not to the type check.
        if (type.equals("1"))
            if (!AppUtils.isFilled(et_amount)) {
                hideKeyBoard(et_amount);
                layout_amount.setError(getString(R.string.ValidationAmount));
                return false;
            } else if (!AppUtils.isValidAmount(et_amount)) {
                layout_amount.setError(getString(R.string.ValidationAmount));
                return false;
            } else {
                hideKeyBoard(et_amount);
                layout_amount.setErrorEnabled(false);
            }

        if (type.equals("1"))
            if (radioGroup.getCheckedRadioButtonId() == -1) {
                radioButtonWithC.setTextColor(getResources().getColor(R.color.red));
                radioButtonWithoutC.setTextColor(getResources().getColor(R.color.red));
                return false;
            } else {
                // Gray restores the normal label color once a type is chosen.
                radioButtonWithC.setTextColor(getResources().getColor(R.color.gray));
                radioButtonWithoutC.setTextColor(getResources().getColor(R.color.gray));
            }
        return true;
    }

    /**
     * Shows progress and queues the payment POST. ElectricityPayRequest, its two listeners and its
     * retry policy each receive the same activity.
     */
    public static void sendPaymentRequest(ElectricyBillActivity electricyBillActivity) {
        electricyBillActivity.showProgress();
        Request billPay = new ElectricityPayRequest(electricyBillActivity, Request.Method.POST, "https://rechargehub.example//api/recharge/electricity",
                new ElectricityPayResponseListener(electricyBillActivity), new ElectricityPayErrorListener(electricyBillActivity));
        billPay.setRetryPolicy(new ElectricityPayRetryPolicy(electricyBillActivity));
        MyApplication.getInstance().getRequestQueue().add(billPay);
    }

    /**
     * Pairs with the showProgress call in the bill-fetch branch of onClick.
     */
    public static void hideLoaderAfterBillFetch(ElectricyBillActivity electricyBillActivity) {
        electricyBillActivity.dismissProgress();
    }

    public static void showBillFetchError(ElectricyBillActivity electricyBillActivity, String error) {
        electricyBillActivity.showToast(error);
    }

    /**
     * showPaymentFailure and showPaymentError both only toast the given text.
     */
    public static void showPaymentFailure(ElectricyBillActivity electricyBillActivity, String error) {
        electricyBillActivity.showToast(error);
    }

    /**
     * Pairs with the showProgress call in sendPaymentRequest.
     */
    public static void hideLoaderAfterPayment(ElectricyBillActivity electricyBillActivity) {
        electricyBillActivity.dismissProgress();
    }

    public static void showPaymentError(ElectricyBillActivity electricyBillActivity, String error) {
        electricyBillActivity.showToast(error);
    }

    /**
     * Called after every successful board response, whatever its status.
     */
    public static void hideLoaderAfterBoards(ElectricyBillActivity electricyBillActivity) {
        electricyBillActivity.dismissProgress();
    }

    public static void showBoardsError(ElectricyBillActivity electricyBillActivity, String error) {
        electricyBillActivity.showToast(error);
    }
}
