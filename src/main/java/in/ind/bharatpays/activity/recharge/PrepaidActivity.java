/*
 * Prepaid mobile recharge screen. onCreate fills the operator and circle dropdowns from a stored
 * PrepaidInfo when its success flag is "1"; otherwise it fetches that data with a POST carrying
 * the user token, stores a successful reply and fills the dropdowns from it. The offers link and
 * the proceed button both run validateFields first. The offers link posts a request whose reply
 * opens an OffersDialogFragment, and the chosen offer's amount is written into the amount field.
 * The proceed button shows a confirmation dialog before the recharge request, and a tap on the
 * mobile field's drawable leads to a contact picker whose number is cut to ten digits. The static
 * methods that take a PrepaidActivity let other classes show toasts, dismiss the loader, pick a
 * contact or open the recharge report on this screen.
 */
package in.ind.bharatpays.activity.recharge;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.model.ActionResponse;
import app.model.CircleItem;
import app.model.OperatorItem;
import app.model.PrepaidInfo;
import app.model.RechargeOffer;
import app.base.BaseActivity;
import app.bill.dialog.OffersDialogFragment;
import app.bill.dialog.PrepaidAmountRequest;
import app.bill.dialog.PrepaidCancelClick;
import app.bill.dialog.PrepaidConfirmClick;
import app.bill.dialog.PrepaidRechargeRetryPolicy;
import app.bill.dialog.PrepaidOffersErrorListener;
import app.bill.dialog.PrepaidContactPickListener;
import app.bill.dialog.PrepaidOffersRequest;
import app.bill.dialog.PrepaidOffersListener;
import app.bill.dialog.PrepaidOffersRetryPolicy;
import app.bill.dialog.PrepaidRechargeErrorListener;
import app.bill.dialog.PrepaidRechargeListener;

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
import in.ind.bharatpays.activity.report.RechargeReportActivity;
import in.ind.bharatpays.util.AppUtils;
import in.ind.bharatpays.util.CustomEditText;
import in.ind.bharatpays.util.MaterialBetterSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PrepaidActivity extends BaseActivity implements View.OnClickListener, OffersDialogFragment.OnOfferSelectedListener {

    public ImageView backButton;
    public TextView toolbarTitle, offersView;
    public RelativeLayout prepaidLayout;
    public CustomEditText mobileEdit;
    public TextInputEditText amountEdit;
    public TextInputLayout mobileLayout, circleLayout, networkLayout, amountLayout;
    public MaterialButton proceedButton;
    public MaterialBetterSpinner circleSpinner, networkSpinner;
    public Context context;
    public ArrayList<OperatorItem> networkList = new ArrayList<>();
    /**
     * networkNames and networkCodes are parallel arrays built from networkList, as are circleNames
     * and circleCodes from circleList, so position i in a dropdown matches element i of its list.
     */
    public String[] circleNames, networkNames, circleCodes, networkCodes;
    public ArrayList<CircleItem> circleList = new ArrayList<>();
    public ArrayList<RechargeOffer> offerList = new ArrayList<>();
    /**
     * Passed to startActivityForResult in openContactPick and checked again in onActivityResult to
     * recognise the picker's result.
     */
    public int CONTACT_REQUEST_CODE = 101;
    public String[] contactPermissions = {Manifest.permission.READ_CONTACTS};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid);
        context = this;
        toolbarTitle = findViewById(R.id.title_toolbar);
        toolbarTitle.setText("Prepaid Recharge");
        backButton = findViewById(R.id.btn_back);
        prepaidLayout = findViewById(R.id.lay_prepaid);
        offersView = findViewById(R.id.tv_offers);
        mobileEdit = findViewById(R.id.et_mobile);
        amountEdit = findViewById(R.id.et_amount);
        mobileLayout = findViewById(R.id.mobile_text_input);
        amountLayout = findViewById(R.id.amount_text_input);
        networkLayout = findViewById(R.id.network_text_input);
        circleLayout = findViewById(R.id.circle_text_input);
        networkSpinner = findViewById(R.id.network_spinner);
        circleSpinner = findViewById(R.id.circle_spinner);
        proceedButton = findViewById(R.id.btn_procced);
        backButton.setOnClickListener(this);
        proceedButton.setOnClickListener(this);
        offersView.setOnClickListener(this);
        mobileEdit.setDrawableClickListener(new PrepaidContactPickListener(this));

        // A stored reply whose success is "1" fills the dropdowns without a network call, while a
        // missing record or any other flag calls loadPrepaidData. An exception while reading the
        // stored record is only printed, which leaves the dropdowns empty.
        try {
            PrepaidInfo savedInfo = AppUtils.getSavedPrepaidInfo(context);
            if (savedInfo != null) {
                String success = savedInfo.success;
                if (success != null && success.equals("1")) {
                    fillSpinners(savedInfo);
                } else {
                    loadPrepaidData();
                }
            } else {
                loadPrepaidData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadPrepaidData() {
        StringRequest prepaidDataRequest = new StringRequest(Request.Method.POST, "https://recharge-api.example//api/dashboard/get_prepaid_data", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Gson maps the JSON body onto PrepaidInfo, and its operator and circle fields
                // become the lists that fillSpinners reads.
                PrepaidInfo prepaidInfo = new Gson().fromJson(response, PrepaidInfo.class);
                // An empty response, or one without a success field, leaves this null, which counts
                // as not "1".
                String success = prepaidInfo == null ? null : prepaidInfo.success;
                if ("1".equals(success)) {
                    // It is stored before the dropdowns are filled, so the next onCreate can fill
                    // them without this request.
                    AppUtils.savePrepaidInfo(context, prepaidInfo);
                    fillSpinners(prepaidInfo);

                } else if ("2".equals(success)) {
                }

                // Runs for every parsed reply, whatever its success value is.
                dismissLoaderOnSuccess(PrepaidActivity.this);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A final failure shows the Volley message, dismisses the loader and closes the
                // screen.
                showVolleyError(PrepaidActivity.this, "error : " + error.getMessage());
                dismissProgress();
                finish();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // The stored token is the only form field sent.
                Map<String, String> param = new HashMap<String, String>();
                param.put("token", AppUtils.getToken(context));
                return param;
            }
        };

        // The attempt waits up to 50000 ms; retry() rethrows, so the error is passed on as a final
        // failure at that point.
        prepaidDataRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // The request joins the shared application queue, and its reply arrives later on the main
        // thread through the listeners above.
        MyApplication.getInstance().requestQueue.add(prepaidDataRequest);
    }

    public final void fillSpinners(PrepaidInfo prepaidInfo) {
        // A missing operator or circle list calls loadPrepaidData. If both are missing, two
        // requests are queued, and each reply with success "1" runs this method again.
        if (prepaidInfo.operator != null) {
            networkList = (ArrayList<OperatorItem>) prepaidInfo.operator;
            // For three operators both arrays get length 3, and the adapter shows the names in
            // list order while networkCodes keeps the matching ids at the same positions.
            networkNames = new String[networkList.size()];
            networkCodes = new String[networkList.size()];
            for (int i = 0; i < networkList.size(); i++) {
                networkCodes[i] = networkList.get(i).id;
                networkNames[i] = networkList.get(i).name;
            }
            ArrayAdapter<String> networkAdapter = new ArrayAdapter<>(PrepaidActivity.this,
                    android.R.layout.simple_spinner_dropdown_item, networkNames);
            networkSpinner.setAdapter(networkAdapter);
        } else {
            loadPrepaidData();
        }

        if (prepaidInfo.circle != null) {
            circleList = (ArrayList<CircleItem>) prepaidInfo.circle;
            circleNames = new String[circleList.size()];
            circleCodes = new String[circleList.size()];
            for (int j = 0; j < circleList.size(); j++) {
                circleNames[j] = circleList.get(j).name;
                circleCodes[j] = circleList.get(j).id;
            }
            ArrayAdapter<String> circleAdapter = new ArrayAdapter<>(PrepaidActivity.this,
                    android.R.layout.simple_spinner_dropdown_item, circleNames);
            circleSpinner.setAdapter(circleAdapter);
        } else {
            loadPrepaidData();
        }
    }

    @Override
    public void onClick(View v) {
        // Proceed validates with option "1", which requires an amount, and offers validates with
        // "0", which skips the amount. Both check connectivity first and show a no-internet
        // snackbar when it is missing.
        switch (v.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.btn_procced:
                if (BaseActivity.isNetworkAvailable(context)) {
                    boolean isValid = validateFields("1");
                    if (isValid) {
                        try {
                            // Built as HTML, so mobile 1234567890 and amount 199 show as bold
                            // values, the amount reading ₹199.
                            final String message = "Mobile No.: &nbsp;<b>" + mobileEdit.getText().toString() +
                                    "</b><br>Network Opt : &nbsp;<b>" + networkSpinner.getText().toString() +
                                    "</b><br>Amount : &nbsp;<b>₹" + amountEdit.getText().toString() + "</b>"
                                    ;

                            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(R.string.confirm);
                            // The dialog is not cancelable, so it closes only through the confirm
                            // or cancel button, and both handlers receive this activity.
                            builder.setCancelable(false);
                            Spanned msgSpanned = Html.fromHtml(message);
                            builder.setMessage(msgSpanned);
                            builder.setPositiveButton(context.getResources().getString(R.string.confirm), new PrepaidConfirmClick(this));
                            builder.setNegativeButton(context.getResources().getString(R.string.cancel), new PrepaidCancelClick(this));
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    showSnackbar(prepaidLayout, getString(R.string.no_internet));
                }

                break;
            case R.id.tv_offers:
                if (isNetworkAvailable(context)) {
                    boolean isValid = validateFields("0");
                    if (isValid) {
                        // The loader is shown before the offers request is queued, and the
                        // request, its listener, its error listener and its retry policy each
                        // receive this activity.
                        showProgress();

                        MyApplication.getInstance().requestQueue.add(new PrepaidOffersRequest(this, Request.Method.POST, "https://recharge-api.example//api/dashboard/get_offer", new PrepaidOffersListener(this), new PrepaidOffersErrorListener(this)).setRetryPolicy(new PrepaidOffersRetryPolicy(this)));
                    }
                } else {
                    showSnackbar(prepaidLayout, getString(R.string.no_internet));
                }
                break;
        }

    }

    /**
     * Fields are checked in a fixed order: filled mobile, ten-character mobile, filled network,
     * then the amount when option is "1". The method returns false at the first failure after
     * setting the error on that field's layout, and clears the error of each field that passes.
     * With option "0" an empty amount still returns true.
     */
    public final boolean validateFields(String option) {
        if (!AppUtils.isFilled(mobileEdit)) {
            hideKeyBoard(mobileEdit);
            mobileLayout.setError(getString(R.string.ValidationEmptyMobile));
            return false;
        } else {
            hideKeyBoard(mobileEdit);
            mobileLayout.setErrorEnabled(false);
        }
        // Runs only after isFilled passed, so an empty field gets the empty-mobile message rather
        // than the length message.
        if (!AppUtils.hasTenCharacters(mobileEdit)) {
            hideKeyBoard(mobileEdit);
            mobileLayout.setError(getString(R.string.ValidationMobile));
            return false;
        } else {
            hideKeyBoard(mobileEdit);
            mobileLayout.setErrorEnabled(false);
        }

        if (!AppUtils.isFilled(networkSpinner)) {
            hideKeyBoard(networkSpinner);
            networkLayout.setError(getString(R.string.ValidationNetwork));
            return false;
        } else {
            hideKeyBoard(networkSpinner);
            networkLayout.setErrorEnabled(false);
        }
        if (option.equals("1")) {
            if (!AppUtils.isFilled(amountEdit)) {
                hideKeyBoard(amountEdit);
                amountLayout.setError(getString(R.string.ValidationAmount));
                return false;
            } else {
                // A filled amount that fails isValidAmount gets the same ValidationAmount message
                // as an empty one.
                if (!AppUtils.isValidAmount(amountEdit)) {
                    amountLayout.setError(getString(R.string.ValidationAmount));
                    return false;
                } else {
                    hideKeyBoard(amountEdit);
                    amountLayout.setErrorEnabled(false);

                }
            }
        }

        return true;
    }

    /**
     * Sends the confirmed recharge request; the loader shown here is expected to be dismissed by
     * the recharge listener or the error listener.
     */
    public static void sendRechargeRequest(PrepaidActivity activity) {
        activity.showProgress();
        MyApplication.getInstance().requestQueue.add(new PrepaidAmountRequest(activity, Request.Method.POST, "https://recharge-api.example//api/recharge/prepaid", new PrepaidRechargeListener(activity), new PrepaidRechargeErrorListener(activity)).setRetryPolicy(new PrepaidRechargeRetryPolicy(activity)));
    }

    @Override
    public void onOfferSelected(String amount) {
        // Receives the amount of the offer chosen in OffersDialogFragment and replaces whatever
        // was typed.
        amountEdit.setText(amount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CONTACT_REQUEST_CODE must match the @AfterPermissionGranted value on openContactPick.
        if (requestCode == CONTACT_REQUEST_CODE && resultCode == RESULT_OK) {
            //you can get phone number or contact name from here
            Uri contactData = data.getData();
            Cursor c = getContentResolver().query(contactData, null, null, null, null);
            // Only the first row of the picked contact is read, for its id and its phone flag.
            if (c.moveToFirst()) {
                String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // When HAS_PHONE_NUMBER is "1", the contact's numbers are queried by CONTACT_ID.
                if (Integer.valueOf(hasPhone) == 1) {
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                    // Each of the contact's numbers is written in turn, so the field ends up with
                    // the number from the last row.
                    while (phones.moveToNext()) {
                        String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        //Keep only the last 10 digits
                        number = number.replaceAll("\\D", "");
                        // For example, "+91 12345-67890" becomes "911234567890", which has twelve
                        // digits and is cut to "1234567890". Numbers of ten digits or fewer stay
                        // as they are.
                        if (number.length() > 10)
                            number = number.substring(number.length() - 10);
                        mobileEdit.setText(number);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions run the @AfterPermissionGranted(101) method
        // once the permission for request 101 is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public static void pickContact(PrepaidActivity activity) {
        // The picker opens at once, with no permission check on this path.
        activity.openContactPick();
    }

    /**
     * EasyPermissions calls this method again after a permission request with code 101 succeeds.
     */
    @AfterPermissionGranted(101)
    private void openContactPick() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, CONTACT_REQUEST_CODE);

    }

    public static void openRechargeReport(PrepaidActivity activity) {
        Intent intent = new Intent(activity.context, RechargeReportActivity.class);
        // The "key" extra is passed as "1" to RechargeReportActivity.
        intent.putExtra("key", "1");
        activity.startActivity(intent);
    }

    /**
     * showStatus, showInfo, showWarning, showVolleyError and showOffersError each show a toast,
     * while dismissLoaderAfterRecharge, dismissLoaderOnSuccess and dismissLoader each call
     * dismissProgress.
     */
    public static void showStatus(PrepaidActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showInfo(PrepaidActivity activity, String message) {
        activity.showToast(message);
    }

    public static void dismissLoaderAfterRecharge(PrepaidActivity activity) {
        activity.dismissProgress();

    }

    public static void showWarning(PrepaidActivity activity, String message) {
        activity.showToast(message);
    }

    public static void dismissLoaderOnSuccess(PrepaidActivity activity) {
        activity.dismissProgress();

    }

    public static void showVolleyError(PrepaidActivity activity, String message) {
        activity.showToast(message);
    }

    public static void dismissLoader(PrepaidActivity activity) {
        activity.dismissProgress();

    }

    public static void showOffersError(PrepaidActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showOffers(PrepaidActivity activity, ActionResponse apiData) {
        // The offers in the reply are cast to ArrayList and kept in offerList, and the dialog is
        // then built from that list.
        activity.offerList = (ArrayList<RechargeOffer>) apiData.data.offers;

        OffersDialogFragment offersDialog = new OffersDialogFragment(activity.offerList);
        // Added allowing state loss, as the offers may come while the screen is stopped.
        activity.getSupportFragmentManager().beginTransaction().add(offersDialog, "tag").commitAllowingStateLoss();
    }

}
