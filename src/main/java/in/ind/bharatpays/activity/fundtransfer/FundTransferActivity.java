/*
 * Runs the fund-transfer screen. On creation it fills the transfer-type dropdown, attaches watcher
 * objects to the amount and dropdown inputs, and posts a bank-data request whose listeners receive
 * the activity. On submit it checks the network and validates the fields in order. It then
 * compares the amount, plus charges for bank transfers, against the balance field and opens a
 * confirmation dialog with code "1", "2" or "3". Confirming posts the balance, online or offline
 * transfer request after showing progress. Submit needs options, balance and charges to be set on
 * the activity, since it indexes options and parses balance and charges. The static helpers let
 * listener classes show errors and hide progress.
 */
package in.ind.bharatpays.activity.fundtransfer;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.base.BaseActivity;
import app.fundtransfer.api.AmountWatcher;
import app.fundtransfer.api.FundTransferBalanceErrorListener;
import app.fundtransfer.api.FundTransferBalanceListener;
import app.fundtransfer.api.FundTransferBalanceRequest;
import app.fundtransfer.api.FundTransferBalanceRetryPolicy;
import app.fundtransfer.api.FundTransferBankDataErrorListener;
import app.fundtransfer.api.FundTransferBankDataRetryPolicy;
import app.fundtransfer.api.FundTransferDefaultRetryPolicy;
import app.fundtransfer.api.FundTransferOfflineErrorListener;
import app.fundtransfer.api.FundTransferOfflineListener;
import app.fundtransfer.api.FundTransferOfflineRequest;
import app.fundtransfer.api.FundTransferOnlineErrorListener;
import app.fundtransfer.api.FundTransferOnlineListener;
import app.fundtransfer.api.FundTransferOnlineRequest;
import app.fundtransfer.api.FundTransferOptionsListener;
import app.fundtransfer.api.FundTransferRetryPolicy;
import app.fundtransfer.api.FundTransferTokenRequest;
import app.fundtransfer.api.TransferToWatcher;
import app.fundtransfer.api.TransferTypeWatcher;
import app.model.BankAccountBrief;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;
import in.ind.bharatpays.util.AppUtils;
import in.ind.bharatpays.util.MaterialBetterSpinner;

import java.util.List;

public class FundTransferActivity extends BaseActivity implements View.OnClickListener {


    public TextView titleText, chargesText,addBankText;
    public ImageView backButton;
    public MaterialButton submitButton;
    public TextInputEditText amountInput;
    public TextInputLayout amountLayout, transferToLayout, transferTypeLayout, toBankLayout;
    public MaterialBetterSpinner transferToSpinner, transferTypeSpinner, toBankSpinner;
    public LinearLayout onlineOfflineLayout;
    public RelativeLayout fundTransferFrame;
    public Context context;

    /**
     * None of these are assigned in this class. Submit compares the transfer-to text with
     * options[0], so options must be non-empty before a submit passes the amount checks.
     */
    public List<BankAccountBrief> banks;
    public String[] options, bankDisplayNames, transferTypeItems;
    public String[] bankNames, bankIds;
    public String[] balanceTransferLabels;
    /**
     * Parsed with Float.parseFloat when validation passes, so it must hold a number by then. The
     * initial "" throws NumberFormatException.
     */
    public String balance = "";
    /**
     * An empty value counts as 0 when charges are added to the amount for bank transfers.
     */
    public String charges = "";
    public String selectedAccount = "";
    public String amount = "";
    public String dialogTitle = "Success";
    /**
     * The fixed items of the transfer-type dropdown.
     */
    public final String transferTypes[] = {"IMPS", "NEFT/RTGS"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_transfer);
        context = this;
        titleText = findViewById(R.id.title_toolbar);
        backButton = findViewById(R.id.btn_back);
        fundTransferFrame = findViewById(R.id.frame_fund_transfer);
        onlineOfflineLayout = findViewById(R.id.lay_online_offfline);

        submitButton = findViewById(R.id.btn_submit);
        amountInput = findViewById(R.id.et_amount);
        transferToSpinner = findViewById(R.id.tans_to_spinner);
        transferTypeSpinner = findViewById(R.id.tans_type_spinner);
        toBankSpinner = findViewById(R.id.to_bank_spinner);
        amountLayout = findViewById(R.id.amount_text_input);
        transferToLayout = findViewById(R.id.transto_text_input);
        transferTypeLayout = findViewById(R.id.trans_type_text_input);
        toBankLayout = findViewById(R.id.to_bank_text_input);
        chargesText = findViewById(R.id.tv_charges);
        addBankText = findViewById(R.id.tv_add_bank);

        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addBankText.setOnClickListener(this);

