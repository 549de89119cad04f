/*
 * Fills an Intent with the JSON strings and flags that AepsHome is started with, then starts it
 * from the caller's activity. The bank list, tab, type-option and provider strings refer to one
 * another by key, so editing one means keeping the others in step.
 */
package misavia.com.aeps_lib.example;

import android.app.Activity;
import android.content.Intent;

import misavia.com.aeps_lib.AepsHome;

/**
 * An example of the caller's part: an app that embeds the library starts AepsHome with its
 * configuration, here for one merchant and agent, a cash withdrawal tab and a mini statement /
 * balance enquiry tab, served from serviceUrl.
 */
public class AepsExample {

    public static void start(Activity caller, String serviceUrl) {
        Intent intent = new Intent(caller, AepsHome.class);
        // Keyed by bank id; besides bank_name, each entry flags the tabKey values from tabs and,
        // as strings, the bankId values of providerBanks.
        intent.putExtra("jsonBankList", "{\"101\": {\"bank_name\": \"State Bank of India\", \"cw\": true, \"minibalance\": true, \"7\": true, \"3\": true},"
                + " \"102\": {\"bank_name\": \"HDFC Bank\", \"cw\": true, \"minibalance\": true, \"7\": true},"
                + " \"103\": {\"bank_name\": \"ICICI Bank\", \"cw\": true, \"minibalance\": false, \"3\": true}}");
        // Only the cash withdrawal tab asks for an amount, bounded by minAmt and maxAmt, with its
        // fastCash values inside that range. mobNoPrefixArray holds leading digits for the
        // customer mobile and is empty on the second tab.
        intent.putExtra("tabs", "[{\"tabKey\": \"cw\", \"tabName\": \"Cash Withdrawal\", \"CustomerMobileNumber\": true, \"mobNoPrefixArray\": [6, 7, 8, 9],"
                + " \"amount\": true, \"minAmt\": 100, \"maxAmt\": 10000, \"fastCash\": [\"500\", \"1000\", \"2000\"],"
                + " \"providerBanks\": [{\"bankId\": 7, \"bankName\": \"Provider A\", \"bankLogoUrl\": \"\"}, {\"bankId\": 3, \"bankName\": \"Provider B\", \"bankLogoUrl\": \"\"},"
                + " {\"bankId\": 1, \"bankName\": \"Provider C\", \"bankLogoUrl\": \"\"}],"
                + " \"lastUsedBanks\": [{\"bankId\": 101, \"bankName\": \"State Bank of India\", \"bankLogoUrl\": \"\"}]},"
                + " {\"tabKey\": \"minibalance\", \"tabName\": \"Mini Statement / Balance\", \"CustomerMobileNumber\": true, \"mobNoPrefixArray\": [],"
                + " \"providerBanks\": []}]");
        // bank_array maps the same bank ids to key and name pairs, the fields of ModeModel; bank
        // 103 has no entry.
        intent.putExtra("typeOptions", "{\"bank_array\": {\"101\": [{\"key\": \"BE\", \"name\": \"Balance Enquiry\"}, {\"key\": \"MS\", \"name\": \"Mini Statement\"}],"
                + " \"102\": [{\"key\": \"BE\", \"name\": \"Balance Enquiry\"}]}}");
        // Each entry carries the name, value and biometricFormat fields of BiometricProvider, and
        // format 0 is XML.
        intent.putExtra("jsonBiometricProviders", "[{\"name\": \"Morpho\", \"value\": \"com.scl.rdservice\", \"biometricFormat\": 0},"
                + " {\"name\": \"Mantra\", \"value\": \"com.mantra.rdservice\", \"biometricFormat\": 0}]");
        intent.putExtra("device_type", "");
        intent.putExtra("txn_settle_type", "wallet");
        intent.putExtra("noteMessage", "The customer's bank account must be linked with the Aadhaar number.");
        intent.putExtra("txn_info", "{\"MerchantCode\": \"M1001\", \"AgentId\": \"AG1001\", \"Mobile\": \"9876543210\", \"email\": \"ravi.kumar@example.com\","
                + " \"merchantService\": \"AEPS\", \"merchantKey\": \"Qm9X2vLr7TcW4pZs8KfH1jNd6YbE3uAg\"}");
        intent.putExtra("partner_logo", "");
        // serviceUrl is joined without a separator, so it should not end with a slash.
        intent.putExtra("transactionUrl", serviceUrl + "/api/aeps/transaction");
        intent.putExtra("shareUrl", serviceUrl + "/api/aeps/share");
        intent.putExtra("showShareButton", true);
        intent.putExtra("adhaarVerifyReruired", true);
        intent.putExtra("miniStateTableHeaders", "{\"date\": \"Date\", \"type\": \"Cr/Dr\", \"amount\": \"Amount\", \"narration\": \"Narration\"}");
        intent.putExtra("miniStateRecordNo", 5);
        caller.startActivity(intent);
    }
}
