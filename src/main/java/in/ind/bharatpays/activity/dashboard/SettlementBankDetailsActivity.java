/*
 * Lists the user's settlement bank accounts and offers a collapsible form to add a new one or
 * update one. onCreate fills the bank and account-type spinners from the cached bank list and
 * fixed values, binds the account list to a RecyclerView, and queues a POST for the saved
 * accounts. showBankList then copies those accounts into the list the adapter shares and hides the
 * progress bar. On submit, the form is checked field by field, and the button's current label
 * decides whether a create or an update request is queued.
 */
package in.ind.bharatpays.activity.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.gson.Gson;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core.BankListType;
import app.adapter.BankDetailAdapter;
import app.common.BankEditHost;
import app.model.SettlementBankAccount;
import app.model.BankItem;
import app.base.BaseActivity;
import app.dashboard.api.SettlementBankUpdateListener;
import app.dashboard.api.SettlementBankCreateRequest;
import app.dashboard.api.SettlementBankCreateRetryPolicy;
import app.dashboard.api.SettlementBankSaveListener;
import app.dashboard.api.SettlementBankListErrorListener;
import app.dashboard.api.SettlementBankListRetryPolicy;
import app.dashboard.api.SettlementBankCreateErrorListener;
import app.dashboard.api.SettlementBankErrorListener;
import app.dashboard.api.SettlementRequest;
import app.dashboard.api.SettlementBankListListener;
import app.dashboard.api.SettlementRetryPolicy;
import app.dashboard.api.SettlementBankListRequest;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;
import in.ind.bharatpays.util.MaterialBetterSpinner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also implements BankEditHost, and the adapter is given a reference to this activity in onCreate.
 */
public class SettlementBankDetailsActivity extends BaseActivity implements View.OnClickListener, BankEditHost {

