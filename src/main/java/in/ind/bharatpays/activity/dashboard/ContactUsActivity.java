/*
 * Shows the admin, md and dist contacts, each with a call row and a messaging row, and posts a
 * contact-us request when the screen opens. The request's listeners receive this activity. Call
 * rows go through a CALL_PHONE check. If the permission is held, the number is dialed at once. If
 * not, the number is kept in callNumber and permission is asked for under code 101.
 * onRequestPermissionsResult then hands the result to EasyPermissions, which runs callAfterGrant
 * to dial the stored number. Messaging rows pass their number straight to openWhatsApp.
 */
package in.ind.bharatpays.activity.dashboard;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;

import app.base.BaseActivity;
import app.dashboard.api.ContactUsErrorListener;
import app.dashboard.api.ContactUsRequest;
import app.dashboard.api.ContactUsResponseListener;
import app.dashboard.api.ContactUsRetryPolicy;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;

import pub.devrel.easypermissions.EasyPermissions;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate; onClick passes it to hasPermissions and openWhatsApp
     * starts its intent through it.
     */
    public Context context;

    /**
     * The number views are read only when a row is tapped, so whatever text they hold at that
     * moment is what gets dialed or messaged.
     */
    public TextView titleToolbar, adminName, adminNumber, mdName, mdNumber, distName, distNumber;
    public ImageView backButton;
    public LinearLayout adminCallLayout, mdCallLayout, distCallLayout, adminWhatsappLayout, mdWhatsappLayout, distWhatsappLayout;

    /** The number of the call waiting for the CALL_PHONE grant. */
    public String callNumber;

    /**
     * One array is passed to both hasPermissions and requestPermissions, so the check and the
     * request always cover the same permission set.
     */
    public String[] callPermissions =
            {
                    Manifest.permission.CALL_PHONE,
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Must be assigned before any click can arrive, because every call case and openWhatsApp
        // read this field.
        context = this;

        titleToolbar = findViewById(R.id.title_toolbar);
        backButton = findViewById(R.id.btn_back);
        adminName = findViewById(R.id.tv_admin_name);
        adminNumber = findViewById(R.id.tv_admin_number);
        mdName = findViewById(R.id.tv_md_name);
        mdNumber = findViewById(R.id.tv_md_number);
        distName = findViewById(R.id.tv_dist_name);
        distNumber = findViewById(R.id.tv_dist_number);

        adminCallLayout = findViewById(R.id.lay_admin_call);
        distCallLayout = findViewById(R.id.lay_dist_call);
        mdCallLayout = findViewById(R.id.lay_md_call);
        adminWhatsappLayout = findViewById(R.id.lay_admin_Whatsapp);
        mdWhatsappLayout = findViewById(R.id.lay_md_whatsapp);
        distWhatsappLayout = findViewById(R.id.lay_dist_whatsapp);

        // All seven views share this activity as their listener; onClick tells them apart by view
        // id.
        backButton.setOnClickListener(this);
        adminCallLayout.setOnClickListener(this);
        mdCallLayout.setOnClickListener(this);
        distCallLayout.setOnClickListener(this);
        adminWhatsappLayout.setOnClickListener(this);
        mdWhatsappLayout.setOnClickListener(this);
        distWhatsappLayout.setOnClickListener(this);


        titleToolbar.setText("Contact Us");
        showProgress();


        // The response and error listeners of the request below receive this activity and clear
        // the progress shown above.
        String url = "https://service-host.example//api/dashboard/contact_us";

        // POST request
        ContactUsRequest request = new ContactUsRequest(this, Request.Method.POST, url, new ContactUsResponseListener(this), new ContactUsErrorListener(this));

        // The retry policy is also given this activity.
        request.setRetryPolicy(new ContactUsRetryPolicy(this));

        // The request goes onto the queue held by MyApplication and runs asynchronously, so
        // onCreate returns before any answer arrives.
        MyApplication.getInstance().requestQueue.add(request);

    }


    /**
     * The request code 101 on this annotation matches the one passed to
     * EasyPermissions.requestPermissions in onClick; change both together.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(101)
    private void callAfterGrant() {
        // EasyPermissions runs only methods without parameters after a grant, so this one calls
        // the number remembered when the permission was asked for.
        placeCall(callNumber);
    }

    private void placeCall(String number) {
        try {
            // ACTION_CALL dials straight away and needs CALL_PHONE, which is why every caller
            // checks EasyPermissions.hasPermissions first.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // The number is used as shown on screen; for example "9876543210" becomes
            // "tel:9876543210". Any exception thrown by startActivity is caught below and reported
            // as a toast instead of crashing the screen.
            callIntent.setData(Uri.parse("tel:" + number));
            startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Call failed: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.lay_admin_call:
                // With the permission already held, the call is placed at once and callNumber is
                // left untouched.
                if (EasyPermissions.hasPermissions(context, callPermissions)) {
                    placeCall(adminNumber.getText().toString());
                } else {
                    // The number is stored before the request because callAfterGrant cannot take
                    // an argument. A second tap before the grant overwrites it, so only the last
                    // tapped number is dialed.
                    callNumber = adminNumber.getText().toString();
                    EasyPermissions.requestPermissions(ContactUsActivity.this,
                            "Permission needed For Call.", 101, callPermissions);
                }
                break;

            case R.id.lay_md_call:
                // Same permission-or-remember pattern as the admin row, using the md number.
                if (EasyPermissions.hasPermissions(context, callPermissions)) {
                    placeCall(mdNumber.getText().toString());
                } else {
                    callNumber = mdNumber.getText().toString();
                    EasyPermissions.requestPermissions(ContactUsActivity.this,
                            "Permission needed For Call.", 101, callPermissions);
                }
                break;

            case R.id.lay_dist_call:
                // Same pattern again, using the dist number.
                if (EasyPermissions.hasPermissions(context, callPermissions)) {
                    placeCall(distNumber.getText().toString());
                } else {
                    callNumber = distNumber.getText().toString();
                    EasyPermissions.requestPermissions(ContactUsActivity.this,
                            "Permission needed For Call.", 101, callPermissions);
                }
                break;

            case R.id.lay_admin_Whatsapp:
                // Messaging needs no runtime permission, so the number goes straight to
                // openWhatsApp.
                openWhatsApp(adminNumber.getText().toString());
                break;

            case R.id.lay_md_whatsapp:
                openWhatsApp(mdNumber.getText().toString());
                break;

            case R.id.lay_dist_whatsapp:
                openWhatsApp(distNumber.getText().toString());
                break;


        }
    }

    /**
     * Forwarded to EasyPermissions.onRequestPermissionsResult together with this activity, so the
     * annotated 101 handler can run once the grant arrives.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    public final void openWhatsApp(String number) {
        // The fixed "91" is prepended before formatting: "9876543210" is passed to formatNumber as
        // "919876543210", and the formatted result becomes the jid prefix.
        number = PhoneNumberUtils.formatNumber("91" + number);
        try {
            // The intent starts as MAIN, but setAction below replaces that with ACTION_SEND.
            // setComponent and setPackage both pin the intent to the com.whatsapp package.
            Intent sendIntent = new Intent("android.intent.action.MAIN");
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
            // The jid extra is the formatted number followed by the fixed suffix.
            sendIntent.putExtra("jid", number + "@s.whatsapp.net");
            sendIntent.setPackage("com.whatsapp");
            // If no activity matches the pinned component, the exception is caught below and its
            // toString is shown in a toast.
            context.startActivity(sendIntent);
        } catch (Exception ex) {
            showToast("Error/n" + ex.toString());
        }
    }

}
