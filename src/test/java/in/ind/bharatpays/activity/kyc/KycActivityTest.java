/*
 * Robolectric tests drive the KYC screen end to end. They log in, open it from the dashboard
 * drawer, fill the form and pick four document images through inherited helpers, and submit. They
 * then check what the server recorded through server.calls and agent(). Reopening the screen shows
 * that record back, so the submit test depends on its own earlier steps running in order. The
 * static helpers keep no state between calls. fillForm and pickDocuments hold the valid values
 * that several tests reuse.
 */
package in.ind.bharatpays.activity.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.dashboard.MainActivity;
import in.ind.bharatpays.activity.dashboard.MainActivityTest;
import in.ind.bharatpays.activity.fundtransfer.FundTest;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Calendar;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class KycActivityTest extends FundTest {

    /** Opens KYC from the drawer. */
    public KycActivity fromDrawer() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        settle();
        // Group index 2 of the drawer is the entry that leads to KYC, and follow is expected to
        // return the KycActivity that click started.
        MainActivityTest.clickGroup(main, 2);
        KycActivity screen = follow(main, KycActivity.class);
        settle();
        return screen;
    }

    /** Runs the main looper until the condition holds (Glide loads on its own threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // This polls at most 2000 times with a 5 ms sleep, so for about 10 seconds. The final
        // assert fails the test if the condition never became true.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void pickBirthDate(KycActivity kyc, int year, int month, int day) {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP one pixel inside the field's right edge, at y = 1, is what opens the
        // picker. The next line expects the newest dialog to be a DatePickerDialog.
        kyc.dobInput.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, kyc.dobInput.getRight() - 1, 1, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here: month 3 is April, so 1990, 3, 15 shows as 1990-04-15.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's callback write the date, or the error, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This types one valid value into each checked field. The state is set and settled before the
     * district, because choosing a state loads its districts.
     */
    public void fillForm(KycActivity kyc) throws Exception {
        type(kyc, R.id.et_bussiness_name, "Ravi Telecom");
        kyc.maleButton.performClick();
        pickBirthDate(kyc, 1990, 3, 15);
        kyc.stateSpinner.setText("Delhi");
        settle();
        kyc.districtSpinner.setText("New Delhi");
        type(kyc, R.id.et_city, "New Delhi");
        type(kyc, R.id.et_address, "12 Main Market, Karol Bagh");
        type(kyc, R.id.et_pincode, "110005");
        type(kyc, R.id.et_pancard, "ABCDE1234F");
        type(kyc, R.id.et_aadhar, "234567890123");
    }

    public void pickDocuments(KycActivity kyc) throws Exception {
        // The photo is square (300 by 300) and the other three are 400 by 300. The reload test
        // checks that the PAN image comes back 400 wide.
        pickImage(kyc, kyc.photoCard, picture("photo", 300, 300));
        pickImage(kyc, kyc.panCardImage, picture("pan", 400, 300));
        pickImage(kyc, kyc.frontSideImage, picture("front", 400, 300));
        pickImage(kyc, kyc.backSideImage, picture("back", 400, 300));
    }

    @Test
    public void submitsTheDetailsWithTheDocumentsAndShowsThemPendingOnTheNextLoad() throws Exception {
        KycActivity kyc = fromDrawer();
        assertEquals("KYC", kyc.titleView.getText().toString());
        assertEquals("Ravi Kumar", kyc.nameInput.getText().toString());
        assertEquals(MOBILE, kyc.mobileInput.getText().toString());
        assertEquals("ravi.kumar@example.com", kyc.emailInput.getText().toString());
        // An account with no KYC record shows submit and hides the status block. Name, mobile and
        // email are already filled from the logged-in account.
        assertEquals(View.VISIBLE, kyc.submitButton.getVisibility());
        assertEquals(View.GONE, kyc.statusLayout.getVisibility());

        // Choosing a state loads its districts.
        kyc.stateSpinner.setText("Maharashtra");
        settle();
        // Index 1 of Maharashtra's district list is Pune. fillForm later replaces this state with
        // Delhi.
        assertEquals("Pune", kyc.districtSpinner.getAdapter().getItem(1));
        pickDocuments(kyc);
        // Picking a document hides its placeholder inner layout.
        assertEquals(View.GONE, kyc.panInnerLayout.getVisibility());
        assertEquals(View.GONE, kyc.frontInnerLayout.getVisibility());
        assertEquals(View.GONE, kyc.backInnerLayout.getVisibility());
        fillForm(kyc);
        assertEquals("1990-04-15", kyc.dobInput.getText().toString());
        kyc.submitButton.performClick();
        settle();
        assertTrue(server.calls.contains("/api/kyc/save_kyc_details"));
        assertEquals("Your KYC details submited successfully.", dialogMessage());
        confirm();
        // Confirming the success dialog closes the screen.
        assertTrue(kyc.isFinishing());

        JsonObject saved = agent().getAsJsonObject("kyc");
        // The stored record starts as pending, and it maps Delhi to state_id 7 and New Delhi to
        // district_id 71.
        assertEquals("pending", saved.get("status").getAsString());
        assertEquals("Male", saved.get("gender").getAsString());
        assertEquals("7", saved.get("state_id").getAsString());
        assertEquals("71", saved.get("district_id").getAsString());
        assertEquals("ABCDE1234F", saved.get("pan_no").getAsString());

        KycActivity again = open(KycActivity.class);
        settle();
        // A pending record hides submit, shows the status in yellow and refills every field from
        // the stored values.
        assertEquals(View.GONE, again.submitButton.getVisibility());
        assertEquals(View.VISIBLE, again.statusLayout.getVisibility());
        assertEquals("pending", again.statusText.getText().toString());
        assertEquals(again.getColor(R.color.yellow), again.statusText.getCurrentTextColor());
        assertEquals("Ravi Telecom", again.businessNameInput.getText().toString());
        assertEquals("Delhi", again.stateSpinner.getText().toString());
        assertEquals("New Delhi", again.districtSpinner.getText().toString());
        assertTrue(again.maleButton.isChecked());
        // The four images come back from the server stand-in.
        waitFor(() -> again.profileImage.getDrawable() != null && again.panCardImage.getDrawable() != null
                && again.frontSideImage.getDrawable() != null && again.backSideImage.getDrawable() != null);
        // An intrinsic width of 400 shows the PAN image kept its picked width through upload and
        // reload.
        assertEquals(400, again.panCardImage.getDrawable().getIntrinsicWidth());
        assertEquals(View.GONE, again.panInnerLayout.getVisibility());
    }

    @Test
    public void aBirthDateUnder18YearsIsRefused() throws Exception {
        KycActivity kyc = fromDrawer();
        // Ten years before today is under 18 on any run date. The date is refused, the field stays
        // empty and the layout shows the 18-year message.
        Calendar tenYearsAgo = Calendar.getInstance();
        tenYearsAgo.add(Calendar.YEAR, -10);
        pickBirthDate(kyc, tenYearsAgo.get(Calendar.YEAR), 0, 1);
        assertEquals(kyc.getString(R.string.Validation18DateofBirth), kyc.dobLayout.getError());
        assertEquals("", kyc.dobInput.getText().toString());
        // A valid date clears the earlier error and writes the date.
        pickBirthDate(kyc, 2000, 0, 5);
        assertNull(kyc.dobLayout.getError());
        assertEquals("2000-01-05", kyc.dobInput.getText().toString());
    }

    @Test
    public void checksTheFormInTheWrittenOrder() throws Exception {
        KycActivity kyc = fromDrawer();
        // With nothing filled, the photo check runs first and reports through a toast instead of a
        // field error.
        kyc.submitButton.performClick();
        assertEquals("Please select Profile PHOTO", ShadowToast.getTextOfLatestToast());
        pickImage(kyc, kyc.photoCard, picture("photo", 300, 300));

        // Each row holds a view id name, the text to type, and the name of the string expected as
        // the only error after a submit. A null third entry just types a valid value so that the
        // next check can be reached. Each submit stops at the first failing field.
        String[][] steps = {
            {"et_name", "", "ValidationNameAsAadhar"}, {"et_name", "Ravi 2", "ValidationValidNameAsAadhar"}, {"et_name", "Ravi Kumar", null},
            {"et_bussiness_name", "", "ValidationBussinesName"}, {"et_bussiness_name", "Ravi Telecom", null},
            {"et_email", "", "ValidationEmailEmpty"}, {"et_email", "ravi@", "ValidationEmail"}, {"et_email", "ravi@example.com", null},
        };
        for (String[] step : steps) {
            type(kyc, kyc.getResources().getIdentifier(step[0], "id", kyc.getPackageName()), step[1]);
            if (step[2] != null) {
                kyc.submitButton.performClick();
                assertError(kyc, step[2]);
            }
        }
        kyc.submitButton.performClick();
        // Gender has no layout, so a missing choice turns the male button's text red. Picking
        // female restores gray, and validation moves on to the birth date.
        assertEquals(kyc.getColor(R.color.red), kyc.maleButton.getCurrentTextColor());
        kyc.femaleButton.performClick();
        kyc.submitButton.performClick();
        assertEquals(kyc.getColor(R.color.gray), kyc.maleButton.getCurrentTextColor());
        assertError(kyc, "ValidationDateOfBirth");
        pickBirthDate(kyc, 1992, 6, 1);
        kyc.submitButton.performClick();
        assertError(kyc, "ValidationState");
        kyc.stateSpinner.setText("Delhi");
        settle();
        kyc.submitButton.performClick();
        assertError(kyc, "ValidationDistrict");
        kyc.districtSpinner.setText("South Delhi");

        // The district passes when the city check is the first failure. GST 07ABCDE1234F1A5 fails
        // and 07ABCDE1234F1Z5 passes. A nine-character PAN and a PAN with a digit among its first
        // five letters both fail. An 11-digit Aadhaar fails.
        String[][] rest = {
            {"et_city", "", "ValidationCity"}, {"et_city", "Delhi", null},
            {"et_address", "", "ValidationAddress"}, {"et_address", "Saket", null},
            {"et_pincode", "", "ValidationEmptyPinCodeNumber"}, {"et_pincode", "01101", "ValidationPinCodeNumber"}, {"et_pincode", "110017", null},
            {"et_gst", "07ABCDE1234F1A5", "ValidationGst"}, {"et_gst", "07ABCDE1234F1Z5", null},
            {"et_pancard", "", "ValidationEmptyPANCardNumber"}, {"et_pancard", "ABCDE1234", "ValidationPanCardNumber"},
            {"et_pancard", "ABCD11234F", "ValidationPanCardNumber"}, {"et_pancard", "ABCDE1234F", null},
            {"et_aadhar", "", "ValidationEmptyAadharNumber"}, {"et_aadhar", "23456789012", "ValidationAadharNumber"}, {"et_aadhar", "234567890123", null},
        };
        for (String[] step : rest) {
            type(kyc, kyc.getResources().getIdentifier(step[0], "id", kyc.getPackageName()), step[1]);
            if (step[2] != null) {
                kyc.submitButton.performClick();
                assertError(kyc, step[2]);
            }
        }
        // The documents come last: a missing one is marked on its slot.
        kyc.submitButton.performClick();
        // With every field valid, the first missing document is PAN, and it is marked by its tap
        // text turning white.
        assertEquals(kyc.getColor(R.color.white), kyc.panTapText.getCurrentTextColor());
        pickImage(kyc, kyc.panCardImage, picture("pan", 400, 300));
        pickImage(kyc, kyc.frontSideImage, picture("front", 400, 300));
        kyc.submitButton.performClick();
        // Once front is picked, the still-missing back slot is marked the same way.
        assertEquals(kyc.getColor(R.color.white), kyc.backTapText.getCurrentTextColor());
        settle();
        // No failed validation sends the save request.
        assertFalse(server.calls.contains("/api/kyc/save_kyc_details"));
    }

    /** The one layout showing an error shows this string. */
    public static void assertError(KycActivity kyc, String name) {
        // The resource name is resolved to its text at run time, so the table rows can name
        // strings as plain text.
        String expected = kyc.getString(kyc.getResources().getIdentifier(name, "string", kyc.getPackageName()));
        // These twelve layouts are the error-bearing fields. Gender and the document slots are
        // checked by colour instead.
        TextInputLayout[] layouts = {kyc.nameLayout, kyc.businessLayout, kyc.emailLayout, kyc.dobLayout, kyc.stateLayout,
            kyc.districtLayout, kyc.cityLayout, kyc.addressLayout, kyc.pinCodeLayout, kyc.gstLayout, kyc.panLayout, kyc.aadharLayout};
        int shown = 0;
        for (TextInputLayout layout : layouts) {
            if (layout.isErrorEnabled() && layout.getError() != null) {
                shown++;
                assertEquals(name, expected, layout.getError().toString());
            }
        }
        // Exactly one layout may show an error. This holds the activity to clearing each earlier
        // field's error once that field passes.
        assertEquals(name, 1, shown);
    }

    @Test
    public void anApprovedKycHidesSubmitAndARejectedOneShowsItAgain() throws Exception {
        JsonObject kyc = new JsonObject();
        kyc.addProperty("status", "approved");
        login();
        agent().add("kyc", kyc);
        KycActivity approved = open(KycActivity.class);
        settle();
        // An approved record hides submit and shows the status in green.
        assertEquals(View.GONE, approved.submitButton.getVisibility());
        assertEquals("approved", approved.statusText.getText().toString());
        assertEquals(approved.getColor(R.color.green), approved.statusText.getCurrentTextColor());

        // The record is changed to rejected before the next open. A rejected record shows submit
        // again beside a red status.
        kyc.addProperty("status", "rejected");
        KycActivity rejected = open(KycActivity.class);
        settle();
        assertEquals(View.VISIBLE, rejected.submitButton.getVisibility());
        assertEquals(View.VISIBLE, rejected.statusLayout.getVisibility());
        assertEquals(rejected.getColor(R.color.red), rejected.statusText.getCurrentTextColor());
    }

    public static Bitmap noise(int size) {
        // The fixed seed 7 makes the pixels, and so the encoded size and the chosen scale, the
        // same on every run. Random pixels keep compression from shrinking the data much.
        Random random = new Random(7);
        int[] pixels = new int[size * size];
        for (int i = 0; i < pixels.length; i++) {
            // nextInt(0xFFFFFF) yields 0 to 0xFFFFFE for the colour bits, and the OR adds full
            // alpha, so every pixel is opaque.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    public static int encodedWidth(String encoded) throws Exception {
        // The MIME decoder accepts line breaks inside the Base64 text. ImageIO then decodes the
        // bytes so the width can be read back.
        return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(encoded))).getWidth();
    }

    /**
     * noise(2200) goes through the four steps as 2200, 1100, 550, 330 and then 264. 264 is the
     * first width whose encoding is small enough.
     */
    @Test
    public void documentImagesAreSentAtEverySize() throws Exception {
        // A first encoding from 250 to 300 KB is sent as it is.
        assertEquals(280, encodedWidth(KycActivity.encodeBitmap(noise(280))));
        // A large one is scaled step by step (1/2, 1/2, 0.6, 0.8) until one step is small enough.
        assertEquals(264, encodedWidth(KycActivity.encodeBitmap(noise(2200))));
    }

    @Test
    public void refusedRequestsEndInTheirErrorListeners() throws Exception {
        KycActivity kyc = fromDrawer();
        // After refuseRequests the save fails with an auth error. The error reaches the toast, the
        // loader is hidden and the screen stays open.
        refuseRequests();
        pickDocuments(kyc);
        fillForm(kyc);
        assertFalse(kyc.progressDialog.isShowing());
        kyc.submitButton.performClick();
        settle();
        assertEquals("error : com.android.volley.AuthFailureError", ShadowToast.getTextOfLatestToast());
        assertFalse(kyc.progressDialog.isShowing());
        assertFalse(kyc.isFinishing());
        KycActivity again = open(KycActivity.class);
        settle();
        // On reopen the loading request fails with no message, and the screen closes itself.
        assertEquals("error : null", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }
}
