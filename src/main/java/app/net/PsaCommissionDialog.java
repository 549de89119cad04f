/*
 * Shows PSA coupon prices as plain text, because it sets message and leaves adapter null.
 */
package app.net;

import app.model.PsaPrice;

import java.util.ArrayList;

/**
 * The PSA coupon price and the agent's charge on it.
 */
public class PsaCommissionDialog extends CommissionDialog {

    public PsaCommissionDialog(ArrayList<PsaPrice> prices) {
        title = "PSA Commission";
        StringBuilder text = new StringBuilder();
        for (PsaPrice price : prices) {
            text.append("Coupon Price : ₹").append(price.price).append("\nRetailer Charge : ₹").append(price.retailerCharge).append("\n");
        }
        // trim drops the last line's trailing newline; an empty list gives an empty message.
        message = text.toString().trim();
    }
}