        titleText.setText("Fund Transfer");


        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, transferTypes);
        transferTypeSpinner.setAdapter(adapter);

        // Each watcher is given this activity. The amount field and both dropdowns are watched,
        // but the bank dropdown is not.
        amountInput.addTextChangedListener(new AmountWatcher(this));
        transferToSpinner.addTextChangedListener(new TransferToWatcher(this));
        transferTypeSpinner.addTextChangedListener(new TransferTypeWatcher(this));



        // The listener and error listener receive this activity, as does the retry policy.
        FundTransferTokenRequest request = new FundTransferTokenRequest(this, Request.Method.POST, "https://fundgate.example//api/fund_transfer/get_bank_data",
                new FundTransferOptionsListener(this), new FundTransferBankDataErrorListener(this));

        request.setRetryPolicy(new FundTransferBankDataRetryPolicy(this));
        MyApplication.getInstance().requestQueue.add(request);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // Without a network connection only a snackbar is shown and no field is validated.
                if (isNetworkAvailable(context)) {
                    boolean isValid = true;
                    // Checks run in the order: amount filled, amount valid, transfer-to chosen.
                    // Then, if transfer-to is not options[0], a transfer type and a bank must also
                    // be chosen. The first failure stops the later checks.
                    if (!AppUtils.isFilled(amountInput)) {
                        hideKeyBoard(amountInput);
                        amountLayout.setError(getString(R.string.ValidationAmount));
                        isValid = false;
                    } else if (AppUtils.isValidAmount(amountInput)) {
                        hideKeyBoard(amountInput);
                        amountLayout.setErrorEnabled(false);
                        if (!AppUtils.isFilled(transferToSpinner)) {
                            hideKeyBoard(transferToSpinner);
                            transferToLayout.setError(getString(R.string.validationTransTo));
                            isValid = false;
                        } else {
                            hideKeyBoard(transferToSpinner);
                            transferToLayout.setErrorEnabled(false);
                            // The comparison ignores case. Choosing options[0] skips the
                            // transfer-type and bank checks.
                            if (!transferToSpinner.getText().toString().equalsIgnoreCase(options[0])) {
                                if (!AppUtils.isFilled(transferTypeSpinner)) {
                                    hideKeyBoard(transferTypeSpinner);
                                    transferTypeLayout.setError(getString(R.string.validationTransType));
                                    isValid = false;
                                } else {

                                    hideKeyBoard(transferTypeSpinner);
                                    transferTypeLayout.setErrorEnabled(false);

                                    if (!AppUtils.isFilled(toBankSpinner)) {
                                        hideKeyBoard(toBankSpinner);
                                        toBankLayout.setError(getString(R.string.validationtobank));
                                        isValid = false;
                                    } else {

                                        hideKeyBoard(toBankSpinner);
                                        toBankLayout.setErrorEnabled(false);
                                    }
                                }
                            }
                        }
                    } else {
                        // An amount that fails AppUtils.isValidAmount gets the same message as an
                        // empty one.
                        amountLayout.setError(getString(R.string.ValidationAmount));
                        isValid = false;
                    }


                    if (isValid) {
                        String amountText = amountInput.getText().toString();
                        String transferTo = transferToSpinner.getText().toString().trim();
                        float transferAmount = Float.parseFloat(amountText.trim());
                        float availableBalance = Float.parseFloat(balance.trim());
                        // The three destination checks below are separate ifs compared ignoring
                        // case. Text matching none of them opens no dialog. A balance transfer
                        // adds no charges and needs the amount strictly below the balance: amount
                        // 100 with balance 100 is refused, and 99.5 is allowed.
                        if (transferTo.equalsIgnoreCase(options[0])) {

                            if (transferAmount >= availableBalance) {
                                showSnackbar(fundTransferFrame, "Not enough balance.");
                                showToast("Not enough balance.");
                            } else {
                                showConfirmDialog(context, "1");

                            }
                        }
                        // Bank transfers add charges and allow the total to equal the balance.
                        // Amount 95 with charges 5 and balance 100 gives a total of 100, which
                        // passes, while charges of 6 would be refused.
                        if (transferTo.equalsIgnoreCase("Online - Bank Account")) {

                            float chargesAmount = Float.parseFloat(charges.isEmpty() ? "0" : charges);
                            float totalAmount = chargesAmount + transferAmount;

                            if (totalAmount > availableBalance) {
                                showSnackbar(fundTransferFrame, "Not enough balance.");
                                showToast("Not enough balance.");
                            } else {

                                showConfirmDialog(context, "2");
                            }
                        }
                        // Same rule as the online branch, but it opens the dialog with code "3".
                        if (transferTo.equalsIgnoreCase("Offline - Bank Account")) {

                            float chargesAmount = Float.parseFloat(charges.isEmpty() ? "0" : charges);
                            float totalAmount = chargesAmount + transferAmount;
                            if (totalAmount > availableBalance) {
                                showSnackbar(fundTransferFrame, "Not enough balance.");
                                showToast("Not enough balance.");
                            } else {
                                showConfirmDialog(context, "3");
                            }
                        }


                    }
                } else {
                    showSnackbar(fundTransferFrame, getString(R.string.no_internet));
                }


                break;
            case R.id.tv_add_bank:
                openScreen(SettlementBankDetailsActivity.class);
                break;
        }
    }

    /**
     * Builds an HTML message from the current inputs. The code chosen in onClick selects the
     * request: "1" for balance, "2" for online, "3" for offline. A failure while building or
     * showing the dialog is only printed.
     */
    public void showConfirmDialog(Context context, final String transferType) {

        try {

            // For example, amount 500 into "Online - Bank Account" renders "Are you sure want to
            // transfer", a line break, then "Amount ₹500 into Online - Bank Account" with the
            // amount and destination in bold.
            final String message = "Are you sure want to transfer &nbsp;<br>Amount &nbsp;<b>\u20b9" + amountInput.getText().toString() + "</b> &nbsp; into &nbsp;<b> " + transferToSpinner.getText().toString() + "</b>";

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.confirm);
            builder.setCancelable(false);
            builder.setMessage(Html.fromHtml(message));
            builder.setPositiveButton(context.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The dialog is dismissed before the request is queued, so the progress shown
                    // by the submit method is what the user sees next.
                    dialog.dismiss();
                    if (transferType.equals("1")) {
                        submitBalanceTransfer(FundTransferActivity.this);
                    }
                    if (transferType.equals("2")) {
                        submitOnlineTransfer(FundTransferActivity.this);
                    }
                    if (transferType.equals("3")) {
                        submitOfflineTransfer(FundTransferActivity.this);
                    }
                }

            });

            // Cancel only closes the dialog. No request is sent and the inputs keep their values.
            builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {


                    dialog.cancel();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static helpers take the activity explicitly so the request listener classes can hide
     * progress or show a toast on it.
     */
    public static void dismissProgressOnTransfer(FundTransferActivity activity) {
        activity.dismissProgress();
    }

    public static void showTransferError(FundTransferActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Shows progress and then queues the request, with listeners and a retry policy built around
     * the activity. Nothing here hides the progress. The dismissProgressOn helpers exist for that.
     */
    public static void submitBalanceTransfer(FundTransferActivity activity) {
        activity.showProgress();

        FundTransferBalanceRequest request = new FundTransferBalanceRequest(activity, Request.Method.POST, "https://fundgate.example//api/fund_transfer/transfer_balance",
                new FundTransferBalanceListener(activity), new FundTransferBalanceErrorListener(activity));

        request.setRetryPolicy(new FundTransferBalanceRetryPolicy(activity));
        MyApplication.getInstance().requestQueue.add(request);

    }

    public static void showBalanceError(FundTransferActivity activity, String message) {
        activity.showToast(message);
    }

    public static void dismissProgressOnCharge(FundTransferActivity activity) {
        activity.dismissProgress();
    }

    public static void showChargeError(FundTransferActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Same pattern as the balance transfer, but it uses the online request and
     * FundTransferDefaultRetryPolicy.
     */
    public static void submitOnlineTransfer(FundTransferActivity activity) {
        activity.showProgress();
        FundTransferOnlineRequest request = new FundTransferOnlineRequest(activity, Request.Method.POST, "https://fundgate.example//api/fund_transfer/transfer_online",
                new FundTransferOnlineListener(activity), new FundTransferOnlineErrorListener(activity));

        request.setRetryPolicy(new FundTransferDefaultRetryPolicy(activity));
        MyApplication.getInstance().requestQueue.add(request);
    }

    public static void showOnlineError(FundTransferActivity activity, String message) {
        activity.showToast(message);
    }

    public static void dismissProgressOnOnline(FundTransferActivity activity) {
        activity.dismissProgress();
    }

    /**
     * Same pattern again, with the offline request and FundTransferRetryPolicy.
     */
    public static void submitOfflineTransfer(FundTransferActivity activity) {
        activity.showProgress();

        FundTransferOfflineRequest request = new FundTransferOfflineRequest(activity, Request.Method.POST, "https://fundgate.example//api/fund_transfer/transfer_offline",
                new FundTransferOfflineListener(activity), new FundTransferOfflineErrorListener(activity));

        request.setRetryPolicy(new FundTransferRetryPolicy(activity));
        MyApplication.getInstance().requestQueue.add(request);
    }

    public static void showOfflineError(FundTransferActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showBankListError(FundTransferActivity activity, String message) {
        activity.showToast(message);
    }

    public static void dismissProgressOnOffline(FundTransferActivity activity) {
        activity.dismissProgress();
    }

    public static void showOnlineSubmitError(FundTransferActivity activity, String message) {

        activity.showToast(message);

    }


    public static void showOfflineSubmitError(FundTransferActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Shows a non-cancelable plain-text dialog whose OK button has no listener, so OK only closes
     * it. A failure to build or show it is only printed.
     */
    public void showSuccessDialog(String title, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title).setCancelable(false).setMessage(message).setPositiveButton(getString(R.string.ok), null);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
