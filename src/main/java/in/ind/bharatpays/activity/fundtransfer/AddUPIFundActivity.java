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
import app.model.BankDetailsResponse;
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
    public List<UpiAccount> upiAccounts;
    public String upiIds[];
    public String upiAccountIds[];
    public String upiId = "";
    public String holderName = "";
public  String payeeName="";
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

        AddUPIFundBankDetailsRequest fetchDashboardRequest = new AddUPIFundBankDetailsRequest(this, Request.Method.POST, "https://fundgate.example//api/upi/get_bank_details",
                new AddUPIFundBankDetailsListener(this), new AddUPIFundBankDetailsErrorListener(this));

        fetchDashboardRequest.setRetryPolicy(new AddUPIFundBankDetailsRetryPolicy(this));
        MyApplication.getInstance().requestQueue.add(fetchDashboardRequest);

    }

    @Override
    public void onClick(View v) {
        boolean invalid = true;
        switch (v.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.tvOffline:
                openScreen(PaymentRequestOfflineActivity.class);
                break;

            case R.id.btn_procced:

                    if (AppUtils.isFilled(upiIdSpinner)) {
                        hideKeyBoard(upiIdSpinner);
                        upiIdLayout.setErrorEnabled(false);
                        amount=amountInput.getText().toString();
                        if (amount == null || amount.equals("")) {
                            amountInput.setError("Please Input Valid Amount");
                            amountLayout.setErrorEnabled(true);
                            invalid=false;
                        } else {
                            amountLayout.setErrorEnabled(false);

                            holderName=upiHolderNameInput.getText().toString();;
                            if (holderName == null || holderName.equals("")) {
                                upiHolderNameInput.setError("Please Input UPI Holder Name");
                                upiHolderNameLayout.setErrorEnabled(true);
                                invalid=false;
                            } else {
                                upiHolderNameLayout.setErrorEnabled(false);

                            }
                        }
                    } else {
                        hideKeyBoard(upiIdSpinner);
                        upiIdLayout.setError(getString(R.string.ValidationUPI));
                        invalid=false;
                    }


                    if (invalid) {
                        try {
                            final String msgTemp = "Are you sure want to Add Fund &nbsp;<b>\u20b9" +   amountInput.getText().toString() + "</b>";
                            AlertDialog.Builder alert_upate_request_con = new AlertDialog.Builder(context);
                            alert_upate_request_con.setTitle(R.string.confirm);
                            alert_upate_request_con.setCancelable(false);
                            alert_upate_request_con.setMessage(Html.fromHtml(msgTemp));
                            alert_upate_request_con.setPositiveButton(context.getResources().getString(R.string.confirm), new AddUPIFundPayClickListener(this));
                            alert_upate_request_con.setNegativeButton(context.getResources().getString(R.string.cancel), new AddUPIFundCancelListener(this));
                            alert_upate_request_con.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                break;
        }



    }




    public static void handleBankDetails(AddUPIFundActivity addUPIStep2Activity, BankDetailsResponse r) {
        addUPIStep2Activity.upiAccounts = r.accounts;
        addUPIStep2Activity.upiIds = new String[addUPIStep2Activity.upiAccounts.size()];
        addUPIStep2Activity.upiAccountIds = new String[addUPIStep2Activity.upiAccounts.size()];

        for (int i = 0; i < addUPIStep2Activity.upiAccounts.size(); ++i) {
            addUPIStep2Activity.upiIds[i] = addUPIStep2Activity.upiAccounts.get(i).upiId;
            addUPIStep2Activity.upiAccountIds[i] = addUPIStep2Activity.upiAccounts.get(i).id;
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(addUPIStep2Activity, android.R.layout.simple_spinner_dropdown_item, addUPIStep2Activity.upiIds);
        addUPIStep2Activity.upiIdSpinner.setThreshold(0);
        addUPIStep2Activity.upiIdSpinner.setAdapter(adapter);
    }

    public final void handleResponse(ArrayList<String> ar) {
        if (isNetworkAvailable(context)) {
            showProgress();
            String rsp = ar.get(0) != null ? ar.get(0) : "discard";
            // UPI result comes as "key=value" pairs joined by '&'
            String str[] = rsp.split("&");
            String txnId = "";
            String Status = "";
            String txnRef = "";
            String ApprovalRefNo = "";
            String cancellationReason = "";
            for (int i = 0; i < str.length; i++) {

                String equalStr[] = str[i].split("=");
                if (equalStr.length >= 2) {
                    if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                        Status = equalStr[1].toLowerCase();
                    }
                    else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                        if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase())) {
                            ApprovalRefNo = equalStr[1];
                        }
                        if (equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                            txnRef = equalStr[1];
                        }
                    } else if (equalStr[0].toLowerCase().equals("txnId".toLowerCase())) {
                        txnId = equalStr[1];
                    }
                } else {
                    cancellationReason = "Payment cancelled by user.";
                }
            }

            if (Status.equals("success")) {
                showToast("Transaction successful.");
                if(txnRef!=null){

                    AddUPIFundSaveRequest forgotPassword = new AddUPIFundSaveRequest(this, Request.Method.POST, "https://fundgate.example//api/upi/save_payment_request",
                            new AddUPIFundSaveListener(this), new AddUPIFundSaveErrorListener(this), txnRef);

                    forgotPassword.setRetryPolicy(new AddUPIFundSaveRetryPolicy(this));
                    MyApplication.getInstance().requestQueue.add(forgotPassword);
                }

            } else if ("Payment cancelled by user.".equals(cancellationReason)) {
                showToast("Payment cancelled by user.");
            } else {
                showToast("Not success or Payment cancelled by user.");
            }
            dismissProgress();

        } else {
            showToast(getString(R.string.no_internet));
        }
    }

    public static void showFetchError(AddUPIFundActivity addUPIStep2Activity, String msg) {
        addUPIStep2Activity.showToast(msg);
    }


    public static void showSaveError(AddUPIFundActivity addUPIStep2Activity, String msg) {
        addUPIStep2Activity.showToast(msg);
    }
    public static void dismissProgressOnError(AddUPIFundActivity addUPIStep2Activity) {
        addUPIStep2Activity.dismissProgress();
    }
    public static void showUpdateError(AddUPIFundActivity addUPIStep2Activity, String msg) {
        addUPIStep2Activity.showToast(msg);

    }
    public static void dismissProgressOnSuccess(AddUPIFundActivity addUPIStep2Activity) {
        addUPIStep2Activity.dismissProgress();
    }
    public static void showCreateError(AddUPIFundActivity addUPIStep2Activity, String msg) {
        addUPIStep2Activity.showToast(msg);
    }
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        showProgress();
        if (intent != null) {
            responseText.setText("data response: " + intent.getStringExtra("response"));
        } else {
            responseText.setText("data : null");
        }
        ArrayList<String> response=new ArrayList<>();
        switch (i) {
            case 1:
                if (-1 == i2 || i2 == 11) {
                    if (intent != null) {
                        String suc = intent.getStringExtra("response");
                        response.add(suc);
                        handleResponse(response);
                    } else {
                        response.add("nothing");
                        handleResponse(response);
                    }
                } else {
                    response.add("nothing");
                    handleResponse(response);
                }
                dismissProgress();
                break;

        }


        super.onActivityResult(i, i2, intent);
    }



}
