/*
 * Adds money to the wallet through the Razorpay Checkout library. onCreate queues a config
 * request, and applyRazorpayConfig stores the returned status, limit and used amount. Proceed uses
 * those values to decide between showing a disabled dialog, showing a limit message, or opening
 * Checkout with the amount in paise plus a 3% charge. Checkout answers through the
 * PaymentResultListener callbacks. On success, a second request sends the payment id to the
 * server. Static helpers take the activity as a parameter so code outside it can show messages and
 * dismiss the progress dialog.
 */
package in.ind.bharatpays.activity.fundtransfer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import app.model.PaymentStatusResponse;
import app.base.BaseActivity;
import app.fundtransfer.api.AddFundOnlineConfigErrorListener;
import app.fundtransfer.api.AddFundOnlineConfigListener;
import app.fundtransfer.api.AddFundOnlineConfigRetryPolicy;
import app.fundtransfer.api.AddFundOnlineDismissListener;
import app.fundtransfer.api.AddFundOnlinePaymentErrorListener;
import app.fundtransfer.api.AddFundOnlinePaymentListener;
import app.fundtransfer.api.AddFundOnlinePaymentRequest;
import app.fundtransfer.api.AddFundOnlinePaymentRetryPolicy;
import app.fundtransfer.api.AddFundOnlineRequest;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;

import org.json.JSONObject;

