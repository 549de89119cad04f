package misavia.com.aeps_lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * Starts the QR scanner for a fragment, so the scanned text comes back to the fragment's
 * onActivityResult under the scanner's request code.
 */
public class IntentGenerate extends IntentIntegrator {

    public Fragment fragment;

    public IntentGenerate(Activity activity) {
        super(activity);
    }

    public IntentGenerate forFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * initiateScan builds the scanner intent and starts it through the override below.
     */
    public void startScannerForResult() {
        initiateScan();
    }

    /**
     * The scan result goes to whichever object starts the activity. With a fragment set, the
     * result reaches the fragment's onActivityResult; without one, the activity's.
     */
    @Override
    protected void startActivityForResult(Intent intent, int code) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, code);
        } else {
            super.startActivityForResult(intent, code);
        }
    }
}
