/*
 * Asks the picker activity's input method manager to show the soft keyboard for the search box.
 * SHOW_IMPLICIT marks the request as not coming from an explicit user action, so the system may
 * decline it. The box needs a window of its own to take input.
 */
package app.client.core.spinner;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Brings the keyboard up for the search box once the picker is on screen.
 */
public class SpinnerSearchRunnable implements Runnable {
    public final SpinnerDialog spinnerDialog;
    public final EditText searchBox;

    public SpinnerSearchRunnable(SpinnerDialog spinnerDialog, EditText searchBox) {
        this.spinnerDialog = spinnerDialog;
        this.searchBox = searchBox;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager) spinnerDialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);
    }
}
