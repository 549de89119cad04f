/*
 * Shows a finished transaction's receipt and lets the user save it as a PDF or share it. onCreate
 * reads the result JSON and display settings from the launching Intent and fills a table, plus an
 * optional mini-statement table. Download renders the receipt view to a bitmap and writes a
 * one-page PDF; a second press opens that file. Share first sends an encrypted request to a server
 * through ServerVerification, and serverResponse then sends a text message, downloads and shares a
 * document, or shares a screenshot. permissionId records which action was waiting for storage
 * permission, so onRequestPermissionsResult can resume it once the user grants it.
 */
package misavia.com.aeps_lib;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click handler for its own buttons and as the callback target for ServerVerification.
 * The "action" tag passed with each request tells serverResponse which share flow the reply
 * belongs to.
 */
public class ReceiptActivity extends AppCompatActivity implements View.OnClickListener, ServerVerification.OnFinish {

    public static final String TAG = "ReceiptActivity";
    public Button btn_download, btnShare;
    public LinearLayout pdf_view;
    public ProgressDialog progressDialog;
    public String timeStamp;
    /**
     * False until createPdf writes a file. While it is true, the download button opens the saved
     * PDF instead of making a new one.
     */
    public boolean pdfSaved;
    public ImageView partner_img;

    /**
     * printJsonObj maps display titles to values for each row shown. reportData holds the parsed
     * result JSON, and the share handlers later read its "aepsmode" entry.
     */
    public JSONObject printJsonObj = new JSONObject(), reportData;
    public String tabKey = "", transactionInfo = "", downloadUrl = "";
    public File downloadedFile;
    /**
     * Records which action asked for storage permission: 0 none, 1 create or open the PDF, 2
     * download and share a document, 3 share a screenshot. onRequestPermissionsResult switches on
     * this value, so it must be set before Utility.checkPermission is called.
     */
    public int permissionId = 0;
    public String customerMobileNo = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_report_pdf);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();

        btn_download = findViewById(R.id.btn_download);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        ImageView img_provider = findViewById(R.id.img_provider);
        partner_img = findViewById(R.id.partner_img);

        btn_download.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        TextView heading = findViewById(R.id.service_heading);
        TableLayout tableLayout = findViewById(R.id.main_view);
        pdf_view = findViewById(R.id.pdf_view);
        btnShare = findViewById(R.id.btn_share);

        Intent intent = getIntent();
        final String data = intent.getStringExtra("responseData"), mode = intent.getStringExtra("transMode");
        String logoUrl = intent.getStringExtra("partner_logo");
        tabKey = intent.getStringExtra("tabKey");
        transactionInfo = intent.getStringExtra("txn_info");
        customerMobileNo = intent.getStringExtra("customerMobileNo");

        // AepsHome.showShareButton is a static flag, so the share button shows or hides the same
        // way for every receipt until that flag changes.
        if (AepsHome.showShareButton)
            btnShare.setVisibility(View.VISIBLE);
        else
            btnShare.setVisibility(View.GONE);
        btnShare.setOnClickListener(this);

        // Fetches the logo off the main thread. The try also catches the case where the
        // "partner_logo" extra is missing and logoUrl is null, so the receipt still builds without
        // a logo.
        try {
            if (!logoUrl.isEmpty()) new LoadPartnerLogo().execute(logoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String providerId = intent.getStringExtra("provider_id");
        // Only these three provider ids pick a logo. Any other id leaves img_provider with
        // whatever its layout sets.
        if (providerId.equals("1")) img_provider.setImageResource(R.drawable.bank_logo);
        else if (providerId.equalsIgnoreCase("7")) img_provider.setImageResource(R.drawable.fing_pay_logo);
        else if (providerId.equalsIgnoreCase("3")) img_provider.setImageResource(R.drawable.ybllogo);

        heading.setText("Customer Copy - ".concat(mode));
        try {
            reportData = new JSONObject(data);
            Iterator iterator = reportData.keys();
            String longestKeyword = "";
            int longestLength = 0;
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (longestLength < key.length()) {
                    longestLength = key.length();
                    longestKeyword = key;
                }
            }
            TextView tv = new TextView(this);
            tv.setText(longestKeyword);
            tv.measure(0, 0);
            int textWidth = tv.getMeasuredWidth();
            textWidth = textWidth + 4;
            System.out.println(longestKeyword + " keylenght " + textWidth);
            Iterator rowKeys = reportData.keys();
            while (rowKeys.hasNext()) {
                String key = (String) rowKeys.next();
                try {
                    // A key becomes a row only if its value is not blank and AepsHome.getKeyTitle
                    // gives a non-empty title for this tab. This lets the tab's title map both
                    // filter and rename the raw result fields.
                    if (!reportData.getString(key).trim().isEmpty()) {
                        if (AepsHome.getKeyTitle(tabKey, key) != null && !AepsHome.getKeyTitle(tabKey, key).isEmpty()) {
                            TableRow row = new TableRow(this);
                            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                            row.setLayoutParams(layoutParams);
                            row.setPadding(15, 5, 10, 5);

                            TextView textViewKey = new TextView(this);
                            textViewKey.setPadding(2, 2, 2, 2);
                            textViewKey.setGravity(Gravity.START);
                            textViewKey.setText(AepsHome.getKeyTitle(tabKey, key));
                            row.addView(textViewKey);

                            TextView dot = new TextView(this);
                            dot.setPadding(2, 2, 2, 2);
                            dot.setGravity(Gravity.START);
                            dot.setText(" : ");
                            row.addView(dot);

                            TextView textView = new TextView(this);
                            textView.setPadding(2, 2, 2, 2);
                            textView.setGravity(Gravity.START);
                            // Gives the value column a weight of .3 so it takes the spare row
                            // width, while the title and separator columns stay as wide as their
                            // text.
                            TableRow.LayoutParams valueLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, .3f);
                            textView.setLayoutParams(valueLayoutParams);
                            textView.setText(reportData.get(key).toString());
                            textView.setTextColor(getResources().getColor(R.color.black));
                            row.addView(textView);

                            printJsonObj.put(AepsHome.getKeyTitle(tabKey, key), reportData.getString(key));
                            // setTextAppearance(int) exists only from API 23 (M). Older devices
                            // need the older overload that takes a Context.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                                textViewKey.setTextAppearance(getApplicationContext(), R.style.PDFText);
                            else
                                textViewKey.setTextAppearance(R.style.PDFText);
                            tableLayout.addView(row);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The mini-statement is only drawn when the array has at least one record, so an empty
            // array adds no header row either.
            if (reportData.has("miniStatementData")){
                JSONArray jsonArray = reportData.getJSONArray("miniStatementData");
                if (jsonArray.length() > 0) showMiniStatementTable(jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Downloads and decodes the partner logo on a background thread, then sets it on partner_img
     * on the UI thread.
     */
    public class LoadPartnerLogo extends AsyncTask<String, Void, Bitmap> {

        public Exception exception;

        @Override
        public Bitmap doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                InputStream input = url.openConnection().getInputStream();
                Bitmap logo = BitmapFactory.decodeStream(input);
                input.close();
                return logo;
            } catch (Exception e) {
                this.exception = e;
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap logo) {
            partner_img.setImageBitmap(logo);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_download) {
            permissionId = 1;
            callDownload();
        } else if (id == R.id.btn_cancel) {
            onBackPressed();
        } else if (id == R.id.btn_share) {
            showShareOption();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Does nothing until storage permission is granted. The first call creates the PDF, and later
     * calls open it. The path is rebuilt from timeStamp, so it matches the name createPdf used.
     */
    private void callDownload() {
        if (Utility.checkPermission(this)) {
            if (pdfSaved) {
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Receipt" + timeStamp + ".pdf");
                if (file.exists()) {
                    Intent target = new Intent(Intent.ACTION_VIEW);

                    // The authority string must match a FileProvider declared in the manifest.
                    // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the content URI without
                    // storage permission of its own.
                    Uri fileUri = FileProvider.getUriForFile(this, "misavia.com.aepslib.lib_provider", file);
                    target.setDataAndType(fileUri, "application/pdf");
                    target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    target.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY);

                    try {
                        startActivity(target);
                    } catch (ActivityNotFoundException e) {
                        // No PDF viewer installed: open the store page of a PDF reader
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.adobe.reader&hl=en")));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Failed to open pdf.", Toast.LENGTH_LONG).show();
                }
            } else {
                // The dialog is shown here and dismissed at the end of createPdf, so createPdf
                // must only be called after progressDialog has been set.
                progressDialog = new ProgressDialog(ReceiptActivity.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // Captures the receipt view at its current on-screen size. The view must already
                // be laid out, or its width and height are zero and Bitmap.createBitmap throws.
                Bitmap bitmap = loadBitmapFromView(pdf_view, pdf_view.getWidth(), pdf_view.getHeight());
                createPdf(bitmap);
            }
        }
    }

    /**
     * Writes a single page the size of the screen in pixels, filled white, with the receipt bitmap
     * drawn at the top-left corner. It then saves it as Receipt<timeStamp>.pdf in external
     * storage.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void createPdf(Bitmap bitmap) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        PdfDocument document = new PdfDocument();
        // For example, on a 1080x2340 screen the page is 1080 by 2340 points. The bitmap is drawn
        // unscaled, so parts of a larger view would fall off the page.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(width, height, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);

        canvas.drawBitmap(bitmap, 0, 0, paint);
        document.finishPage(page);

        // elapsedRealtime counts milliseconds since boot, so each save gets a fresh name. It is
        // stored so callDownload can find the same file later.
        timeStamp = String.valueOf(SystemClock.elapsedRealtime());
        String targetPath = Environment.getExternalStorageDirectory().getPath() + "/Receipt";
        String temp = targetPath + timeStamp + ".pdf";
        File filePath = new File(temp);
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            document.writeTo(out);
            out.close();

            btn_download.setText("View PDF");
            // Set only after writeTo and close succeed. A failed write leaves the button as it
            // was, and the next press tries to create the PDF again.
            pdfSaved = true;
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong to create PDF ", Toast.LENGTH_LONG).show();
        }
        // Runs on both success and failure, so the page buffers are released and the progress
        // dialog is always dismissed.
        document.close();
        progressDialog.dismiss();

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size. Content beyond that size is
     * clipped, and the full bitmap costs width times height times four bytes.
     */
    public static Bitmap loadBitmapFromView(View pdfView, int width, int height) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        pdfView.draw(canvas);
        return bmp;
    }

    /**
     * Saves a JPEG screenshot of the receipt, at quality 90, in the app's cache "images" folder
     * and returns a FileProvider content URI for it. It returns null if writing fails.
     */
    private Uri saveImage() {
        Uri bmpUri = null;
        Bitmap bm = loadBitmapFromView(pdf_view, pdf_view.getWidth(), pdf_view.getHeight());
        File imagesFolder = new File(getCacheDir(), "images");
        try {
            imagesFolder.mkdirs(); // don't forget to make the directory
            // A millisecond timestamp in the name keeps earlier screenshots from being
            // overwritten. Nothing in this class deletes them.
            File file = new File(imagesFolder, "receipt_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            bmpUri = FileProvider.getUriForFile(this, "misavia.com.aepslib.lib_provider", file);
        } catch (IOException e) {
            Log.d(TAG, "IOException while trying to write file for sharing: " + e.getMessage());
        }
        return bmpUri;
    }

    /**
     * Opens the system chooser with the image attached. The read-grant flag lets the chosen app
     * open the cache-file URI.
     */
    private void shareImageUri(Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/jpeg");
        startActivity(Intent.createChooser(shareIntent, "Share receipt via."));
    }

    /**
     * Opens the default SMS app with the customer's number as recipient and the server-supplied
     * text prefilled. The user still has to send it.
     */
    private void shareOnSms(String url) {
        String smsToUri = "smsto:" + customerMobileNo;
        Uri uri = Uri.parse(smsToUri);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", url);
        startActivity(intent);
    }

    /**
     * Builds a click-to-chat link: "91" followed by the customer number, plus the URL-encoded
     * text. It is bound to the package "com.whatsapp". If nothing resolves the intent, because
     * that app is not installed, nothing happens and no message is shown.
     */
    private void shareTextContent(String shareBody) {
        PackageManager manager = getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        try {
            String url = "https://api.whatsapp.com/send?phone=91" + customerMobileNo + "&text=" + URLEncoder.encode(shareBody, "UTF-8");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(url));
            if (sendIntent.resolveActivity(manager) != null) {
                startActivity(sendIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the column map from AepsHome.miniStateTableHeaders, a JSON string of record key to
     * column title. The key order decides column order in both the header row and the data rows.
     * Nothing is drawn if that string is empty.
     */
    private void showMiniStatementTable(JSONArray msArray) {
        if (!AepsHome.miniStateTableHeaders.isEmpty()) {
            JSONObject headerObject = new JSONObject(AepsHome.miniStateTableHeaders);
            Iterator iteratorKey = headerObject.keys();
            ArrayList<String> keyList = new ArrayList<>();
            while (iteratorKey.hasNext()) {
                String key = (String) iteratorKey.next();
                keyList.add(key);
            }
            TableLayout tableLayout = findViewById(R.id.miniStatementTable);
            TableRow tableRow = new TableRow(this);
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            tableRow.setLayoutParams(layoutParams);
            tableRow.setPadding(10, 5, 10, 0);
            for (String key : keyList) {
                try {
                    String title = headerObject.getString(key);
                    // Blank titles get no header cell, but the data rows below still add a cell
                    // for every key.
                    if (!title.trim().isEmpty()) {
                        TextView tableHeader = new TextView(this);
                        tableHeader.setPadding(10, 7, 10, 7);
                        tableHeader.setGravity(Gravity.START);
                        tableHeader.setText(title);
                        tableHeader.setBackgroundResource(R.drawable.table_border);
                        tableRow.addView(tableHeader);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                            tableHeader.setTextAppearance(getApplicationContext(), R.style.PDFText);
                        else
                            tableHeader.setTextAppearance(R.style.PDFText);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            tableLayout.addView(tableRow);

            try {
                for (int i = 0; i < msArray.length(); i++) {
                    // Only the first AepsHome.miniStateRecordNo records are drawn. The loop still
                    // runs over the rest of the array without adding them.
                    if (i < AepsHome.miniStateRecordNo) {
                        JSONObject record = msArray.getJSONObject(i);
                        tableRow = new TableRow(this);
                        tableRow.setLayoutParams(layoutParams);
                        tableRow.setPadding(10, 0, 10, 0);
                        for (String key : keyList) {
                            // getString throws if a record lacks a header key. The outer catch
                            // then stops the loop, so that record and all records after it are not
                            // drawn.
                            String value = record.getString(key).trim();
                            TextView textView = new TextView(this);
                            textView.setPadding(10, 7, 10, 7);
                            textView.setGravity(Gravity.START);
                            if (!value.isEmpty()) {
                                // Values up to 17 characters are shown in full. Longer ones are
                                // cut to their first 18 characters, so a 25-character narration
                                // shows as its first 18.
                                if (value.length() <= 17)
                                    textView.setText(value);
                                else {
                                    String shortened = value.substring(0, 18);
                                    textView.setText(shortened);
                                }
                            } else textView.setText("N/A");
                            textView.setBackgroundResource(R.drawable.table_border);
                            tableRow.addView(textView);
                        }
                        tableLayout.addView(tableRow);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a dialog with two choices, SMS or other. Each one sends the same encrypted share
     * request and differs only in "share_via" and in the action tag that serverResponse checks.
     */
    private void showShareOption() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.share_receipt);
        final LinearLayout smsButton = dialog.findViewById(R.id.smsButton);
        final LinearLayout otherShare = dialog.findViewById(R.id.otherShare);
        dialog.setCancelable(true);

        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // transactionInfo must be a JSON string holding MerchantCode, AgentId, Mobile,
                    // merchantService and merchantKey, with email optional. A missing key throws,
                    // the catch swallows it, and the dialog stays open with no request sent.
                    JSONObject info = new JSONObject(transactionInfo);
                    JSONObject data = new JSONObject();
                    data.put("merchantId", info.getString("MerchantCode"));
                    data.put("AgentId", info.getString("AgentId"));
                    data.put("Mobile", info.getString("Mobile"));
                    data.put("email", info.has("email") ? info.getString("email") : "");
                    data.put("merchantService", info.getString("merchantService"));
                    data.put("transactionId", getIntent().getStringExtra("transactionId"));
                    data.put("share_via", "SMS");
                    data.put("mode", reportData.get("aepsmode"));

                    JSONObject header = new JSONObject();
                    header.put("merchantKey", info.getString("merchantKey"));
                    header.put("merchantId", info.getString("MerchantCode"));
                    header.put("Timestamp", Utility.getCurrentTimeStamp());

                    Utility encrypter = Utility.getInstance();
                    // The header and the body are encrypted separately with their own keys,
                    // headerKey and bodyKey. ServerVerification receives only the encrypted
                    // strings.
                    String serviceHeader = encrypter.encryptHeader(header.toString(), Utility.headerKey);
                    String serviceData = encrypter.encryptBody(data.toString(), Utility.bodyKey);

                    new ServerVerification(ReceiptActivity.this, serviceHeader, serviceData, AepsHome.defaultShareUrl, "Share_SMS").execute();
                    // Dismissed only after the request has been started, so a failure above leaves
                    // the dialog up and the user can try again.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        otherShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject info = new JSONObject(transactionInfo);
                    JSONObject data = new JSONObject();
                    data.put("merchantId", info.getString("MerchantCode"));
                    data.put("AgentId", info.getString("AgentId"));
                    data.put("Mobile", info.getString("Mobile"));
                    data.put("email", info.has("email") ? info.getString("email") : "");
                    data.put("merchantService", info.getString("merchantService"));
                    data.put("transactionId", getIntent().getStringExtra("transactionId"));
                    data.put("share_via", "OTHER");
                    data.put("mode", reportData.get("aepsmode"));

                    JSONObject header = new JSONObject();
                    header.put("merchantKey", info.getString("merchantKey"));
                    header.put("merchantId", info.getString("MerchantCode"));
                    header.put("Timestamp", Utility.getCurrentTimeStamp());

                    Utility encrypter = Utility.getInstance();
                    String serviceHeader = encrypter.encryptHeader(header.toString(), Utility.headerKey);
                    String serviceData = encrypter.encryptBody(data.toString(), Utility.bodyKey);

                    // Tagged "Share_Receipt", so serverResponse picks the delivery method from the
                    // server's responseType instead of going straight to SMS.
                    new ServerVerification(ReceiptActivity.this, serviceHeader, serviceData, AepsHome.defaultShareUrl, "Share_Receipt").execute();
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // Makes the dialog 90% of the screen width. For example, 1080 px gives 1080 - 108 = 972
        // px. The attributes are set after show(), when the dialog's window is in use.
        layoutParams.width = width - (width / 10);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }


    /**
     * Downloads the file at the given URL into external storage on a background thread, then
     * offers it in a share chooser. doInBackground returns null on success and an error message
     * otherwise.
     */
    public class DownloadAndShare extends AsyncTask<String, Integer, String> {
        public ProgressDialog mProgressDialog;
        public Context context;
        public PowerManager.WakeLock mWakeLock;
        public String fileName, extension;

        public DownloadAndShare(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running if the screen turns off during the
            // download. onPostExecute releases it.
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, DownloadAndShare.class.getName());
            mWakeLock.acquire();
            mProgressDialog = Utility.getProgressDialog(context);
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        public String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                Log.d("URL", url.toString());
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                // The local name is the URL's last path segment split on dots: the first part, the
                // current milliseconds, then the last part. For example, ".../receipt.pdf" at
                // 12345 ms gives "receipt12345.pdf", and "a.b.pdf" gives "a12345.pdf".
                String urlParts[] = url.toString().split("/");
                String lastPart = urlParts[(urlParts.length) - 1];
                String nameParts[] = lastPart.split("\\.");

                String baseName = nameParts[0];
                extension = nameParts[(nameParts.length) - 1];
                // fileName is kept in a field because onPostExecute rebuilds the same path from
                // it.
                fileName = baseName + System.currentTimeMillis() + "." + extension;

                output = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), fileName));

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                // Each read fills up to 4 KB. Progress is a percentage of bytes so far: 2048 of
                // 8192 bytes publishes 25.
                while ((count = input.read(data)) != -1) {
                    // stop if the task was cancelled
                    if (isCancelled()) {
                        input.close();
                        // A cancelled task returns null. Its output stream is still closed in the
                        // finally block.
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                return e.toString();
            } finally {
                // Closes both streams and disconnects on every path, whether it succeeds, returns
                // early or throws. Close errors are ignored so they do not replace the real
                // result.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the UI thread after every download that is not cancelled. It releases the
            // wake lock and dismisses the dialog before looking at the result.
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result != null)
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            else {
                // downloadedFile is an activity field, so onActivityResult can delete the file
                // once the chooser returns.
                downloadedFile = new File(Environment.getExternalStorageDirectory(), fileName);
                Uri fileUri = FileProvider.getUriForFile(context, "misavia.com.aepslib.lib_provider", downloadedFile);
                if (downloadedFile.exists()) {
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("application/pdf");
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    // The "jid" extra names the customer, as "91" plus the mobile number, for apps
                    // that read it. Other apps ignore it.
                    whatsappIntent.putExtra("jid", "91" + customerMobileNo + "@s.whatsapp.net");
                    whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "");

                    // Started for a result with request code 1. onActivityResult then removes the
                    // downloaded file, whatever the chooser returns.
                    startActivityForResult(Intent.createChooser(whatsappIntent, "Share File"), 1);
                }
            }
        }
    }

    @Override
    public void serverResponse(String action, String response) {
        String responseType;
        if (action.equalsIgnoreCase("Share_Receipt")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject data = jsonObject.getJSONObject("data");
                responseType = data.getString("responseType");
                if (responseType.equalsIgnoreCase("MESSAGE")) {
                    shareTextContent(data.getString("responseAction"));
                } else if (responseType.equalsIgnoreCase("DOCUMENT")) {
                    downloadUrl = data.getString("responseAction");
                    // permissionId is set before the check, so if permission has to be requested,
                    // the callback starts the download with the saved downloadUrl.
                    permissionId = 2;
                    if (Utility.checkPermission(this))
                        new DownloadAndShare(this).execute(downloadUrl);
                } else if (responseType.equalsIgnoreCase("SCREENSHOT")) {
                    permissionId = 3;
                    // Shares a fresh screenshot of the receipt view, not the saved PDF.
                    if (Utility.checkPermission(this)) shareImageUri(saveImage());
                } else
                    Toast.makeText(this, "Invalid document type. [Error-D001]", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equalsIgnoreCase("Share_SMS")) {
            // For SMS the reply's responseAction is used as the message body as is. responseType
            // is not read.
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject data = jsonObject.getJSONObject("data");
                shareOnSms(data.getString("responseAction"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == Utility.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (permissionId) {
                    case 0:
                        break;
                    case 1:
                        callDownload();
                        break;
                    case 2:
                        new DownloadAndShare(this).execute(downloadUrl);
                        break;
                    case 3:
                        shareImageUri(saveImage());
                        break;
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_storage_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " + requestCode);
        Log.e(TAG, "onActivityResult: " + resultCode);
        try{
            if (downloadedFile.exists())
                downloadedFile.delete();
        }catch (Exception e){
            Log.d(TAG,"Some error happened?");
        }
    }
}
