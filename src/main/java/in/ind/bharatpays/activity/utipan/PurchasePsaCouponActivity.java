/*
 * Lets the user buy a number of coupons and see the total price. onCreate shows a loader and at
 * once posts a request for PSA data, and fillPsaData later puts the per-coupon charge and PSA id
 * on screen. The count spinner offers 5 to 30, and each change recomputes the total from the price
 * field. Purchase checks that a count was chosen and then asks for confirmation in a dialog whose
 * buttons run listener objects that hold this activity. requestPurchase posts the purchase itself.
 * The listener classes drive toasts, the loader and navigation through the static helpers below.
 */
package in.ind.bharatpays.activity.utipan;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.base.BaseActivity;
import app.pan.listeners.PurchaseCouponCancelListener;
import app.pan.listeners.PurchaseCouponErrorListener;
import app.pan.listeners.PurchaseCouponResponseListener;
import app.pan.listeners.PsaDataRetryPolicy;
import app.pan.listeners.PurchaseCouponConfirmListener;
import app.pan.listeners.PsaDataErrorListener;
import app.pan.listeners.PurchasePsaCouponRequest;
import app.pan.listeners.PsaDataResponseListener;
import app.pan.listeners.PurchasePsaCouponRetryPolicy;
import app.pan.listeners.PsaDataRequest;
import app.model.CouponChargeResponse;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;
import in.ind.bharatpays.util.MaterialBetterSpinner;

public class PurchasePsaCouponActivity extends BaseActivity implements View.OnClickListener {

     public Context context;
     public ImageView backButton;
     public TextView titleToolbar,tvPsaId;
     public RelativeLayout layPurchase;
     public TextInputEditText totalPriceInput,couponPriceInput;
     public TextInputLayout couponCountLayout;
     public MaterialButton purchaseButton;
     public MaterialBetterSpinner couponCountSpinner;

