package app.client.core.spinner;

import android.view.View;

/**
 * The picker's close text: closes it without a pick.
 */
public class SpinnerCloseListener implements View.OnClickListener {
    public final SpinnerDialog spinnerDialog;

    public SpinnerCloseListener(SpinnerDialog spinnerDialog) {
        this.spinnerDialog = spinnerDialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses; the callback is not called, so the caller's current choice stays.
        spinnerDialog.dialog.dismiss();
    }
}
