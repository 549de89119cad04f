/*
 * Builds one AepsUiFragment per entry of the tabs extra and shows them in a tabbed ViewPager. Each
 * fragment gets all of the caller's extras plus its own tab object as tabData. The fingerprint
 * flow runs in order: checkBiometricProvider asks the chosen RD service for its state (1100);
 * verifyActivityResult checks for READY and builds the capture request (1200); updatePidJson
 * stores the captured block; and submitRequest merges it with the merchant data, encrypts it and
 * hands it to ServerVerification. serverResponse then opens the receipt from the current tab's
 * fragment. The share and mini-statement settings are static, so each new instance overwrites
 * them.
 */
package misavia.com.aeps_lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

/**
 * The library's home screen. Its caller starts it with the configuration as extras: the bank list
 * (jsonBankList), the service tabs (tabs, a JSON array of tab objects with tabKey and tabName), the
 * fingerprint devices (jsonBiometricProviders), device_type, txn_settle_type, noteMessage,
 * typeOptions, txn_info (merchant and agent), partner_logo, the service URLs (transactionUrl,
 * shareUrl), showShareButton, adhaarVerifyReruired and the mini statement's table
 * (miniStateTableHeaders, miniStateRecordNo). Each tab is an AepsUiFragment; a transaction goes
 * from its fingerprint capture to the server and on to the receipt.
 */
public class AepsHome extends AppCompatActivity implements ServerVerification.OnFinish {

    public interface FragmentInterface {
        void fragmentBecameVisible();
    }

    /**
     * Set from the extras in onCreate; when an extra is absent, they default to false, and
     * miniStateRecordNo to 0.
     */
    public static boolean showShareButton, adhaarVerifyReruired;
    public static String defaultShareUrl;
    /**
     * The LinkedHashMap keeps the headers in the order they were read.
     */
    public static Map<String, String> miniStateTableHeaders = new LinkedHashMap<>();
    public static int miniStateRecordNo;