    /**
     * 26 slots, filled in onCreate with the strings "5" through "30".
     */
    public String[] couponCounts = new String[26];

     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_purchase_psa_coupon);
         context=this;
         layPurchase =findViewById(R.id.lay_purchase_coupon);
         titleToolbar =findViewById(R.id.title_toolbar);
         tvPsaId=findViewById(R.id.tv_psa_id);
         backButton=findViewById(R.id.btn_back);
         couponCountSpinner=findViewById(R.id.coupon_count_spinner);
         totalPriceInput=findViewById(R.id.et_total_price);
         couponPriceInput=findViewById(R.id.et_coupon_price);
         couponCountLayout=findViewById(R.id.coupon_count_text_input);
         purchaseButton=findViewById(R.id.btn_purchase);
         // set click listener on views
         backButton.setOnClickListener(this);
         purchaseButton.setOnClickListener(this);


         // The loader goes up before the PSA data request is queued. dismissProgressOnPsaData is
         // the helper that takes it down.
         showProgress();
         PsaDataRequest psaDataRequest =new PsaDataRequest(PurchasePsaCouponActivity.this,Request.Method.POST,"https://portal.example//api/psa/get_psa_data",new PsaDataResponseListener(this),new PsaDataErrorListener(this));
         psaDataRequest.setRetryPolicy(new PsaDataRetryPolicy(this));

         // Add the request to the RequestQueue.
         MyApplication.getInstance().requestQueue.add(psaDataRequest);

         titleToolbar.setText("Purchase PSA Coupon");

         // Entry i holds i + 5: i = 0 gives "5" and i = 25 gives "30".
         for (int i = 0; i < couponCounts.length; i++) {
             couponCounts[i] = String.valueOf(i + 5);
         }

         ArrayAdapter<String> countAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, couponCounts);
         couponCountSpinner.setAdapter(countAdapter);

         // Only afterTextChanged does any work; the watcher is on the spinner, so editing the
         // price field alone never changes the total.
         couponCountSpinner.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }

             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {

             }

             @Override
             public void afterTextChanged(Editable s) {
                 // The total is recomputed each time the spinner text changes. With price "107"
                 // and count "5" it is 535. The int cast drops any fraction, so 10.5 × 3 = 31.5
                 // shows as 31. A count picked while the price field is empty (no price came
                 // from the server) leaves the total as it is.
                 String countTxt = s.toString();
                 String priceTxt=couponPriceInput.getText().toString();
                 if (priceTxt.isEmpty()) {
                     return;
                 }
                 float couponPrice = Float.parseFloat(priceTxt);
                 float couponCount = Float.parseFloat(countTxt);
                 int totalPrice = (int) (couponPrice * couponCount);
                 totalPriceInput.setText(String.valueOf(totalPrice));
             }
         });




     }
     
       @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_purchase:
                // When the device is offline, nothing is validated and the no-internet snackbar is
                // shown.
                if (isNetworkAvailable(context)){
                    boolean formValid=true;
                    // An empty spinner text means no count was picked; the error is shown on the
                    // wrapping layout, not on the spinner.
                    if (!AppUtils.isFilled(couponCountSpinner)) {
                        formValid = false;
                        hideKeyBoard(couponCountSpinner);
                        couponCountLayout.setError(getString(R.string.validationSelectCoupon));
                    } else {
                        hideKeyBoard(couponCountSpinner);
                        couponCountLayout.setErrorEnabled(false);
                    }

                    if (formValid){
                        // Any exception while building or showing the dialog is only printed, and
                        // then no dialog appears and no purchase is made.
                        try {
                            // The count is bolded in HTML and rendered through Html.fromHtml. The
                            // &nbsp; entities keep the spacing around it.
                            String dialogMsg = "Are you sure want to purchase &nbsp;<b>" + couponCountSpinner.getText().toString() + "</b>&nbsp;Coupon &nbsp;";
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(R.string.confirm);
                            // The dialog cannot be dismissed by back or an outside tap, so it
                            // closes only through the confirm or cancel listener.
                            builder.setCancelable(false);
                            Spanned message = Html.fromHtml(dialogMsg);
                            builder.setMessage(message);
                            builder.setPositiveButton(context.getResources().getString(R.string.confirm), new PurchaseCouponConfirmListener(this));
                            builder.setNegativeButton(context.getResources().getString(R.string.cancel), new PurchaseCouponCancelListener(this));
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } else {
                    showSnackbar(layPurchase, getString(R.string.no_internet));
                }
                break;
        }
    }

    /**
     * Puts the server's coupon charge into the price field as it is, along with the PSA id label.
     * It does not recompute the total, so a count chosen before this runs keeps its old total
     * until the count changes.
     */
    public static void fillPsaData(PurchasePsaCouponActivity activity,CouponChargeResponse walletResponse) {
        String couponPrice = walletResponse.data.couponCharge;
        activity.couponPriceInput.setText(couponPrice);
        activity.tvPsaId.setText("PSA Id: "+walletResponse.data.psaId);
    }

    public static void showPurchaseError(PurchasePsaCouponActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Builds and queues the POST purchase request with listeners and a retry policy that all hold
     * the activity. It does not check the network itself; onClick checks that before the
     * confirmation dialog is shown.
     */
    public static void requestPurchase(PurchasePsaCouponActivity activity) {
         activity.showProgress();
        PurchasePsaCouponRequest purchasePsaCouponRequest =new PurchasePsaCouponRequest(activity,Request.Method.POST,"https://portal.example//api/psa/coupon_purchase",new PurchaseCouponResponseListener(activity),new PurchaseCouponErrorListener(activity));
        purchasePsaCouponRequest.setRetryPolicy(new PurchasePsaCouponRetryPolicy(activity));

        // Add the request to the RequestQueue.
        MyApplication.getInstance().requestQueue.add(purchasePsaCouponRequest);
    }

    /**
     * Does the same as showPurchaseError and showErrorMessage: each one shows the message as a
     * toast.
     */
    public static void showFetchError(PurchasePsaCouponActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showErrorMessage(PurchasePsaCouponActivity activity, String message) {
         activity.showToast(message);
    }

    /**
     * Hides the loader once a reply is in.
     */
    public static void dismissProgressOnPurchase(PurchasePsaCouponActivity activity) {
         activity.dismissProgress();
    }

    /**
     * Hands the destination class to BaseActivity.openScreen on the given activity.
     */
    public static void openScreenFrom(PurchasePsaCouponActivity activity,Class destinationActivity) {
         activity.openScreen(destinationActivity);
    }

    /**
     * Hides the loader, the same as dismissProgressOnPurchase.
     */
    public static void dismissProgressOnPsaData(PurchasePsaCouponActivity activity) {
        activity.dismissProgress();
    }
}
