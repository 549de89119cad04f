/*
 * Posts the stored token to the balance endpoint through the app's shared Volley queue. On a "1"
 * answer it saves the wallet and trade wallet balances to preferences first, then shows them on
 * the calling screen.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import app.model.BalanceResponse;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the wallet and trade wallet balances and stores them, where AppUtils.getBalance and
 * AppUtils.getTradeBalance read them; the screen that asked shows them in its tv_balance and
 * tv_trade_balance, where it has them.
 */
public class BalanceLoader {

    /**
     * Must be an Activity, because the response handler casts it to look up the balance views.
     */
    public final Context context;

    public BalanceLoader(Context context) {
        this.context = context;
    }

    public void fetchBalance() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://service-host.example//api/dashboard/get_balance", response -> {
            BalanceResponse balanceResponse = AppUtils.fromJson(response, BalanceResponse.class);
            if ("1".equals(balanceResponse.success)) {
                // commit writes synchronously, so the new balances are in preferences before the
                // views change and before any later read.
                AppUtils.prefs(context).edit()
                        .putString("balance", balanceResponse.data.balance)
                        .putString("tradeBalance", balanceResponse.data.tradeBalance)
                        .commit();
                // tv_trade_balance is looked up only when tv_balance is found, so a screen without
                // the balance view is left untouched.
                TextView balanceView = ((Activity) context).findViewById(R.id.tv_balance);
                if (balanceView != null) {
                    balanceView.setText(balanceResponse.data.balance);
                    ((TextView) ((Activity) context).findViewById(R.id.tv_trade_balance)).setText(balanceResponse.data.tradeBalance);
                }
            }
        }, error -> { }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the POST body, so the token is read when
                // the request is sent, not when fetchBalance runs.
                params.put("token", AppUtils.getToken(context));
                return params;
            }
        };
        MyApplication.getInstance().requestQueue.add(request);
    }
}
