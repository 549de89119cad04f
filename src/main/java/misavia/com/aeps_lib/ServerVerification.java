/*
 * Sends one JSON POST to a URL on a background thread and hands the decrypted reply to the caller.
 * The constructor stores the request parts and casts the Context to OnFinish. onPreExecute cancels
 * the task when there is no network, or shows a progress dialog. doInBackground wraps the header
 * and body with library version fields, posts them and returns the reply text. onPostExecute
 * dismisses the dialog and routes the parsed reply to an alert, a message, or serverResponse with
 * the decrypted "data".
 */
package misavia.com.aeps_lib;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerVerification extends AsyncTask<String, Void, String> {

    /**
     * Receives the caller's tag with the decrypted body, so one Context can tell apart several
     * requests it started.
     */
    public interface OnFinish {
        void serverResponse(String tag, String result);
    }

    public OnFinish onFinish;
    public ProgressDialog ringProgressDialog;
    public String tag;
    public String reqUrl;
    public Context context;
    public String body;
    public String header;


    public ServerVerification(Context context, String header, String body, String reqUrl, String tag){

        this.header = header;
        this.body = body;
        this.context = context;
        this.reqUrl = reqUrl;
        this.tag = tag;

        // Throws ClassCastException unless the given Context implements OnFinish, so callers must
        // pass such a context.
        this.onFinish = (OnFinish) context;

        // With no network the user is told so here; executing the task then sends nothing, as
        // onPreExecute cancels it.
        if (!Utility.isNetworkConnected(context)) {
            return;
        }

        Log.e(tag, "ServerVerification: " + reqUrl);
    }



    /**
     * Uses the fields, not args. It returns the joined body lines with line breaks dropped on HTTP
     * 200, the literal "Failed to connect to server" for any other status, and null when an
     * exception is caught.
     */
    @Override
    public String doInBackground(String... args) {

        StringBuilder result = new StringBuilder();
        URL url;
        HttpURLConnection conn = null;
        try {
            url = new URL(reqUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);

            // Each limit is 30000 ms, or 30 seconds. A timeout surfaces as an IOException, so the
            // task returns null.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/json");

            // The header and body are sent as given under enc_header and enc_parameters, with the
            // version fields alongside.
            JSONObject encryption = new JSONObject();
            encryption.put("enc_header", header);
            encryption.put("enc_parameters", body);
            encryption.put("lib_version_code", 28);
            encryption.put("lib_version_name", "2.8");

            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
            writer.write(encryption.toString());
            Log.d("request: ", "url:: " + reqUrl);
            Log.d("request: ", "data:: " + encryption.toString());
            writer.flush();

            // Reading the status finishes sending the request and blocks until the server answers.
            int statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {

                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                String line;
                while ((line = br.readLine()) != null) {
                    result.append(line);
                }

            } else {
                return "Failed to connect to server";
            }
        } catch (MalformedURLException e) {
            Log.e("Wrong URL", e.getMessage(), e);
            return null;
        } catch (IOException e) {
            Log.e("Connection Issue", e.getMessage(), e);
            return null;
        } catch (JSONException e) {
            Log.e("Json Exception", e.getMessage(), e);
            return null;
        } finally {
            // close the connection
            if (conn != null) {
                // The finally block runs on the early returns too, so the connection is released
                // on every path.
                conn.disconnect();
            }
        }

        return result.toString();

    }

    @Override
    public void onPostExecute(String result) {

        Log.d("response: ", "api:: " + result);
        // The dialog is created in onPreExecute when the network is up; without it the task was
        // cancelled there and this does not run.
        ringProgressDialog.dismiss();
        // A null from a caught exception and an empty reply both end in "Empty Response!".
        if (result != null && !result.isEmpty()) {
            try {

                JSONObject response = new JSONObject(result.trim());

                // "error" is checked before "success". A reply whose error is false shows nothing
                // and never reaches the callback.
                if (response.has("error")) {
                    if (response.getBoolean("error")) {
                        String message = new JSONObject(result).getString("message");
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Message");
                        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                } else if (response.has("success")) {

                    // A reply with success false ends silently: no dialog and no callback.
                    if (!response.getBoolean("success")) {
                        return;
                    }

                    String data = response.getString("data");
                    String decryptedBody = Utility.getInstance().decrypt(data, Utility.bodyKey);
                    // The callback runs only when decryption yields text. For an empty result the
                    // server's own message is shown instead.
                    if (decryptedBody.length() > 0)
                        onFinish.serverResponse(tag, decryptedBody);
                    else
                        AepsHome.showMessage(context, response.getString("message"));


                } else {
                    AepsHome.showMessage(context, context.getResources().
                            getString(R.string.improper_response));
                }
            } catch (JSONException e) {
                // Any text that is not JSON lands here and is shown verbatim. For example, "Failed
                // to connect to server" from a non-200 status appears in this Error dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Error...");
                builder.setMessage(result).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                Log.e("Server Error", "server Exp message: " + e.getMessage());
                Log.e("Server Error", "server Exp response: " + result);
                e.printStackTrace();
            }


        } else {
            AepsHome.showMessage(context, "Empty Response!");
        }

    }

    @Override
    public void onPreExecute() {

        super.onPreExecute();
        try {
            // Cancelling before the work starts means AsyncTask skips doInBackground and calls
            // onCancelled rather than onPostExecute.
            if (!Utility.isNetworkConnectedNOToast(context)) {
                cancel(true);
                return;
            }

            ringProgressDialog = Utility.getProgressDialog(context);
            ringProgressDialog.setMessage("Getting Information...");
            ringProgressDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
            AepsHome.showMessage(context, "Some error occurred.");
        }
    }
}
