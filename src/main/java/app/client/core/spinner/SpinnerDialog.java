package app.client.core.spinner;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;

import app.common.OnSpinnerItemClick;

import java.util.ArrayList;

/**
 * A searchable list picker shown in a dialog; SpinnerDialogOpener builds and shows the dialog
 * from these settings, and the callback gets the item picked.
 */
public class SpinnerDialog {
    public Activity context;
    public ArrayList<String> items;
    public String title;
    /**
     * Defaults, public so a caller can change them before the picker opens.
     */
    public String closeText = "Close";
    public int dividerColor = Color.LTGRAY;
    public int titleColor = Color.BLACK;
    public int searchTextColor = Color.BLACK;
    public int closeTextColor = Color.RED;
    public int iconColor = Color.GRAY;
    public boolean searchFocus;
    public boolean cancelable;
    /**
     * Must be set before a row is picked: the item listener calls it with no null check.
     */
    public OnSpinnerItemClick callback;
    /**
     * Null until the opener builds the dialog; the close and item listeners dismiss through it.
     */
    public AlertDialog dialog;

    public SpinnerDialog(Activity context, ArrayList<String> items, String title) {
        this.context = context;
        this.items = items;
        this.title = title;
    }

    /** Puts the cursor in the search box, with the keyboard up, when the picker opens. */
    public void setSearchEnabled(boolean searchFocus) {
        this.searchFocus = searchFocus;
    }

    public void setCancellable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCallback(OnSpinnerItemClick callback) {
        this.callback = callback;
    }
}
