/*
 * Collects an offline payment request: on creation it posts a request for bank and payment-mode
 * data, and applyResponse turns the reply's lists into parallel id and name arrays and spinner
 * adapters. The pay mode text picked in its spinner decides whether the cheque fields, the
 * online-transaction fields or neither are shown. isAllValid checks only the fields for that mode
 * before the submit request is queued. Tapping the proof image starts a crop flow whose result
 * returns through onActivityResult, routed by pendingImageTarget, and the two date fields open a
 * picker capped at today from their right-hand icon.
 */
package in.ind.bharatpays.activity.fundtransfer;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImage;

import app.base.BaseActivity;
import app.fundtransfer.api.OfflineDataErrorListener;
import app.fundtransfer.api.OfflineDataListener;
import app.fundtransfer.api.OfflineDataRequest;
import app.fundtransfer.api.OfflineDataRetryPolicy;
import app.fundtransfer.api.OfflineDatePickerListener;
import app.fundtransfer.api.OfflineSubmitErrorListener;
import app.fundtransfer.api.OfflineSubmitListener;
import app.fundtransfer.api.OfflineSubmitRequest;
import app.fundtransfer.api.OfflineSubmitRetryPolicy;
import app.model.BankRef;
import app.model.BankRecipient;
import app.model.BankTransferResponse;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;
import in.ind.bharatpays.util.MaterialBetterSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own click and touch listener, so onClick and onTouch each dispatch on the id of the
 * view that fired.
 */
