/*
 * Inflates one of five page layouts, chosen by the position argument. It then sets itself as click
 * listener on those entry views, from a shared id list, that the layout contains, and routes each
 * click to a screen through the host BaseActivity. A page holding an image slider takes its
 * adapter from the hosting MainActivity. A page showing the balance refreshes it on every resume.
 */
package in.ind.bharatpays.activity.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.core.BalanceLoader;

import com.smarteist.autoimageslider.SliderView;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.fundtransfer.AddFundMainActivity;
import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;
import in.ind.bharatpays.activity.recharge.BillPayMainActivity;
import in.ind.bharatpays.activity.recharge.RechargeMainActivity;
import in.ind.bharatpays.activity.report.TradeReportActivity;
import in.ind.bharatpays.activity.report.WalletReportActivity;
import in.ind.bharatpays.activity.utipan.UtiPanActivity;
import in.ind.bharatpays.util.AppUtils;

/**
 * One page of the dashboard's tabs: Home, Fund transfer, Wallet, Support or Bank. Each entry opens
 * its screen; Home shows the dashboard's banner slider.
 */
public class DashboardPage extends Fragment implements View.OnClickListener {

    /**
     * Indexed by the position argument, so only 0 to 4 are valid; any other value makes
     * onCreateView throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] LAYOUTS = {R.layout.page_home, R.layout.page_fund_transfer, R.layout.page_wallet, R.layout.page_support, R.layout.page_bank};
    /**
     * Ids from all five layouts together. Each page wires only the ones it finds, and onClick
     * needs a case for every id here.
     */
    public static final int[] ENTRIES = {R.id.tv_recharge, R.id.tv_bill_payment, R.id.tv_uti_pan, R.id.tv_add_fund, R.id.tv_fund_transfer, R.id.tv_wallet_history, R.id.tv_trade_wallet_history, R.id.tv_contact_us, R.id.tv_notifications, R.id.tv_settlement_bank};

    public static DashboardPage newInstance(int position) {
        DashboardPage page = new DashboardPage();
        Bundle args = new Bundle();
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LAYOUTS[getArguments().getInt("position")], container, false);
        for (int id : ENTRIES) {
            View entry = view.findViewById(id);
            // A null entry means the id belongs to another page's layout.
            if (entry != null) {
                entry.setOnClickListener(this);
            }
        }
        SliderView slider = view.findViewById(R.id.imageSlider);
        if (slider != null) {
            // The cast assumes the page sits in MainActivity, and every slider page uses that
            // activity's single sliderAdapter field.
            slider.setSliderAdapter(((MainActivity) getActivity()).sliderAdapter);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // tv_balance marks the page that shows balances; when it exists, tv_trade_balance is
        // expected in the same layout.
        TextView balance = getView().findViewById(R.id.tv_balance);
        if (balance != null) {
            new BalanceLoader(getContext()).fetchBalance();
            // The stored balance is shown at once, without waiting for the fetch just started.
            balance.setText(AppUtils.getBalance(getContext()));
            ((TextView) getView().findViewById(R.id.tv_trade_balance)).setText(AppUtils.getTradeBalance(getContext()));
        }
    }

    @Override
    public void onClick(View view) {
        // openScreen needs the host to be a BaseActivity; clicks come only from the ids in
        // ENTRIES.
        BaseActivity activity = (BaseActivity) getActivity();
        switch (view.getId()) {
            case R.id.tv_recharge:
                activity.openScreen(RechargeMainActivity.class);
                break;
            case R.id.tv_bill_payment:
                activity.openScreen(BillPayMainActivity.class);
                break;
            case R.id.tv_uti_pan:
                activity.openScreen(UtiPanActivity.class);
                break;
            case R.id.tv_add_fund:
                activity.openScreen(AddFundMainActivity.class);
                break;
            case R.id.tv_fund_transfer:
                activity.openScreen(FundTransferActivity.class);
                break;
            case R.id.tv_wallet_history:
                activity.openScreen(WalletReportActivity.class);
                break;
            case R.id.tv_trade_wallet_history:
                activity.openScreen(TradeReportActivity.class);
                break;
            case R.id.tv_contact_us:
                activity.openScreen(ContactUsActivity.class);
                break;
            case R.id.tv_notifications:
                activity.openScreen(NotificationActivity.class);
                break;
            case R.id.tv_settlement_bank:
                activity.openScreen(SettlementBankDetailsActivity.class);
                break;
        }
    }
}