    public ViewPager pager;
    public ArrayList<AepsUiFragment> fragments = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    /**
     * rdPackage is set by checkBiometricProvider and reused for the capture intent, so that call
     * must come first. customerMobileNo is kept from the last submitted request for the receipt.
     */
    public String txnInfo, transactionUrl, partnerLogo, rdPackage, customerMobileNo;
    /**
     * Null until updatePidJson is called with a captured block.
     */
    public JSONObject pidJson;
    public int requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_home);
        Intent intent = getIntent();
        txnInfo = intent.getStringExtra("txn_info");
        transactionUrl = intent.getStringExtra("transactionUrl");
        partnerLogo = intent.getStringExtra("partner_logo");
        defaultShareUrl = intent.getStringExtra("shareUrl");
        showShareButton = intent.getBooleanExtra("showShareButton", false);
        adhaarVerifyReruired = intent.getBooleanExtra("adhaarVerifyReruired", false);
        miniStateRecordNo = intent.getIntExtra("miniStateRecordNo", 0);
        // A fresh map on each creation, so headers from an earlier launch do not linger.
        miniStateTableHeaders = new LinkedHashMap<>();
        // Any malformed configuration lands in the catch below; tabs already built before the
        // failure stay.
        try {
            JSONArray tabs = new JSONArray(intent.getStringExtra("tabs"));
            for (int i = 0; i < tabs.length(); i++) {
                // Each tab gets its own copy of the extras, so putting tabData into one does not
                // overwrite another's.
                Bundle arguments = new Bundle(intent.getExtras());
                arguments.putString("tabData", tabs.getJSONObject(i).toString());
                AepsUiFragment fragment = new AepsUiFragment();
                fragment.setArguments(arguments);
                fragments.add(fragment);
                titles.add(tabs.getJSONObject(i).getString("tabName"));
            }
            String headersJson = intent.getStringExtra("miniStateTableHeaders");
            // A missing headers extra is read as an empty object, leaving the map empty.
            JSONObject headers = new JSONObject(headersJson == null ? "{}" : headersJson);
            for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                String key = keys.next();
                miniStateTableHeaders.put(key, headers.getString(key));
            }
        } catch (Exception e) {
            // The screen carries on after the dialog with whatever was read.
            Utility.showMessageDialogue(this, e.getMessage(), "Configuration");
        }

        pager = findViewById(R.id.pager);
        // Keeps every tab's fragment alive while swiping: with three tabs, the limit is 3. It
        // never goes below 1.
        pager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tells the newly selected tab that it is on screen.
                fragments.get(position).fragmentBecameVisible();
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The title of a receipt row for a key of the server's answer; every tab shares Utility's
     * titles. null leaves the key out.
     */
    public static String getKeyTitle(String tabKey, String key) {
        // tabKey is not used; every tab gets the same title for a key.
        return Utility.getKeyTitle(key);
    }

    /** The first call to the device's RD service asks for its state (answered under 1100). */
    public Intent checkBiometricProvider(String devicePackage, String biometricFormat) {
        rdPackage = devicePackage;
        requestCode = 1100;
        // setPackage sends the request only to the chosen device's app.
        return new Intent("in.gov.uidai.rdservice.fp.INFO").setPackage(rdPackage);
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** A ready RD service is asked for the fingerprint: its PID block comes back as PID_DATA. */
    public Intent verifyActivityResult(int requestCode, Intent data, String biometricFormat) {
        try {
            // The RD_SERVICE_INFO XML becomes JSON, and the RDService element's status must read
            // READY. A missing extra or unparsable XML also returns null, so no capture is asked
            // for.
            JSONObject info = XML.toJSONObject(data.getStringExtra("RD_SERVICE_INFO")).getJSONObject("RDService");
            if (!info.getString("status").equals("READY")) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        // With no format given, "0" goes into the options.
        String format = biometricFormat == null ? "0" : biometricFormat;
        // Marks the capture as the pending request, so getRequestCode now reports 1200.
        this.requestCode = 1200;
        return new Intent("in.gov.uidai.rdservice.fp.CAPTURE").setPackage(rdPackage)
                .putExtra("PID_OPTIONS", "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"0\" iCount=\"0\" pCount=\"0\" format=\""
                        + format + "\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\"/></PidOptions>");
    }

    public void updatePidJson(JSONObject pidDataJson) {
        pidJson = pidDataJson;
    }

    /** Posts the tab's request with the agent, the merchant and the PID block, encrypted. */
    public void submitRequest(JSONObject request, String tabKey) {
        try {
            JSONObject info = new JSONObject(txnInfo);
            request.put("merchantId", info.getString("MerchantCode"));
            request.put("AgentId", info.getString("AgentId"));
            request.put("Mobile", info.getString("Mobile"));
            request.put("merchantService", info.getString("merchantService"));
            // org.json drops a key put with null, so without a stored capture the request carries
            // no pidData.
            request.put("pidData", pidJson);
            // A request without user_mobileno throws here, and the catch shows the message;
            // nothing is sent.
            customerMobileNo = request.getString("user_mobileno");

            JSONObject header = new JSONObject();
            header.put("merchantKey", info.getString("merchantKey"));
            header.put("merchantId", info.getString("MerchantCode"));
            header.put("Timestamp", Utility.getCurrentTimeStamp());

            Utility encrypter = Utility.getInstance();
            // The header and the body are both encrypted with the merchant key from txn_info.
            String serviceHeader = encrypter.encryptHeader(header.toString(), info.getString("merchantKey"));
            String serviceData = encrypter.encryptBody(request.toString(), info.getString("merchantKey"));
            // This activity is the OnFinish, so the answer comes back to serverResponse with the
            // same tab key.
            new ServerVerification(this, serviceHeader, serviceData, transactionUrl, tabKey).execute();
        } catch (JSONException e) {
            showMessage(this, e.getMessage());
        }
    }

    /** The transaction's answer opens its receipt; coming back resets the tab. */
    @Override
    public void serverResponse(String tabKey, String result) {
        try {
            JSONObject answer = new JSONObject(result);
            Intent receipt = new Intent(this, ReceiptActivity.class);
            receipt.putExtra("responseData", answer.getJSONObject("data").toString());
            // The receipt's mode is the title of the tab on screen when the answer arrives.
            receipt.putExtra("transMode", titles.get(pager.getCurrentItem()));
            receipt.putExtra("partner_logo", partnerLogo);
            receipt.putExtra("tabKey", tabKey);
            receipt.putExtra("txn_info", txnInfo);
            receipt.putExtra("customerMobileNo", customerMobileNo);
            receipt.putExtra("provider_id", answer.getString("providerId"));
            receipt.putExtra("transactionId", answer.getString("transactionId"));
            // Started from the fragment, so the result for 1000 goes to that fragment's
            // onActivityResult.
            fragments.get(pager.getCurrentItem()).startActivityForResult(receipt, 1000);
        } catch (JSONException e) {
            showMessage(this, e.getMessage());
        }
    }
}