public class PaymentRequestOfflineActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    public TextView titleText;
    public ImageView backButton;
    public TextInputEditText chequeNoInput;
    public TextInputEditText chequeDateInput;
    public TextInputEditText fundAmountInput;
    public TextInputEditText transactionNoInput;
    public TextInputEditText transactionDateInput;
    public TextInputEditText remarkInput;
    public TextInputLayout chequeNoLayout;
    public TextInputLayout chequeDateLayout;
    public TextInputLayout fundAmountLayout;
    public TextInputLayout transactionNoLayout;
    public TextInputLayout transactionDateLayout;
    public TextInputLayout remarkLayout;
    public TextInputLayout fromBankLayout;
    public TextInputLayout toBankLayout;
    public TextInputLayout payModeLayout;
    public LinearLayout chequeLayout;
    public LinearLayout onlineLayout;
    public MaterialButton submitButton;
    public MaterialBetterSpinner fromBankSpinner;
    public MaterialBetterSpinner toBankSpinner;
    public MaterialBetterSpinner payModeSpinner;
    /**
     * Holds today's date from onCreate; month is the zero-based Calendar.MONTH value, the same
     * form DatePickerDialog takes, so January is 0 and December is 11.
     */
    public Calendar calendar;
    public int year, month, day;
    /**
     * These start empty so they exist before the data reply arrives; applyResponse replaces them
     * with the reply's own lists rather than adding to them.
     */
    public List<BankRef> fromBanks = new ArrayList<>();
    public List<BankRecipient> toBanks = new ArrayList<>();
    public List<String> payModes = new ArrayList<>();
    /**
     * Parallel arrays filled by applyResponse: index i in each refers to the same bank, so the
     * name or label at a given index belongs to the id at that index.
     */
    public String[] fromBankIds;
    public String[] fromBankNames;
    public String[] toBankIds;
    public String[] toBankNames;
    public String[] toBankAccountNos;
    public String[] toBankLabels;
    public Context context;
    public LinearLayout payProofLayout;
    public TextView payProofText;
    public ImageView payProofImage;
    /**
     * Says where the next crop result goes: 0 means no target, 1 means the payment proof image. It
     * is set just before the crop activity starts and read in onActivityResult.
     */
    public int pendingImageTarget = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_payment_request);
        context = this;
        // initialize variable and ids
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.title_toolbar);
        fromBankSpinner = findViewById(R.id.from_bank_spinner);
        toBankSpinner = findViewById(R.id.to_bank_spinner);
        payModeSpinner = findViewById(R.id.pay_mode_spinner);
        chequeNoInput = findViewById(R.id.et_chq_no);
        chequeDateInput = findViewById(R.id.et_cheque_date);
        fundAmountInput = findViewById(R.id.et_fund_amount);
        transactionNoInput = findViewById(R.id.et_transaction_no);
        transactionDateInput = findViewById(R.id.et_transaction_date);
        remarkInput = findViewById(R.id.et_remark);
        chequeNoLayout = findViewById(R.id.chq_no_text_input);
        chequeDateLayout = findViewById(R.id.cheque_date_text_input);
        fundAmountLayout = findViewById(R.id.fund_amount_text_input);
        transactionNoLayout = findViewById(R.id.transaction_no_text_input);
        transactionDateLayout = findViewById(R.id.transaction_date_text_input);
        remarkLayout = findViewById(R.id.remark_text_input);
        fromBankLayout = findViewById(R.id.from_bank_text_input);
        toBankLayout = findViewById(R.id.to_bank_text_input);
        payModeLayout = findViewById(R.id.pay_mode_text_input);
        chequeLayout = findViewById(R.id.lay_cheque);
        onlineLayout = findViewById(R.id.lay_online);
        payProofImage = findViewById(R.id.layPayProof);
        payProofLayout = findViewById(R.id.innerPayProofLay);
        payProofText = findViewById(R.id.txtpaytap);
        submitButton = findViewById(R.id.btn_submit);
        // Initialize click listener
        backButton.setOnClickListener(this);
        payProofImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        chequeDateInput.setOnTouchListener(this);
        transactionDateInput.setOnTouchListener(this);
        // The data request is queued at once on the shared application queue; its listener and
        // error listener are both built with this activity.
        Request request = new OfflineDataRequest(this, Request.Method.POST, "https://payments.example//api/payment_request/get_payment_request_data", new OfflineDataListener(this), new OfflineDataErrorListener(this));
        // The retry policy is also built with this activity.
        request.setRetryPolicy(new OfflineDataRetryPolicy(this));
        MyApplication.getInstance().requestQueue.add(request);
        // Initialize calendar
        calendar = Calendar.getInstance();
        // get current date
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // set title Name
        titleText.setText("Add Payment Request");
        //add on text change listener
        payModeSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the spinner's text instead of s and compares exact strings, so a mode
                // outside these five, or one differing only in case, leaves both sections as they
                // were.
                String payMode = payModeSpinner.getText().toString();
                // Cash needs neither cheque nor transaction details, so both sections are hidden.
                if (payMode.equals("Cash")) {
                    chequeLayout.setVisibility(View.GONE);
                    onlineLayout.setVisibility(View.GONE);
                }
                if (payMode.equals("Cheque") || payMode.equals("DD")) {
                    chequeLayout.setVisibility(View.VISIBLE);
                    onlineLayout.setVisibility(View.GONE);
                }
                if (payMode.equals("Net Banking") || payMode.equals("Online")) {
                    chequeLayout.setVisibility(View.GONE);
                    onlineLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CropImage.ActivityResult result = null;
        // Only crop results are handled here; any other request code reaches just the superclass
        // call.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (data != null) result = data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
            if (resultCode == RESULT_OK) {
                Uri imageUri = result.getUri();
                // A zero target means no proof tap set a destination, so the cropped image is not
                // placed anywhere.
                if (imageUri != null && pendingImageTarget != 0) {
                    switch (pendingImageTarget) {
                        case 1:
                            // Target 1 shows the cropped image in the proof view and hides the
                            // inner prompt layout that sits over it.
                            payProofImage.setImageURI(imageUri);
                            payProofLayout.setVisibility(View.GONE);
                            break;
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                // The request is sent only when every field applying to the chosen mode passes.
                // The progress shown here is closed by handleSubmitReply.
                if (isAllValid()) {
                    showProgress();
                    Request request = new OfflineSubmitRequest(this, Request.Method.POST, "https://payments.example//api/payment_request/save_payment_request", new OfflineSubmitListener(this), new OfflineSubmitErrorListener(this));
                    request.setRetryPolicy(new OfflineSubmitRetryPolicy(this));
                    MyApplication.getInstance().requestQueue.add(request);
                }
                break;
            // Records the target before launching, because the crop result comes back later
            // through onActivityResult, which relies on this value to place the image.
            case R.id.layPayProof:
                pendingImageTarget = 1;
                CropImage.activity().start(this);
                break;
        }
    }

    // Stops at the first invalid field and shows its error
    private boolean isAllValid() {
        // Checks run in screen order: from bank, to bank, pay mode, the mode-specific fields, then
        // amount. Each passing field has its error turned off, so a message left from an earlier
        // failed attempt disappears.
        if (!AppUtils.isFilled(fromBankSpinner)) {
            hideKeyBoard(fromBankSpinner);
            fromBankLayout.setError(getString(R.string.ValidationFromBank));
            return false;
        } else {
            hideKeyBoard(fromBankSpinner);
            fromBankLayout.setErrorEnabled(false);
        }
        if (!AppUtils.isFilled(toBankSpinner)) {
            hideKeyBoard(toBankSpinner);
            toBankLayout.setError(getString(R.string.ValidationToBank));
            return false;
        } else {
            hideKeyBoard(toBankSpinner);
            toBankLayout.setErrorEnabled(false);
        }
        if (!AppUtils.isFilled(payModeSpinner)) {
            hideKeyBoard(payModeSpinner);
            payModeLayout.setError(getString(R.string.ValidationPayMode));
            return false;
        } else {
            hideKeyBoard(payModeSpinner);
            payModeLayout.setErrorEnabled(false);
            if (payModeSpinner.getText().toString() != null) {
                String payMode = payModeSpinner.getText().toString();
                // Cheque and DD both need a number and a date; the date is checked only once the
                // number passes, so at most one of the two shows an error.
                if (payMode.equals("Cheque") || payMode.equals("DD")) {
                    if (!AppUtils.isFilled(chequeNoInput)) {
                        hideKeyBoard(chequeNoInput);
                        chequeNoLayout.setError(getString(R.string.ValidationChequeNo));
                        return false;
                    } else {
                        hideKeyBoard(chequeNoInput);
                        chequeNoLayout.setErrorEnabled(false);
                        if (!AppUtils.isFilled(chequeDateInput)) {
                            hideKeyBoard(chequeDateInput);
                            chequeDateLayout.setError(getString(R.string.ValidationDate));
                            return false;
                        } else {
                            hideKeyBoard(chequeDateInput);
                            chequeDateLayout.setErrorEnabled(false);
                        }
                    }
                }
                // Net Banking and Online need a transaction number and then a date; Cash matches
                // neither branch and goes straight to the amount check.
                if (payMode.equals("Net Banking") || payMode.equals("Online")) {
                    if (!AppUtils.isFilled(transactionNoInput)) {
                        hideKeyBoard(transactionNoInput);
                        transactionNoLayout.setError(getString(R.string.ValidationTransactionNo));
                        return false;
                    } else {
                        hideKeyBoard(transactionNoInput);
                        transactionNoLayout.setErrorEnabled(false);
                        if (!AppUtils.isFilled(transactionDateInput)) {
                            hideKeyBoard(transactionDateInput);
                            transactionDateLayout.setError(getString(R.string.ValidationDate));
                            return false;
                        } else {
                            hideKeyBoard(transactionDateInput);
                            transactionDateLayout.setErrorEnabled(false);
                        }
                    }
                }

            }
        }
        // The amount is checked twice, first for being empty and then with AppUtils.isValidAmount;
        // both failures show the same message.
        if (!AppUtils.isFilled(fundAmountInput)) {
            hideKeyBoard(fundAmountInput);
            fundAmountLayout.setError(getString(R.string.ValidationAmount));
            return false;
        } else if (!AppUtils.isValidAmount(fundAmountInput)) {
            fundAmountLayout.setError(getString(R.string.ValidationAmount));
            return false;
        } else {
            hideKeyBoard(fundAmountInput);
            fundAmountLayout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Sizes every array to its list and fills them index by index; for example a to-bank named X
     * with account 123 gives name X, account number 123 and the label "X - 123" at the same index
     * as its id.
     */
    public static void applyResponse(PaymentRequestOfflineActivity activity, BankTransferResponse response) {
        activity.fromBanks = response.data.fromBank;
        activity.toBanks = response.data.toBank;
        activity.payModes = response.data.paymentMode;
        activity.fromBankIds = new String[activity.fromBanks.size()];
        activity.fromBankNames = new String[activity.fromBanks.size()];
        activity.toBankIds = new String[activity.toBanks.size()];
        activity.toBankNames = new String[activity.toBanks.size()];
        activity.toBankAccountNos = new String[activity.toBanks.size()];
        activity.toBankLabels = new String[activity.toBanks.size()];
        for (int i = 0; i < activity.fromBanks.size(); i++) {
            activity.fromBankIds[i] = activity.fromBanks.get(i).id;
            activity.fromBankNames[i] = activity.fromBanks.get(i).name;
        }
        for (int i = 0; i < activity.toBanks.size(); i++) {
            activity.toBankIds[i] = activity.toBanks.get(i).id;
            activity.toBankNames[i] = activity.toBanks.get(i).name;
            activity.toBankAccountNos[i] = activity.toBanks.get(i).acNo;
            activity.toBankLabels[i] = activity.toBanks.get(i).name + " - " + activity.toBanks.get(i).acNo;
        }
        // The from spinner lists bare names while the to spinner lists the name-plus-account
        // labels, so two accounts at one bank show as different entries.
        ArrayAdapter<String> adapterFrom = new ArrayAdapter<String>(activity.context, android.R.layout.simple_spinner_dropdown_item, activity.fromBankNames);
        //Set the above adapter to your spinner
        activity.fromBankSpinner.setAdapter(adapterFrom);
        ArrayAdapter<String> adapterTo = new ArrayAdapter<String>(activity.context, android.R.layout.simple_spinner_dropdown_item, activity.toBankLabels);
        //Set the above adapter to your spinner
        activity.toBankSpinner.setAdapter(adapterTo);
        // Pay modes are shown exactly as the reply sends them, so the section switching and
        // isAllValid only act when these strings match their compared values.
        ArrayAdapter<String> adapterPayMode = new ArrayAdapter<String>(activity.context, android.R.layout.simple_spinner_dropdown_item, activity.payModes);
        //Set the above adapter to your spinner
        activity.payModeSpinner.setAdapter(adapterPayMode);
    }

    /**
     * Not cancelable, so only OK closes it, and OK also finishes the activity; any exception while
     * building or showing the dialog is caught and printed.
     */
    public void showErrorDialog(Context context, String error) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Error").setCancelable(false).setMessage(error).setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like showErrorDialog with a fixed success message: OK dismisses the dialog and
     * finishes the activity, and exceptions are caught and printed.
     */
    public void showSuccessDialog(Context context) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Success").setCancelable(false).setMessage("Your Payment Request submited successfully.").setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only closes the progress display; the lists and spinners are left untouched.
     */
    public static void handleFetchReply(PaymentRequestOfflineActivity activity) {
        activity.dismissProgress();
    }

    /**
     * Reports the failure as a toast and leaves the form as it was.
     */
    public static void handleFetchError(PaymentRequestOfflineActivity activity, String error) {
        activity.showToast(error);
    }

    public static void handleSubmitReply(PaymentRequestOfflineActivity activity) {
        activity.dismissProgress();
    }

    /**
     * Shows the submit failure as a toast; the entered values stay in place so the form can be
     * sent again.
     */
    public static void handleSubmitError(PaymentRequestOfflineActivity activity, String error) {
        activity.showToast(error);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Routes each date field to the shared picker with its own input, so the picked date is
        // written to the field that was touched.
        switch (v.getId()) {
            case R.id.et_cheque_date:
                showDatePicker(chequeDateInput, event);
                break;
            case R.id.et_transaction_date:
                showDatePicker(transactionDateInput, event);
                break;
        }
        // Returns false so the touch still reaches the field's own handling; whether the picker
        // opens is decided inside showDatePicker.
        return false;
    }

    public void showDatePicker(TextInputEditText editText, MotionEvent event) {
        // Acts only on ACTION_UP, so a tap opens one dialog instead of one for the down and one
        // for the up event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 of getCompoundDrawables is the right drawable, in the order left, top,
            // right, bottom.
            final int DRAWABLE_RIGHT = 2;
            // A touch counts only when its raw X reaches the icon's strip at the right edge: with
            // the field's right at 1000 and a 64-wide icon, an X of 936 or more opens the picker.
            if (event.getRawX() >= (editText.getRight() - editText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                // The dialog opens on the date last picked (today at first), not on the date in the
                // field. The listener gets the target field so one dialog type serves both date
                // inputs.
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new OfflineDatePickerListener(this, editText), year, month, day);
                // Caps selection at the current moment, so no future date can be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                if (!datePickerDialog.isShowing()) {
                    datePickerDialog.show();
                }
                // Ends here once the dialog is shown; a touch that misses the icon falls through
                // and opens nothing.
                return;
            }
        }
    }
}