public class AddFundOnlineActivity extends BaseActivity implements View.OnClickListener, PaymentResultListener {
    public RelativeLayout rootLayout;
    public TextView titleToolbar, messageText;
    public ImageView backButton;
    public EditText amountInput;
    public MaterialButton proceedButton;
    public TextView responseText;
    public TextInputLayout amountInputLayout;
    public Context context;
    /**
     * Starts empty, so until the config arrives Proceed fails the "ENABLE" check and shows the
     * disabled dialog.
     */
    public String razorpayStatus="";
    public Integer usedAmount=0;
    /**
     * Kept as a String and parsed with Integer.parseInt only when Proceed is tapped.
     */
    public String transactionLimit = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fund_online);

        context = this;
        rootLayout = findViewById(R.id.rl_add_upi_fund_main);
        titleToolbar = findViewById(R.id.title_toolbar);
        backButton = findViewById(R.id.btn_back);
        amountInput = findViewById(R.id.et_amount2);
        amountInputLayout = findViewById(R.id.ti_amount2);
        proceedButton = findViewById(R.id.btn_procced2);
        responseText = findViewById(R.id.tvResponse);
        messageText = findViewById(R.id.tvMsg);
        backButton.setOnClickListener(this);
        proceedButton.setOnClickListener(this);
        titleToolbar.setText(getString(R.string.add_fund_online));

        // The progress dialog stays up until dismissProgress runs, which hideProgressOnConfig
        // does.
        showProgress();
        AddFundOnlineRequest request = new AddFundOnlineRequest(this, Request.Method.POST, "https://paygateway.example//api/payment_request/get_razorpay_payment_request_data", new AddFundOnlineConfigListener(this), new AddFundOnlineConfigErrorListener(this));
        request.setRetryPolicy(new AddFundOnlineConfigRetryPolicy(this));
        MyApplication.getInstance().requestQueue.add(request);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_back:
                super.onBackPressed();
                break;

            case R.id.btn_procced2:

                boolean isValidEditText = true;

                String amount = amountInput.getText().toString();

                // Only emptiness is checked here. The text is parsed as a number later, in the
                // enabled branch.
                if (amount != null && !amount.equals("")) {

                    amountInputLayout.setErrorEnabled(false);

                } else {
                    isValidEditText = false;
                    amountInput.setError("Please Input Valid Amount");
                    amountInputLayout.setErrorEnabled(true);
                }

                if (isValidEditText) {

                    // The comparison ignores case, so "enable" or "Enable" also count as enabled.
                    if (razorpayStatus.equalsIgnoreCase("ENABLE")){

                        // The entered amount plus the amount already used is compared against the
                        // limit. A total that reaches the limit exactly is allowed. For example,
                        // with a limit of 10000 and 9000 used, entering 1001 is blocked.
                        double totalAmountForTransaction= Double.parseDouble(amountInput.getText().toString()) +(usedAmount);
                        // Integer.parseInt throws on a non-numeric limit. This parse sits outside
                        // the try block below.
                        int maxLimitOfTransaction= Integer.parseInt(transactionLimit);

                        if (totalAmountForTransaction >maxLimitOfTransaction){

                            messageText.setText("Transaction Limit - "+transactionLimit);
                            messageText.setVisibility(View.VISIBLE);

                        }else{
                            messageText.setVisibility(View.GONE);
                            // A fresh Checkout is created for each attempt that passes the limit
                            // check.
                            final Checkout checkout = new Checkout();

                            try {
                                JSONObject options = new JSONObject();
                                options.put("name", getString(R.string.app_name));
                                options.put("description", "Add fund in to wallet");
                                options.put("currency", "INR");
                                // amount in paise plus a 3% charge
                                double amountInPaise = (Double.parseDouble(amountInput.getText().toString()) * (100));
                                double chargeInPaise = amountInPaise * 3 / 100;
                                // For example, 500 entered gives 50000 paise, a charge of 1500 and
                                // a total of 51500 paise. The notes below then carry amount 515.0
                                // and payable_amount "500".
                                double totalInPaise = amountInPaise + chargeInPaise;
                                options.put("amount", totalInPaise);
                                JSONObject preFill = new JSONObject();
                                preFill.put("email", context.getSharedPreferences("MyRecharge", MODE_PRIVATE).getString("email", null));
                                preFill.put("contact", AppUtils.getMobile(context));
                                options.put("prefill", preFill);
                                JSONObject notes = new JSONObject();
                                double totalInRupees = totalInPaise / 100;
                                notes.put("amount", totalInRupees);
                                notes.put("payable_amount", amountInput.getText().toString());
                                notes.put("contact", AppUtils.getMobile(context));
                                notes.put("email", context.getSharedPreferences("MyRecharge", MODE_PRIVATE).getString("email", null));
                                options.put("notes", notes);
                                // Checkout runs as its own screen and reports back through
                                // onPaymentSuccess or onPaymentError on this activity.
                                checkout.open(this, options);
                            } catch (Exception e) {
                                // JSON and Checkout failures end up here and are shown as a toast.
                                // No payment request is sent in that case.
                                Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }

                    }else{

                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("Disabled");
                            // The dialog cannot be cancelled, so it closes only through the OK
                            // button, which is handled by AddFundOnlineDismissListener.
                            builder.setCancelable(false);
                            builder.setMessage("Your Razorpay Payment is Disabled. Contact to Admin");
                            builder.setPositiveButton(context.getResources().getString(R.string.ok), new AddFundOnlineDismissListener(this));
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }
                break;

            case R.id.tvOffline:
                // Opens the offline payment request screen, the same one AddFundMainActivity
                // opens.
                openScreen(PaymentRequestOfflineActivity.class);
                break;


        }
    }

    /**
     * Copies the three server values into the fields that later Proceed taps read.
     */
    public static void applyRazorpayConfig(AddFundOnlineActivity activity, PaymentStatusResponse response){
        activity.razorpayStatus = response.razorpayStatus;
        activity.transactionLimit = response.transactionLimit;
        activity.usedAmount=response.usedAmount;
    }
    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // Shows the payment id on screen before the server confirmation request is queued.
        responseText.setText("data response: " + razorpayPaymentId);
        showProgress();
        // The Razorpay payment id is passed to the request so the server can match it to the
        // payment.
        AddFundOnlinePaymentRequest request = new AddFundOnlinePaymentRequest(this, Request.Method.POST, "https://paygateway.example//api/payment_request/razorpay_payment", new AddFundOnlinePaymentListener(this), new AddFundOnlinePaymentErrorListener(this), razorpayPaymentId);
        request.setRetryPolicy(new AddFundOnlinePaymentRetryPolicy(this));
        MyApplication.getInstance().requestQueue.add(request);
    }

    @Override
    public void onPaymentError(int errorCode, String response) {

        // The empty catch means a failure to show the toast does not stop the error text below
        // from being set.
        try {
            Toast.makeText(this, "Payment error please try again", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
        responseText.setText("payment error: ErrorCode " + errorCode + " msg: " + response);

    }

    /**
     * This helper and the next four do the same thing: each shows the given message as a toast
     * through BaseActivity.showToast.
     */
    public static void showRazorpayError(AddFundOnlineActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showRequestError(AddFundOnlineActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showPaymentMessage(AddFundOnlineActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showPaymentError(AddFundOnlineActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showStatusError(AddFundOnlineActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * This helper and hideProgressOnConfig both close the progress dialog; one is named for the
     * payment request and one for the config request.
     */
    public static void hideProgressOnPayment(AddFundOnlineActivity activity) {
        activity.dismissProgress();
    }

    public static void hideProgressOnConfig(AddFundOnlineActivity activity) {
        activity.dismissProgress();
    }
}
