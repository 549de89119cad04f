/*
 * Menu screen for UTI PAN with three cards that open the coupon purchase, PAN application and
 * coupon report screens. Only the PAN application card checks for a network first and shows a
 * snackbar when offline. Each time the screen resumes, a new BalanceLoader fetches the balance.
 */
package in.ind.bharatpays.activity.utipan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.core.BalanceLoader;
import app.base.BaseActivity;

import in.ind.bharatpays.R;

public class UtiPanActivity extends BaseActivity implements View.OnClickListener {

    public Context context;
    public RelativeLayout layUtiPan;
    public TextView titleToolbar;
    public ImageView backButton;
    public CardView cardCouponPurchase,cardAppForPan,cardCouponReport;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uti_pan);
        context=this;
        layUtiPan=findViewById(R.id.lay_uti_pan);
        titleToolbar=findViewById(R.id.title_toolbar);
        backButton=findViewById(R.id.btn_back);
        cardCouponPurchase=findViewById(R.id.cv_coupon_purchase);
        cardAppForPan=findViewById(R.id.cv_app_for_pan);
        cardCouponReport=findViewById(R.id.cv_coupon_report);
        backButton.setOnClickListener(this);
        cardAppForPan.setOnClickListener(this);
        cardCouponPurchase.setOnClickListener(this);
        cardCouponReport.setOnClickListener(this);
        titleToolbar.setText("UTI PAN");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Calls the base implementation directly instead of going through an override of
                // onBackPressed.
                super.onBackPressed();
                break;

            case R.id.cv_coupon_purchase:
                openScreen(PurchasePsaCouponActivity.class);
                break;

            case R.id.cv_app_for_pan:
                // This is the only card that is gated on connectivity; the purchase and report
                // screens open even when offline.
                if (isNetworkAvailable(context)){
                    openScreen(ApplicationForPanActivity.class);
                }else{
                    showSnackbar(layUtiPan, getString(R.string.no_internet));
                }

                break;

            case R.id.cv_coupon_report:
                openScreen(PurchaseCouponHistoryActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        // onResume runs on first display and again each time the user comes back from one of the
        // screens opened here, so the balance is fetched every time.
        super.onResume();
        BalanceLoader loader = new BalanceLoader(context);
        loader.fetchBalance();
    }
}
