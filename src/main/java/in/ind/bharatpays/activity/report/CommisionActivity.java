/*
 * Shows five commission categories as cards and requests the commission report as soon as the
 * screen is created. Each card opens its own dialog, built from one of five list fields that start
 * empty. The request's success and error listeners are given this activity. The static helpers let
 * code holding a reference to the activity close its progress dialog or show a toast. A dialog
 * gets its list object as it stands when its card is tapped.
 */
package in.ind.bharatpays.activity.report;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;

import app.base.BaseActivity;
import app.report.listeners.CommissionErrorListener;
import app.report.listeners.CommissionReportRequest;
import app.report.listeners.CommissionRetryPolicy;
import app.report.listeners.CommissionSuccessListener;
import app.net.AepsCommissionDialog;
import app.net.ElectricityCommissionDialog;
import app.net.PsaCommissionDialog;
import app.net.RechargeCommissionDialog;
import app.net.SettlementCommissionDialog;
import app.model.AepsLimit;
import app.model.ElectricityLimit;
import app.model.PsaPrice;
import app.model.RechargePlan;
import app.model.SettlementSlab;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;

import java.util.ArrayList;

public class CommisionActivity extends BaseActivity implements View.OnClickListener {

    public Context context;
    public RelativeLayout lay_commision;
    public ImageView back;
    public TextView tv_title;
    public CardView cv_recharge, cv_aeps, cv_psa, cv_electricity, cv_bank_settlement;

    /**
     * There is one list per card, each starting empty. onClick passes the list object itself into
     * the matching dialog's constructor.
     */
    public ArrayList<RechargePlan> rechargePlans = new ArrayList<>();
    public ArrayList<AepsLimit> aepsLimits = new ArrayList<>();
    public ArrayList<PsaPrice> psaPrices = new ArrayList<>();
    public ArrayList<SettlementSlab> settlementSlabs = new ArrayList<>();
    public ArrayList<ElectricityLimit> electricityLimits = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commision);
        this.context = CommisionActivity.this;

        lay_commision = findViewById(R.id.lay_commision);
        tv_title = findViewById(R.id.title_toolbar);
        back = findViewById(R.id.btn_back);
        cv_recharge = findViewById(R.id.cv_recharge_commission); cv_aeps = findViewById(R.id.cv_aeps_commision); cv_psa = findViewById(R.id.cv_psa_commision); cv_electricity = findViewById(R.id.cv_ele_commission); cv_bank_settlement = findViewById(R.id.cv_bank_settlement);

        back.setOnClickListener(this); cv_recharge.setOnClickListener(this); cv_aeps.setOnClickListener(this); cv_psa.setOnClickListener(this); cv_electricity.setOnClickListener(this); cv_bank_settlement.setOnClickListener(this);
        // The progress dialog is shown and the report request is queued inside onCreate. The
        // request is therefore sent every time this activity is created, including when it is
        // recreated.
        showProgress();
        // The request runs asynchronously on the shared Volley queue, with its own retry policy.
        // Its outcome goes to the success or error listener built with this activity.
        CommissionReportRequest reportRequest = new CommissionReportRequest(CommisionActivity.this, Request.Method.POST, "https://payments.example//api/report/commission_report", new CommissionSuccessListener(CommisionActivity.this), new CommissionErrorListener(CommisionActivity.this));
        reportRequest.setRetryPolicy(new CommissionRetryPolicy(this));
        MyApplication.getInstance().requestQueue.add(reportRequest);
        tv_title.setText("Commision Report");
    }

    /**
     * These are static and take the activity explicitly, so code holding only a reference can
     * close the progress dialog or show a toast.
     */
    public static void hideProgress(CommisionActivity activity) {
        activity.dismissProgress();
    }

    public static void showMessage(CommisionActivity activity, String msg) {
        activity.showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // This stays null for the back button, so only the five card taps reach show(). Each tap
        // builds a new dialog, and all of them use the tag "dialog".
        DialogFragment commission = null;
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.cv_recharge_commission:
                commission = new RechargeCommissionDialog(rechargePlans);
                break;
            case R.id.cv_aeps_commision:
                commission = new AepsCommissionDialog(aepsLimits);
                break;
            case R.id.cv_psa_commision:
                commission = new PsaCommissionDialog(psaPrices);
                break;
            case R.id.cv_bank_settlement:
                commission = new SettlementCommissionDialog(settlementSlabs);
                break;
            case R.id.cv_ele_commission:
                commission = new ElectricityCommissionDialog(electricityLimits);
                break;
        }
        if (commission != null) {
            commission.show(getSupportFragmentManager(), "dialog");
        }

    }

}