    public RelativeLayout settlementLayout, addBankLayout;
    public LinearLayout addBankContentLayout;
    public ImageView backButton, arrowIcon;
    public TextInputEditText nameInput, branchInput, accountNumberInput, ifscInput;
    public MaterialBetterSpinner bankSpinner, accountTypeSpinner;
    public TextInputLayout bankInputLayout, ifscInputLayout;
    public TextInputLayout branchInputLayout, nameInputLayout, accountTypeInputLayout, accountNumberInputLayout;
    public MaterialButton submitButton;
    public TextView titleToolbar, bankDetailTitle, noBankText;
    public RecyclerView bankRecyclerView;
    public BankDetailAdapter settlementAdapter;
    public ProgressBar progressBar;
    public RecyclerView.LayoutManager layoutManager;
    public Context context;
    /**
     * bankNames and bankCodes are parallel arrays built from the same bankList entries, so the
     * name at index i in the spinner has its code at index i.
     */
    public String[] bankNames;
    public String[] bankCodes;
    /**
     * Filled in onCreate with exactly two entries, which become the account-type spinner's
     * choices.
     */
    public List<String> accountTypes = new ArrayList<>();
    public String selectedAction = "";
    /**
     * The adapter is built on this same list object, so showBankList changes it in place with
     * clear and addAll instead of replacing it, and the adapter sees the new rows.
     */
    public ArrayList<SettlementBankAccount> bankDetailsList = new ArrayList<>();
    public List<BankItem> bankList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_bank_details);
        // Kept as a field because it is reused for preferences, adapters and the network check in
        // onClick.
        context = this;
        settlementLayout = findViewById(R.id.lay_settlement);
        titleToolbar = findViewById(R.id.title_toolbar);
        backButton = findViewById(R.id.btn_back);
        addBankLayout = findViewById(R.id.lay_add_bank);
        addBankContentLayout = findViewById(R.id.lay_content_addbank);
        arrowIcon = findViewById(R.id.iv_arrow);
        bankDetailTitle = findViewById(R.id.tv_bank_detail_title);

        nameInput = findViewById(R.id.et_name);
        bankSpinner = findViewById(R.id.bank_spinner);
        branchInput = findViewById(R.id.et_branch);
        accountTypeSpinner = findViewById(R.id.ac_type_spinner);
        accountNumberInput = findViewById(R.id.et_account_no);
        ifscInput = findViewById(R.id.et_ifsc);

        nameInputLayout = findViewById(R.id.name_text_input);
        bankInputLayout = findViewById(R.id.bank_text_input);
        branchInputLayout = findViewById(R.id.branch_text_input);
        accountTypeInputLayout = findViewById(R.id.ac_type_text_input);
        accountNumberInputLayout = findViewById(R.id.acount_no_text_input);
        ifscInputLayout = findViewById(R.id.ifsc_text_input);
        submitButton = findViewById(R.id.btn_submit);
        bankRecyclerView = findViewById(R.id.rv_bank_detail);
        noBankText = findViewById(R.id.tvNobank);
        progressBar = findViewById(R.id.progress);
        backButton.setOnClickListener(this);
        addBankLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        titleToolbar.setText("Settlement Bank Details");

        // The bank choices come from a JSON list cached in the "MyRecharge" preferences under
        // "bankList"; when that key is absent or holds no list, bankList is empty and so is the
        // bank spinner.
        SharedPreferences preferences = context.getSharedPreferences("MyRecharge", Context.MODE_PRIVATE);
        String json = preferences.getString("bankList", null);
        Type type = new BankListType().getType();

        // Gson turns the cached JSON into a List<BankItem>, using the generic Type that
        // BankListType supplies.
        bankList = json != null ? new Gson().fromJson(json, type) : null;
        if (bankList == null) {
            bankList = new ArrayList<>();
        }

        accountTypes.add("Saving Account");
        accountTypes.add("Current Account");

        // Both arrays are sized from bankList, so they have length zero when the cache is empty.
        bankCodes = new String[bankList.size()];
        bankNames = new String[bankList.size()];

        for (int i = 0; i < bankList.size(); i++) {

            bankCodes[i] = bankList.get(i).id;
            bankNames[i] = bankList.get(i).name;
        }


        // The spinner shows bank names in the same order as bankList, which keeps them aligned
        // with bankCodes.
        ArrayAdapter<String> bankAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, bankNames);

        bankSpinner.setAdapter(bankAdapter);

        ArrayAdapter<String> acTypeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, accountTypes);

        accountTypeSpinner.setAdapter(acTypeAdapter);

        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // some layout passes.
        bankRecyclerView.setHasFixedSize(true);
        // A vertical list; false keeps it in normal, non-reversed order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        layoutManager = linearLayoutManager;

        bankRecyclerView.setLayoutManager(linearLayoutManager);
        settlementAdapter = new BankDetailAdapter(context, bankDetailsList);
        // Gives the adapter a way to call back into this activity.
        settlementAdapter.activity=this;
        bankRecyclerView.setAdapter(settlementAdapter);
        // The bar stays visible until showBankList hides it.
        progressBar.setVisibility(View.VISIBLE);

        // The response listener is expected to hand the fetched accounts to showBankList.
        SettlementBankListRequest request = new SettlementBankListRequest(this, Request.Method.POST, "https://paygateway.example//api/settlement_bank/get_settlement_data", new SettlementBankListListener(this), new SettlementBankListErrorListener(this));
        request.setRetryPolicy(new SettlementBankListRetryPolicy(this));

        // Volley delivers the response and error callbacks on the main thread, so the listeners
        // can touch views directly.
        MyApplication.getInstance().requestQueue.add(request);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.lay_add_bank:

                // Each tap switches the form's visibility. A down arrow means the form is open and
                // the next arrow means it is closed.
                if (addBankContentLayout.getVisibility() == View.GONE) {

                    addBankContentLayout.setVisibility(View.VISIBLE);
                    arrowIcon.setImageDrawable(getDrawable(R.drawable.ic_arrow_down));

                } else {

                    addBankContentLayout.setVisibility(View.GONE);
                    arrowIcon.setImageDrawable(getDrawable(R.drawable.ic_next));
                }

                break;

            case R.id.btn_submit:

                // When no network is reported, nothing is validated and no request is sent.
                if (!BaseActivity.isNetworkAvailable(context))
                    return;

                boolean valid = validateInputs();
                if (valid) {
                    // The label picks the mode: "submit" creates an account and "update" updates
                    // one. A label matching neither sends nothing.
                    final String btnText = submitButton.getText().toString();

                    if (btnText.equals(getString(R.string.submit))) {

                        // The progress dialog is shown before the request is queued, so it covers
                        // the whole round trip.
                        showProgress();

                        SettlementBankCreateRequest request = new SettlementBankCreateRequest(this, Request.Method.POST, "https://paygateway.example//api/settlement_bank/create", new SettlementBankSaveListener(this), new SettlementBankCreateErrorListener(this));
                        request.setRetryPolicy(new SettlementBankCreateRetryPolicy(this));

                        MyApplication.getInstance().requestQueue.add(request);
                    }

                    if (btnText.equals(getString(R.string.update))) {

                        showProgress();

                        SettlementRequest request = new SettlementRequest(this, Request.Method.POST, "https://paygateway.example//api/settlement_bank/update", new SettlementBankUpdateListener(this), new SettlementBankErrorListener(this));
                        // The update call has its own request, listener and error classes,
                        // separate from the create path.
                        request.setRetryPolicy(new SettlementRetryPolicy(this));
                        MyApplication.getInstance().requestQueue.add(request);
                    }

                }

                break;
        }
    }

    // Stops at the first invalid field and shows its error.
    private boolean validateInputs() {

        if (!AppUtils.isFilled(nameInput)) {
            hideKeyBoard(nameInput);
            nameInputLayout.setError(getString(R.string.ValidationHolderName));
            return false;
        } else {
            hideKeyBoard(nameInput);
            nameInputLayout.setErrorEnabled(false);
        }

        if (!AppUtils.isFilled(bankSpinner)) {
            hideKeyBoard(bankSpinner);
            bankInputLayout.setError(getString(R.string.ValidationBankName));
            return false;
        } else {
            hideKeyBoard(bankSpinner);
            bankInputLayout.setErrorEnabled(false);
        }

        if (!AppUtils.isFilled(branchInput)) {
            hideKeyBoard(branchInput);
            branchInputLayout.setError(getString(R.string.ValidationBranchName));
            return false;
        } else {
            hideKeyBoard(branchInput);
            branchInputLayout.setErrorEnabled(false);
        }


        if (!AppUtils.isFilled(accountTypeSpinner)) {
            hideKeyBoard(accountTypeSpinner);
            accountTypeInputLayout.setError(getString(R.string.ValidationAcType));
            return false;
        } else {
            hideKeyBoard(accountTypeSpinner);
            accountTypeInputLayout.setErrorEnabled(false);
        }

        if (!AppUtils.isFilled(accountNumberInput)) {
            hideKeyBoard(accountNumberInput);
            accountNumberInputLayout.setError(getString(R.string.ValidationAcNo));
            return false;
        } else {
            hideKeyBoard(accountNumberInput);
            accountNumberInputLayout.setErrorEnabled(false);
        }
        if (!AppUtils.isFilled(ifscInput)) {
            hideKeyBoard(ifscInput);
            ifscInputLayout.setError(getString(R.string.ValidationIfsc));
            return false;
        }
        // The length check runs before the format check, so a 10-character entry gets the length
        // message and never reaches the pattern.
        if (!isValidIfscLength(ifscInput)) {
            hideKeyBoard(ifscInput);
            ifscInputLayout.setError(getString(R.string.ValidationIfscLength));
            return false;
        }
        // The error is cleared once the length passes. The format check below can set it again.
        hideKeyBoard(ifscInput);
        ifscInputLayout.setErrorEnabled(false);
        if (!isValidIfscFormat(ifscInput)) {
            hideKeyBoard(ifscInput);
            ifscInputLayout.setError(getString(R.string.ValidationIfscFormat));
            return false;
        }
        hideKeyBoard(ifscInput);
        ifscInputLayout.setErrorEnabled(false);

        return true;
    }

    /**
     * Both bounds are 11, so only exactly 11 characters pass. For example, a 10-character entry
     * fails and the field takes focus.
     */
    private boolean isValidIfscLength(EditText editText) {
        boolean isValid = false;
        String enteredText = editText.getText().toString();
        int enteredTextLength = enteredText.length();
        int length = 11;

        if (enteredTextLength >= length && enteredTextLength <= length) {
            isValid = true;
        } else {
            editText.setFocusable(true);
            editText.requestFocus();
        }

        return isValid;
    }

    /**
     * Matching is case-sensitive, so "abcd0123456" fails while "ABCD0123456" passes. "ABCD1123456"
     * also fails because the fifth character must be 0. The pattern is compiled again on every
     * call.
     */
    private boolean isValidIfscFormat(EditText editText) {
        boolean isValid = false;
        String enteredText = editText.getText().toString();
        // four letters, a zero, then six letters or digits
        String expression = "^[A-Z]{4}0[A-Z0-9]{6}$";

        Pattern pattern = Pattern.compile(expression);

        Matcher matcher = pattern.matcher(enteredText);

        if (matcher.matches()) {
            isValid = true;
        } else {
            editText.setFocusable(true);
            editText.requestFocus();
        }

        return isValid;
    }

    /**
     * Static and given the activity explicitly, so code outside the activity can deliver the
     * fetched accounts. The list is cast to ArrayList before use.
     */
    public static void showBankList(SettlementBankDetailsActivity activity, List<SettlementBankAccount> list) {
        ArrayList<SettlementBankAccount> accounts = (ArrayList<SettlementBankAccount>)list;
        // An empty result shows the "No Bank Account" message, but the adapter is still refreshed
        // and the progress bar hidden below.
        if (accounts.size() == 0) {
            activity.noBankText.setVisibility(View.VISIBLE);
            activity.noBankText.setText("No Bank Account");
        }

        activity.bankDetailsList.clear();
        activity.bankDetailsList.addAll(accounts);
        activity.settlementAdapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
    }
}
