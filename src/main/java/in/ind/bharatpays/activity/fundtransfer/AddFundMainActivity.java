/*
 * Shows the Add Fund menu screen. It fills the wallet and trade balances from AppUtils when
 * created, and starts a BalanceLoader fetch on every resume. Each card tap opens the matching
 * screen: UPI top-up, offline payment request, online gateway, or fund transaction report.
 */
package in.ind.bharatpays.activity.fundtransfer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.core.BalanceLoader;
import app.base.BaseActivity;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.report.FundTxnReportActivity;
import in.ind.bharatpays.util.AppUtils;

public class AddFundMainActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleToolbar,balanceText,tradeBalanceText;
    public CardView upiCard,payRequestCard,gatewayCard,transactionHistoryCard;
    public ImageView backButton;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fund_main);
        context=this;
        titleToolbar=findViewById(R.id.title_toolbar);
        backButton=findViewById(R.id.btn_back);
        upiCard=findViewById(R.id.cv_add_fund_upi);
        gatewayCard=findViewById(R.id.cv_add_fund_gayway);
        payRequestCard=findViewById(R.id.cv_add_pay_request);
        transactionHistoryCard=findViewById(R.id.cv_transaction_history);
        balanceText = findViewById(R.id.tv_balance);
        tradeBalanceText = findViewById(R.id.tv_trade_balance);
        backButton.setOnClickListener(this);
        transactionHistoryCard.setOnClickListener(this);
        upiCard.setOnClickListener(this);
        payRequestCard.setOnClickListener(this);
        gatewayCard.setOnClickListener(this);
        titleToolbar.setText("Add Fund");

        // Both values come from AppUtils when the screen is first created. onCreate does not set
        // them again.
        balanceText.setText(AppUtils.getBalance(context));
        tradeBalanceText.setText(AppUtils.getTradeBalance(context));



    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and again each time the user comes back from a sub-screen,
        // so a new fetch starts on every return.
        BalanceLoader balanceLoader = new BalanceLoader(context);
        balanceLoader.fetchBalance();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.btn_back:
                super.onBackPressed();
                break;
            case R.id.cv_add_fund_upi:
                // openScreen comes from BaseActivity and takes the target activity class.
                openScreen(AddUPIFundActivity.class);
                break;
            case R.id.cv_add_pay_request:
                openScreen(PaymentRequestOfflineActivity.class);
                break;
            case R.id.cv_add_fund_gayway:
                openScreen(AddFundOnlineActivity.class);
                break;
            case R.id.cv_transaction_history:
                openScreen(FundTxnReportActivity.class);
                break;

        }
    }
}
