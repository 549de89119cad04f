/*
 * Drives the contact screen through the stub server. Each test logs in, reaches ContactUsActivity
 * from the drawer or a dashboard tab, runs pending work with settle(), then checks the shown
 * contacts and the intents the screen starts. Calling needs CALL_PHONE. The tests either grant it
 * before the click or answer the screen's permission request through onRequestPermissionsResult,
 * using the code the screen asked with.
 */
package in.ind.bharatpays.activity.dashboard;

import static in.ind.bharatpays.activity.dashboard.DashboardScreens.clickEntry;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import in.ind.bharatpays.R;
import in.ind.bharatpays.ServerTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ContactUsActivityTest extends ServerTest {

    /**
     * Group 8 of the drawer's expandable list is the entry that follow() expects to start
     * ContactUsActivity. The second settle() lets the contacts request finish before the caller
     * asserts anything.
     */
    public ContactUsActivity openFromDrawer() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        settle();
        MainActivityTest.clickGroup(main, 8);
        ContactUsActivity contact = follow(main, ContactUsActivity.class);
        settle();
        return contact;
    }

    @Test
    public void showsTheAgentsContactsAndCallsOneWhenAllowed() throws Exception {
        ContactUsActivity contact = openFromDrawer();
        assertEquals("Admin Support Desk", text(contact, R.id.tv_admin_name));
        assertEquals("9810000001", text(contact, R.id.tv_admin_number));
        assertEquals("Suresh Mehta", text(contact, R.id.tv_md_name));
        assertEquals("9810000002", text(contact, R.id.tv_md_number));
        assertEquals("Anil Sharma", text(contact, R.id.tv_dist_name));
        assertEquals("9810000003", text(contact, R.id.tv_dist_number));
        // The progress dialog shown for the contacts request must be dismissed once the response
        // has been handled.
        assertFalse(contact.progressDialog.isShowing());

        // Granting CALL_PHONE before the click makes the screen start the call straight away
        // instead of asking for the permission.
        shadowOf(contact.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.findViewById(R.id.lay_md_call).performClick();
        Intent call = started(contact);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9810000002", call.getDataString());
    }

    @Test
    public void asksForTheCallPermissionAndCallsOnceItIsGranted() throws Exception {
        ContactUsActivity contact = openFromDrawer();
        contact.findViewById(R.id.lay_dist_call).performClick();
        // Without the grant, the click records a request for CALL_PHONE alone under code 101.
        // Robolectric shows this as a started ACTION_REQUEST_PERMISSIONS intent rather than a
        // call.
        ShadowActivity.PermissionsRequest request = shadowOf(contact).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(contact).getAction());

        shadowOf(contact.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result has to carry the same code 101 the screen asked with. The call then goes to
        // the distributor's number, 9810000003.
        contact.onRequestPermissionsResult(101, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = started(contact);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9810000003", call.getDataString());
    }

    /** On a phone set to India, where the agents are, the number keeps its digits only. */
    @Test
    @Config(qualifiers = "en-rIN")
    public void theSupportPageOpensItAndWhatsappOpensTheContactsChat() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        settle();
        clickEntry(main, 3, R.id.tv_contact_us);
        ContactUsActivity contact = follow(main, ContactUsActivity.class);
        settle();
        // With the India locale, the stored admin number 9810000001 appears in the jid extra as
        // 919810000001. The intent is aimed at a fixed package and conversation class.
        contact.findViewById(R.id.lay_admin_Whatsapp).performClick();
        Intent chat = started(contact);
        assertEquals(Intent.ACTION_SEND, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("com.whatsapp.Conversation", chat.getComponent().getClassName());
        assertEquals("919810000001@s.whatsapp.net", chat.getStringExtra("jid"));
    }

    @Test
    public void aRefusedRequestEndsInItsErrorListener() throws Exception {
        login();
        // refuseRequests() comes after login() so the login itself still succeeds. Opening the
        // screen directly then makes its contacts request fail, and the error listener toasts a
        // null message.
        refuseRequests();
        ContactUsActivity contact = open(ContactUsActivity.class);
        settle();
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertFalse(contact.progressDialog.isShowing());
    }

    @Test
    public void anAgentWithoutContactsSeesTheServersMessage() throws Exception {
        // Removing the first record of the server's uplines list leaves this agent with no
        // contacts. The screen toasts the server's "No contact found" message and leaves the name
        // fields empty.
        server.list("uplines").remove(0);
        ContactUsActivity contact = openFromDrawer();
        assertEquals("No contact found", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(contact, R.id.tv_md_name));
        assertFalse(contact.progressDialog.isShowing());
    }
}
