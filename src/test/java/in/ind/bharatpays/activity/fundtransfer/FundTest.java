package in.ind.bharatpays.activity.fundtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import in.ind.bharatpays.ServerTest;
import in.ind.bharatpays.activity.dashboard.MainActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opens the fund screens the way the dashboard does, and answers their dialogs.
 */
public abstract class FundTest extends ServerTest {

    /** Logs in, opens the dashboard's Fund transfer tab and taps one of its entries. */
    public <T extends Activity> T fromFundTab(int entry, Class<T> screen) throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        settle();
        // Tab 1 is Fund transfer; tabLayout is reached statically on MainActivity.
        MainActivity.tabLayout.getTabAt(1).select();
        // Idling lets the tab switch attach its pages before their balance requests are settled.
        shadowOf(Looper.getMainLooper()).idle();
        // The Wallet page beside it fetches the balances.
        settle();
        main.findViewById(entry).performClick();
        T next = follow(main, screen);
        settle();
        return next;
    }

    public static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Callers expect an AppCompat AlertDialog on screen; any other latest dialog fails this
        // cast.
        return (AlertDialog) dialog;
    }

    public static String dialogTitle() {
        // AppCompat dialogs put the title in their own alertTitle view, not in the platform one.
        return ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    public static String dialogMessage() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button of the dialog on screen. */
    public static void press(int which) {
        dialog().getButton(which).performClick();
        // Button listeners may post work; idling runs it before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void confirm() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** A picture as a gallery app answers it: a content uri that reads as a PNG. */
    public static Uri picture(String name, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Red grows with x and green with y over 0 to 254, while blue stays at 0x80. With
                // width 100, x = 50 gives red 50 * 255 / 100 = 127.
                image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x80);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Uri uri = Uri.parse("content://gallery.app/pictures/" + name);
        // The supplier builds a new stream on each call, so the uri can be read more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /**
     * Taps an image slot: the screen starts the cropper, the cropper asks a gallery app, which
     * answers with the picture; the cropper's answer goes back to the screen.
     */
    public static void pickImage(Activity screen, View slot, Uri picture) {
        slot.performClick();
        // The screen must start the cropper for a result, not as a plain start.
        Intent cropIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The gallery's answer carries the picture as its data uri.
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(cropper.isFinishing());
        // The cropper's result code and intent are handed to the screen here, since the two
        // activities were built separately.
        shadowOf(screen).receiveResult(cropIntent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    public double balance(String wallet) {
        // Reads the agent's stored value on the server, not what a screen shows.
        return agent().get(wallet).getAsDouble();
    }
}
