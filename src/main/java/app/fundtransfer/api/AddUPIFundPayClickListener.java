/*
 * When the user confirms payment, builds a UPI pay link from the activity's payee, note, amount
 * and currency fields and opens it in an installed app from the activity's allowed package list.
 * Matching apps are found through the package manager, sorted by display name and wrapped as
 * package-bound copies of the link intent. One match opens directly, several open in a chooser,
 * and none shows a toast and a dialog. The chosen app's result comes back to the activity under
 * request code 1.
 */
package app.fundtransfer.api;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.net.NoAppDialogFragment;

import in.ind.bharatpays.activity.fundtransfer.AddUPIFundActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddUPIFundPayClickListener
        implements DialogInterface.OnClickListener {

    private final AddUPIFundActivity activity;

    public AddUPIFundPayClickListener(AddUPIFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Reads the UPI ID from the view at click time and stores it on the activity, with the
        // user name stored as the note.
        activity.upiId = activity.upiIdSpinner.getText().toString();
        activity.remark = AppUtils.getUserName(activity.context);
        // UPI link fields: pa is the payee address, pn the payee name, tn the note, am the amount
        // and cu the currency.
        Uri baseUri = Uri.parse("upi://pay?pa="
                + activity.upiId
                + "&pn="
                + activity.payeeName
                + "&tn="
                + activity.remark
                + "&am="
                + activity.amount
                + "&cu="
                + activity.currency);
        Intent upiIntent = new Intent(Intent.ACTION_VIEW, baseUri);
        Context context = activity.context;
        List<String> upiPackages = AddUPIFundActivity.upiAppPackages;
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(upiIntent, PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> extraIntents = new ArrayList<>();

        // Offer only the installed apps from the allowed UPI package list
        Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(packageManager));
        for (ResolveInfo info : resolveInfos) {
            ActivityInfo activityInfo = info.activityInfo;
            // A null allowed list matches nothing, which leads to the no-app branch below.
            if (upiPackages != null && upiPackages.contains(activityInfo.packageName)) {
                Intent copyIntent = new Intent(upiIntent);
                copyIntent.setPackage(activityInfo.packageName);
                copyIntent.setDataAndType(baseUri, upiIntent.getType());
                extraIntents.add(copyIntent);
            }
        }

        Intent actualIntent = null;
        if (!extraIntents.isEmpty()) {
            // Example: sorted matches A, B, C make C the chooser target and A, B its initial
            // intents. A single match is launched without a chooser.
            actualIntent = extraIntents.remove(extraIntents.size() - 1);
            if (!extraIntents.isEmpty()) {
                actualIntent = Intent.createChooser(actualIntent, null);
                actualIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        extraIntents.toArray(new Intent[extraIntents.size()]));
            }
        }

        if (actualIntent != null) {
            activity.startActivityForResult(actualIntent, 1);
        } else {
            activity.showToast("No App Available");

            final DialogFragment dialogFragment = new NoAppDialogFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            dialogFragment.show(fragmentManager, "dialog");
            dialogFragment.setCancelable(true);
        }
    }

}
