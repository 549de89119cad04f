/*
 * Shows an input for a remark. On Submit it posts the token, transaction type, id and remark to
 * the raise_dispute endpoint through the app's shared Volley queue. The type and id travel in the
 * fragment arguments, and onCreateDialog copies them into fields that getParams reads later. The
 * reply's message is toasted, and on success the hosting screen's search button is clicked.
 */
package app.net;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raises a dispute on one transaction of a report ("RR": a recharge) with the agent's reason.
 * Once the server takes it, the report is searched again, so the row shows its dispute status.
 */
public class DisputeDialog extends DialogFragment implements DialogInterface.OnClickListener {
    public String type, id;
    public EditText remarkInput;
    public FragmentActivity host;

    /** Made again by the fragment manager after a turn of the phone; the arguments keep the data. */
    public DisputeDialog() {
    }

    /**
     * Type and id are kept only in the arguments bundle, so they survive the fragment being
     * recreated; onCreateDialog sets the fields from it.
     */
    public DisputeDialog(String type, String id) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        host = requireActivity();
        type = requireArguments().getString("type");
        id = requireArguments().getString("id");
        View view = host.getLayoutInflater().inflate(R.layout.dialog_dispute, null);
        remarkInput = view.findViewById(R.id.et_remark);
        return new AlertDialog.Builder(host)
                .setTitle(R.string.raise_dispute)
                .setView(view)
                .setPositiveButton(R.string.submit, this)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://payments.example//api/report/raise_dispute", response -> {
            try {
                JSONObject reply = new JSONObject(response);
                Toast.makeText(host, reply.getString("message"), Toast.LENGTH_SHORT).show();
                if (reply.getString("success").equals("1")) {
                    // Relies on the host layout having a view with id btn_search, as
                    // RechargeReportActivity's does; clicking it runs that screen's search again
                    // and reloads the rows.
                    host.findViewById(R.id.btn_search).performClick();
                }
            } catch (JSONException e) {
                // A reply that isn't JSON, or lacks message or success, is only logged.
                e.printStackTrace();
            }
        }, error -> Toast.makeText(host, "error : " + error.getMessage(), Toast.LENGTH_SHORT).show()) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", AppUtils.getToken(host));
                params.put("type", type);
                params.put("id", id);
                // Read when Volley builds the body after the Submit click, so it carries the
                // remark as typed at that moment.
                params.put("remark", remarkInput.getText().toString());
                return params;
            }
        };
        MyApplication.getInstance().requestQueue.add(request);
    }
}
