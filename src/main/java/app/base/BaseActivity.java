/*
 * Base screen class that activities extend to share one lazily built progress dialog and small
 * wrappers over toasts, snackbars, the soft keyboard, the connectivity check and navigation.
 * Network callbacks pair showProgress with hideProgress, so a single dialog instance is reused for
 * each request instead of being rebuilt. The exit dialog's yes button ends every activity of the
 * task through finishAffinity.
 */
package app.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import in.ind.bharatpays.R;

/**
 * Common helpers of every screen: the progress dialog, messages, the keyboard, the network check,
 * opening and closing screens and the exit question.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showProgress, then kept for the activity's life.
     */
    public ProgressDialog progressDialog;

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            // Not cancelable, so the back button cannot close it; only dismissProgress does.
            progressDialog.setCancelable(false);
        }
        // Calling this twice without a dismiss still shows one dialog, because the same instance
        // is reused.
        progressDialog.show();
    }

    public void dismissProgress() {
        // These checks make it harmless to call before any showProgress, or twice in a row.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideProgress() {
        dismissProgress();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void hideKeyBoard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to close.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, which counts as offline
        // here.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void openScreen(Class<?> screen) {
        // The new screen goes on top, and this one stays unless closeActivity follows.
        startActivity(new Intent(this, screen));
    }

    public void closeActivity() {
        finish();
    }

    public void showExitDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.yes, (dialog, which) -> finishAffinity())
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
