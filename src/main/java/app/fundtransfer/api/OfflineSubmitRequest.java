/*
 * Builds the form for an offline payment request. It sends bank IDs looked up from the names shown
 * in the two bank views, the payment mode and the typed inputs, plus a proof image scaled down and
 * encoded as Base64 PNG. All values are read when Volley builds the body, so they reflect the
 * screen at send time.
 */
package app.fundtransfer.api;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.fundtransfer.PaymentRequestOfflineActivity;
import in.ind.bharatpays.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class OfflineSubmitRequest extends StringRequest {

    private final PaymentRequestOfflineActivity activity;

    public OfflineSubmitRequest(PaymentRequestOfflineActivity activity,
                                      int method,
                                      String url,
                                      Response.Listener<String> listener,
                                      Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String proof = "";
        String fromBankName = activity.fromBankSpinner.getText().toString();
        String fromBankId = "";
        String toBankName = activity.toBankSpinner.getText().toString();
        String toBankId = "";
        // Picks the ID at the index whose name equals the shown text. The last match wins, and
        // with no match the ID is sent empty. Both lookups need the name and ID arrays to be at
        // least as long as the bank lists.
        for (int i = 0; i < activity.fromBanks.size(); i++) {
            if (fromBankName.equals(activity.fromBankNames[i])) {
                fromBankId = activity.fromBankIds[i];
            }
        }
        for (int i = 0; i < activity.toBanks.size(); i++) {
            if (toBankName.equals(activity.toBankLabels[i])) {
                toBankId = activity.toBankIds[i];
            }
        }
        try {
            // Scale the proof image so that its longer side is 300 px, then send it as Base64 PNG
            Bitmap image = ((BitmapDrawable) activity.payProofImage.getDrawable()).getBitmap();
            int maxPixelLength = 300;
            // Example: 1200x800 gives ratio 1.5, so the image becomes 300x200, and 800x1200
            // becomes 200x300. A square image takes the else branch and becomes 300x300, and
            // smaller images are enlarged the same way.
            float ratio = (float) image.getWidth() / image.getHeight();
            int width;
            int height;
            if (ratio > 1) {
                width = maxPixelLength;
                height = (int) (width / ratio);
            } else {
                height = maxPixelLength;
                width = (int) (height * ratio);
            }
            Bitmap resizedImage = Bitmap.createScaledBitmap(image, width, height, true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 is ignored.
            resizedImage.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            // Base64.DEFAULT inserts line breaks into the encoded text.
            proof = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("token", AppUtils.getToken(activity.context));
        params.put("from_bank_id", fromBankId);
        params.put("to_bank_id", toBankId);
        params.put("payment_mode", activity.payModeSpinner.getText().toString());
        AppUtils.putInput(activity.fundAmountInput, params, "fund_amount");
        AppUtils.putInput(activity.chequeNoInput, params, "cheque_no");
        AppUtils.putInput(activity.chequeDateInput, params, "cheque_date");
        AppUtils.putInput(activity.remarkInput, params, "remark");
        AppUtils.putInput(activity.transactionNoInput, params, "transaction_no");
        // Sent directly instead of through putInput, unlike the other text fields.
        params.put("transaction_date", activity.transactionDateInput.getText().toString());
        params.put("payment_proof", proof);
        return params;
    }

}
