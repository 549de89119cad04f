/*
 * Carries a rationale dialog's texts, theme, request code and permissions through a Bundle.
 * toBundle writes them under fixed keys and the constructor reads them back under the same keys.
 */
package permissions.dialog;

import android.os.Bundle;

/**
 * What a rationale dialog shows and asks for, kept in the dialog fragment's arguments.
 */
public class PermissionDialogArgs {

    public String positiveButton;
    public String negativeButton;
    public int theme;
    public int requestCode;
    public String rationaleMessage;
    public String[] permissions;

    public PermissionDialogArgs(Bundle bundle) {
        positiveButton = bundle.getString("positiveButton");
        negativeButton = bundle.getString("negativeButton");
        // This one is stored as rationaleMsg, not under the field's name; a key changed on one
        // side only reads back as null.
        rationaleMessage = bundle.getString("rationaleMsg");
        // Absent int keys read back as 0.
        theme = bundle.getInt("theme");
        requestCode = bundle.getInt("requestCode");
        permissions = bundle.getStringArray("permissions");
    }

    public static Bundle toBundle(String rationaleMessage, String positiveButton, String negativeButton, int theme, int requestCode, String[] permissions) {
        Bundle bundle = new Bundle();
        bundle.putString("positiveButton", positiveButton);
        bundle.putString("negativeButton", negativeButton);
        bundle.putString("rationaleMsg", rationaleMessage);
        bundle.putInt("theme", theme);
        bundle.putInt("requestCode", requestCode);
        bundle.putStringArray("permissions", permissions);
        return bundle;
    }
}
