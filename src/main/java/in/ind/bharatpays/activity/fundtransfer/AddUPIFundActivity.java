/*
 * Runs the UPI add-fund screen. On creation it posts a request for the user's UPI accounts, and
 * handleBankDetails turns those accounts into the UPI ID dropdown. Tapping proceed checks the UPI
 * ID, the amount and the holder name, then shows a confirmation dialog whose buttons are handled
 * by separate listener classes. When an activity started for result returns with request code 1,
 * onActivityResult passes its "response" extra to handleResponse. handleResponse parses the
 * key=value result and, on success, posts the transaction reference to a save endpoint. The static
 * helpers take the activity as a parameter so the listener classes can show toasts or hide
 * progress on it.
 */
package in.ind.bharatpays.activity.fundtransfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.base.BaseActivity;
import app.fundtransfer.api.AddUPIFundBankDetailsErrorListener;
import app.fundtransfer.api.AddUPIFundBankDetailsListener;
import app.fundtransfer.api.AddUPIFundBankDetailsRequest;
import app.fundtransfer.api.AddUPIFundBankDetailsRetryPolicy;
import app.fundtransfer.api.AddUPIFundCancelListener;
import app.fundtransfer.api.AddUPIFundPayClickListener;
import app.fundtransfer.api.AddUPIFundSaveErrorListener;
import app.fundtransfer.api.AddUPIFundSaveListener;
import app.fundtransfer.api.AddUPIFundSaveRequest;
import app.fundtransfer.api.AddUPIFundSaveRetryPolicy;
import app.model.UpiAccountsResponse;
import app.model.UpiAccount;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;
import in.ind.bharatpays.util.MaterialBetterSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddUPIFundActivity extends BaseActivity implements View.OnClickListener {

    public Context context;
    public TextView titleText,responseText,offlineText;
    public ImageView backButton;
    public TextInputLayout amountLayout, upiIdLayout,upiHolderNameLayout;
    public EditText amountInput, upiHolderNameInput;
    public MaterialBetterSpinner upiIdSpinner;
    public MaterialButton proceedButton;
    public RelativeLayout mainLayout;
    /**
     * Set only by handleBankDetails, so it stays null until the bank-details response has been
     * handled.
     */
    public List<UpiAccount> upiAccounts;
    /**
     * Parallel to upiAccountIds: index i of both arrays comes from the same account, and only this
     * array backs the dropdown adapter.
     */
    public String upiIds[];
    public String upiAccountIds[];
    public String upiId = "";
    /**
     * Overwritten with the holder-name input text on each proceed tap that reaches the holder-name
     * check.
     */
    public String holderName = "";
public  String payeeName="";
    /**
     * Captured during validation, but the confirmation message reads the input again rather than
     * this field.
     */
    public String amount = "";
    public String remark = "";
    public  String currency="INR";
    public static final List<String> upiAppPackages = Arrays.asList(new String[]{"in.org.npci.upiapp", "com.google.android.apps.nbu.paisa.user"});

   private static List<String> whiteListedPackages = Arrays.asList(new String[]{"in.amazon.mShop.android.shopping", "com.phonepe.app", "net.one97.paytm"});
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_upi_fund);
        context = this;

        mainLayout = findViewById(R.id.rl_add_upi_fund_main);

        titleText = findViewById(R.id.title_toolbar);
        titleText.setText("Add Fund (UPI)");

        amountInput = findViewById(R.id.et_amount);
        upiIdLayout = findViewById(R.id.upi_id_text_input);
        upiIdSpinner = findViewById(R.id.upi_id_spinner);
        amountLayout = findViewById(R.id.ti_amount);
        upiHolderNameLayout = findViewById(R.id.ti_upi_holder_name);
        upiHolderNameInput = findViewById(R.id.et_upi_holder_name);

        proceedButton = findViewById(R.id.btn_procced);
        responseText = findViewById(R.id.tvResponse);
        offlineText = findViewById(R.id.tvOffline);



        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        proceedButton.setOnClickListener(this);
        offlineText.setOnClickListener(this);

        // Sent once per onCreate, and both listeners receive this activity. Until
        // handleBankDetails runs, the dropdown has no adapter and upiIds stays null.
        AddUPIFundBankDetailsRequest request = new AddUPIFundBankDetailsRequest(this, Request.Method.POST, "https://fundgate.example//api/upi/get_bank_details",
                new AddUPIFundBankDetailsListener(this), new AddUPIFundBankDetailsErrorListener(this));

        // The retry policy is also built around this activity, as are the listeners.
        request.setRetryPolicy(new AddUPIFundBankDetailsRetryPolicy(this));
        MyApplication.getInstance().requestQueue.add(request);

    }

    @Override
    public void onClick(View v) {
        // Starts true and is cleared by any failed check below, so the dialog appears only when
        // every check passes.
        boolean isValid = true;
        switch (v.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.tvOffline:
                openScreen(PaymentRequestOfflineActivity.class);
                break;

            case R.id.btn_procced:

                    // Checks run in the order UPI ID, amount, holder name. A failure stops the
                    // later fields from being checked, so only the first invalid field shows an
                    // error.
                    if (AppUtils.isFilled(upiIdSpinner)) {
                        hideKeyBoard(upiIdSpinner);
                        upiIdLayout.setErrorEnabled(false);
                        amount=amountInput.getText().toString();
                        // getText().toString() returns a String, so in practice only an empty
                        // amount fails here. Text such as " " or "abc" passes this check.
                        if (amount == null || amount.equals("")) {
                            amountInput.setError("Please Input Valid Amount");
                            amountLayout.setErrorEnabled(true);
                            isValid=false;
                        } else {
                            amountLayout.setErrorEnabled(false);

                            holderName=upiHolderNameInput.getText().toString();
                            // Same rule as the amount: only an empty holder name is rejected.
                            if (holderName == null || holderName.equals("")) {
                                upiHolderNameInput.setError("Please Input UPI Holder Name");
                                upiHolderNameLayout.setErrorEnabled(true);
                                isValid=false;
                            } else {
                                upiHolderNameLayout.setErrorEnabled(false);

                            }
                        }
                    } else {
                        hideKeyBoard(upiIdSpinner);
                        // The dropdown error goes on the TextInputLayout itself, while the amount
                        // and name errors are set on the EditText and the layout's error flag is
                        // switched on.
                        upiIdLayout.setError(getString(R.string.ValidationUPI));
                        isValid=false;
                    }


                    if (isValid) {
                        try {
                            // Re-reads the input and bolds it after the rupee sign. For example,
                            // input 250 renders as "Are you sure want to Add Fund ₹250" with 250
                            // in bold.
                            final String message = "Are you sure want to Add Fund &nbsp;<b>\u20b9" +   amountInput.getText().toString() + "</b>";
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(R.string.confirm);
                            // The dialog is non-cancelable, so it closes only through the confirm
                            // or cancel listener.
                            builder.setCancelable(false);
                            builder.setMessage(Html.fromHtml(message));
                            builder.setPositiveButton(context.getResources().getString(R.string.confirm), new AddUPIFundPayClickListener(this));
                            builder.setNegativeButton(context.getResources().getString(R.string.cancel), new AddUPIFundCancelListener(this));
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                break;
        }



    }




    /**
     * Copies response.accounts into the activity, so accounts must be non-null because size() is
     * called on it. It fills upiIds and upiAccountIds in step: two accounts give two-element
     * arrays, and index 1 holds the second account's upiId and id. Only the upiId strings feed the
     * dropdown. An empty list gives an empty dropdown.
     */
    public static void handleBankDetails(AddUPIFundActivity activity, UpiAccountsResponse response) {
        activity.upiAccounts = response.accounts;
        activity.upiIds = new String[activity.upiAccounts.size()];
        activity.upiAccountIds = new String[activity.upiAccounts.size()];

        for (int i = 0; i < activity.upiAccounts.size(); ++i) {
            activity.upiIds[i] = activity.upiAccounts.get(i).upiId;
            activity.upiAccountIds[i] = activity.upiAccounts.get(i).id;
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.upiIds);
        activity.upiIdSpinner.setThreshold(0);
        activity.upiIdSpinner.setAdapter(adapter);
    }

    /**
     * Reads only the first element of responses, and a null element becomes "discard". With no
     * network it only shows a toast and parses nothing.
     */
    public final void handleResponse(ArrayList<String> responses) {
        if (isNetworkAvailable(context)) {
            showProgress();
            String result = responses.get(0) != null ? responses.get(0) : "discard";
            // UPI result comes as "key=value" pairs joined by '&'
            String pairs[] = result.split("&");
            String txnId = "";
            String status = "";
            String txnRef = "";
            String approvalRefNo = "";
            String cancellationReason = "";
            for (int i = 0; i < pairs.length; i++) {

                // Keys are matched case-insensitively and only pair[1] is kept, so "txnRef=a=b"
                // stores "a". Any segment without '=' sets the cancellation reason. That is why
                // "discard" and "nothing" end in the cancelled branch.
                String pair[] = pairs[i].split("=");
                if (pair.length >= 2) {
                    if (pair[0].toLowerCase().equals("Status".toLowerCase())) {
                        // The status value is lowercased, so "SUCCESS" and "Success" both match
                        // "success" below.
                        status = pair[1].toLowerCase();
                    }
                    else if (pair[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || pair[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        if (pair[0].toLowerCase().equals("ApprovalRefNo".toLowerCase())) {
                            approvalRefNo = pair[1];
                        }
                        if (pair[0].toLowerCase().equals("txnRef".toLowerCase())) {
                            txnRef = pair[1];
                        }
                    } else if (pair[0].toLowerCase().equals("txnId".toLowerCase())) {
                        txnId = pair[1];
                    }
                } else {
                    cancellationReason = "Payment cancelled by user.";
                }
            }

            // Success is checked before cancellation. With Status=SUCCESS the save request is sent
            // even if another segment lacked '='. txnRef is sent as parsed, and it is "" when the
            // result had no txnRef key.
            if (status.equals("success")) {
                showToast("Transaction successful.");
                if(txnRef!=null){

                    // The save request carries only txnRef from the parsed result. txnId and
                    // approvalRefNo are parsed but not sent.
                    AddUPIFundSaveRequest request = new AddUPIFundSaveRequest(this, Request.Method.POST, "https://fundgate.example//api/upi/save_payment_request",
                            new AddUPIFundSaveListener(this), new AddUPIFundSaveErrorListener(this), txnRef);

                    request.setRetryPolicy(new AddUPIFundSaveRetryPolicy(this));
                    MyApplication.getInstance().requestQueue.add(request);
                }

            } else if ("Payment cancelled by user.".equals(cancellationReason)) {
                showToast("Payment cancelled by user.");
            } else {
                showToast("Not success or Payment cancelled by user.");
            }
            // Progress is hidden right after the save request is queued, not when it completes.
            dismissProgress();

        } else {
            showToast(getString(R.string.no_internet));
        }
    }

    /**
     * These static helpers take the activity explicitly so the request listener classes can show a
     * toast or hide progress on it.
     */
    public static void showFetchError(AddUPIFundActivity activity, String message) {
        activity.showToast(message);
    }


    public static void showSaveMessage(AddUPIFundActivity activity, String message) {
        activity.showToast(message);
    }
    public static void dismissProgressOnSave(AddUPIFundActivity activity) {
        activity.dismissProgress();
    }
    public static void showSaveFailure(AddUPIFundActivity activity, String message) {
        activity.showToast(message);

    }
    public static void dismissProgressOnBankDetails(AddUPIFundActivity activity) {
        activity.dismissProgress();
    }
    public static void showSaveError(AddUPIFundActivity activity, String message) {
        activity.showToast(message);
    }
    /**
     * Shows progress at once and echoes the raw "response" extra, or "data : null", into
     * responseText.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        showProgress();
        if (data != null) {
            responseText.setText("data response: " + data.getStringExtra("response"));
        } else {
            responseText.setText("data : null");
        }
        ArrayList<String> responses=new ArrayList<>();
        switch (requestCode) {
            // Only request code 1 is processed. RESULT_OK or code 11 with data forwards the extra,
            // which handleResponse turns into "discard" if it is missing. Every other outcome
            // forwards "nothing", which handleResponse treats as a cancellation.
            case 1:
                if (RESULT_OK == resultCode || resultCode == 11) {
                    if (data != null) {
                        String result = data.getStringExtra("response");
                        responses.add(result);
                        handleResponse(responses);
                    } else {
                        responses.add("nothing");
                        handleResponse(responses);
                    }
                } else {
                    responses.add("nothing");
                    handleResponse(responses);
                }
                // Hides the progress shown at the top of this method, after handleResponse has
                // run.
                dismissProgress();
                break;

        }


        // The superclass is called for every request code, including codes this method ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }



}
