/*
 * Hub screen for bill payment. It shows the stored main and trade balances and sends taps on its
 * two cards to the electricity bill screen or to the electricity transaction report; the back
 * button closes it. onCreate fills the balance texts from AppUtils, and onResume asks
 * BalanceLoader to fetch the balance again each time the screen comes back to the foreground.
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
import in.ind.bharatpays.activity.report.ElectricityReportActivity;
import in.ind.bharatpays.util.AppUtils;

public class BillPayMainActivity extends BaseActivity implements View.OnClickListener {

    public ImageView back;
    public TextView title,bal,tradebal;
    public CardView cv_ele_bill, cv_t_history;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_pay_main);
        context=this;
        title = findViewById(R.id.title_toolbar);
        back = findViewById(R.id.btn_back);
        cv_ele_bill = findViewById(R.id.cv_ele_bill);
        cv_t_history = findViewById(R.id.cv_transaction_history);
        bal = findViewById(R.id.tv_balance);
        tradebal = findViewById(R.id.tv_trade_balance);

        back.setOnClickListener(this);
        cv_t_history.setOnClickListener(this);
        cv_ele_bill.setOnClickListener(this);

        title.setText("Bill Payment");
        // These are the values AppUtils holds at creation time. Android calls onResume after
        // onCreate, so a fresh balance fetch always follows.
        bal.setText(AppUtils.getBalance(context));
        tradebal.setText(AppUtils.getTradeBalance(context));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; any other id leaves the switch with no action.
        switch (view.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;

            case R.id.cv_ele_bill:
                openScreen(ElectricyBillActivity.class);
                break;

            case R.id.cv_transaction_history:
                openScreen(ElectricityReportActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new BalanceLoader(context).fetchBalance();
    }
}
