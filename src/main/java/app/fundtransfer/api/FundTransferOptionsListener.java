/*
 * Loads the fund transfer screen's choices from one reply. It stores the trade balance and builds
 * the transfer-to options from the online and offline status flags. It also fills the parallel
 * bank arrays and the bank dropdown, which the submit requests later search by display name.
 * Progress is dismissed after every reply.
 */
package app.fundtransfer.api;

import android.widget.ArrayAdapter;

import com.android.volley.Response;

import app.model.FundTransferOptions;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;
import in.ind.bharatpays.util.AppUtils;

public class FundTransferOptionsListener implements Response.Listener<String> {
    public final FundTransferActivity activity;

    public FundTransferOptionsListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        FundTransferOptions balanceStatus;
        balanceStatus = AppUtils.fromJson(response, FundTransferOptions.class);

        String status = balanceStatus.success;
        String message = balanceStatus.message;

        // The balance is copied before the success check, so it is updated even when success is
        // "0".
        activity.balance = balanceStatus.tradeBalance;

        if (status.equals("0")) {

            activity.showToast(message);
        }
        if (status.equals("1")) {

            String onlineStatus = balanceStatus.onlineStatus;
            String offlineStatus = balanceStatus.offlineStatus;

            // The four checks cover each ENABLE/DISABLE pair, ignoring case, and every branch puts
            // Wallet first. Any other status text matches none of them, and options keeps whatever
            // it held before. Example: online "enable" with offline "DISABLE" gives Wallet and
            // Online - Bank Account.
            if (onlineStatus.equalsIgnoreCase("DISABLE") && offlineStatus.equalsIgnoreCase("DISABLE")) {

                activity.options = new String[1];
                activity.options[0] = "Wallet";
            }

            if (onlineStatus.equalsIgnoreCase("ENABLE") && offlineStatus.equalsIgnoreCase("ENABLE")) {

                activity.options = new String[3];
                activity.options[0] = "Wallet";
                activity.options[1] = "Online - Bank Account";
                activity.options[2] = "Offline - Bank Account";
            }

            if (onlineStatus.equalsIgnoreCase("ENABLE") && offlineStatus.equalsIgnoreCase("DISABLE")) {

                activity.options = new String[2];
                activity.options[0] = "Wallet";
                activity.options[1] = "Online - Bank Account";
            }

            if (onlineStatus.equalsIgnoreCase("DISABLE") && offlineStatus.equalsIgnoreCase("ENABLE")) {

                activity.options = new String[2];
                activity.options[0] = "Wallet";
                activity.options[1] = "Offline - Bank Account";
            }

            ArrayAdapter typeOptionsAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.options);
            activity.transferToSpinner.setAdapter(typeOptionsAdapter);


            // bankNames, bankIds and bankDisplayNames are rebuilt at the list's size, so index i
            // means the same bank in all three. The transfer requests rely on this to map a
            // display name back to an id.
            activity.banks = balanceStatus.data;
            activity.bankNames = new String[activity.banks.size()];
            activity.bankIds = new String[activity.banks.size()];
            activity.bankDisplayNames = new String[activity.banks.size()];

            for (int i = 0; i < activity.banks.size(); i++) {
                activity.bankNames[i] = activity.banks.get(i).name;
                activity.bankIds[i] = activity.banks.get(i).id;
                // Display name is "name - acNo"; the submit requests match on this exact string to
                // find the bank id.
                activity.bankDisplayNames[i] = activity.banks.get(i).name + " - " + activity.banks.get(i).acNo;
            }

            ArrayAdapter bankOptionsAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, activity.bankDisplayNames);
            activity.toBankSpinner.setAdapter(bankOptionsAdapter);
        }

        activity.dismissProgress();
    }
}
