/*
 * Handles the balance transfer reply. On success "1" it shows the server message in a success
 * dialog and clears the amount, recipient and bank fields; otherwise it shows the message as a
 * transfer error.
 */
package app.fundtransfer.api;

import com.android.volley.Response;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FundTransferBalanceListener implements Response.Listener<String> {

    private final FundTransferActivity activity;

    public FundTransferBalanceListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            // Both keys are required. If either is missing or the body is not JSON, the exception
            // is only logged and no dialog is shown.
            String success = reply.getString("success");
            String message = reply.getString("message");
            if (success.equals("1")) {
                activity.showSuccessDialog(activity.dialogTitle, message);
                activity.amountInput.setText("");
                activity.transferToSpinner.setText("");
                activity.toBankSpinner.setText("");
            } else {
                FundTransferActivity.showTransferError(activity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try block, so the progress indicator is dismissed whatever the reply was.
        FundTransferActivity.dismissProgressOnTransfer(activity);
    }

}
