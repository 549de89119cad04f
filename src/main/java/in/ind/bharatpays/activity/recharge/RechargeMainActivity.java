/*
 * Recharge hub screen that shows the stored balance and trade balance. Card taps open the prepaid,
 * DTH or recharge report screens, while the postpaid card only shows a toast. onResume asks
 * BalanceLoader to fetch the balance each time the screen comes to the foreground.
 */
package in.ind.bharatpays.activity.recharge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.core.BalanceLoader;
import app.base.BaseActivity;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.report.RechargeReportActivity;
import in.ind.bharatpays.util.AppUtils;

public class RechargeMainActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public CardView prepaidCard, dthCard, postpaidCard, transactionCard;
    public TextView titleView, balanceView, tradeBalanceView;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_main);
        context = this;
        titleView = findViewById(R.id.title_toolbar);
        backButton = findViewById(R.id.btn_back);
        prepaidCard = findViewById(R.id.cv_prepaid);
        postpaidCard = findViewById(R.id.cv_postpaid);
        dthCard = findViewById(R.id.cv_dth_recharge);
        transactionCard = findViewById(R.id.cv_transaction_history);
        balanceView = findViewById(R.id.tv_balance);
        tradeBalanceView = findViewById(R.id.tv_trade_balance);
        backButton.setOnClickListener(this);
        prepaidCard.setOnClickListener(this);
        postpaidCard.setOnClickListener(this);
        transactionCard.setOnClickListener(this);
        dthCard.setOnClickListener(this);
        titleView.setText("Recharge");
        // Both texts are filled from stored values when the screen is created.
        balanceView.setText(AppUtils.getBalance(context));
        tradeBalanceView.setText(AppUtils.getTradeBalance(context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.cv_prepaid:
                openScreen(PrepaidActivity.class);
                break;
            case R.id.cv_postpaid:
                // The postpaid card opens no screen and only shows this toast.
                showToast("Comming soon...");
                break;
            case R.id.cv_dth_recharge:
                openScreen(DTHActivity.class);
                break;
            case R.id.cv_transaction_history:
                openScreen(RechargeReportActivity.class);
                break;
        }

    }

    @Override
    public void onResume() {
        // Runs right after onCreate as well as on each return to this screen, so the balance is
        // also fetched when the screen is first shown.
        super.onResume();
        new BalanceLoader(context).fetchBalance();
    }

}
