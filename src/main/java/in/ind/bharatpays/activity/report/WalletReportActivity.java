/*
 * Shows a wallet transaction report for a chosen date range and can export it as a PDF. Tapping
 * the end icon of either date field opens a date picker. Search validates both fields and posts a
 * Volley request whose success and error listeners are handed this activity. The results list is
 * backed by the shared transactions list. Download writes that list to a PDF with iText once
 * storage permissions are held. Open then views the file, which relies on the file name that the
 * PDF step stored first.
 */
package in.ind.bharatpays.activity.report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.itextpdf.kernel.color.Color;
import com.itextpdf.kernel.color.DeviceRgb;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.itextpdf.layout.Style;
import com.itextpdf.layout.border.SolidBorder;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.property.Property;
import com.itextpdf.layout.property.TextAlignment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.report.listeners.WalletReportErrorListener;
import app.report.listeners.WalletReportRequest;
import app.report.listeners.WalletRetryPolicy;
import app.report.listeners.WalletReportDateListener;
import app.report.listeners.WalletReportSuccessListener;
import app.adapter.WalletReportAdapter;
import app.model.Transaction;
import app.base.BaseActivity;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Acts as its own touch listener for the two date fields and its own click listener for back,
 * search, download and open, dispatching on view id.
 */
public class WalletReportActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    public Context context;
    public RelativeLayout reportLayout;
    public ImageView backButton;
    public TextView titleView;
    public TextView messageView;
    public TextInputEditText fromDateInput;
    public TextInputEditText toDateInput;
    public TextInputLayout fromDateLayout;
    public TextInputLayout toDateLayout;
    public MaterialButton searchButton;
    public RecyclerView reportList;
    public ProgressBar progressBar;
    public RecyclerView.LayoutManager layoutManager;

    public WalletReportAdapter adapter;
    /**
     * The year, month and day fields hold the date taken when the screen was created. month is
     * 1-based here, so it must be reduced by one wherever a Calendar or DatePickerDialog needs the
     * 0-based value.
     */
    public Calendar calendar;
    public int year;
    public int month;
    public int day;


    /**
     * This single list is passed to the adapter in onCreate and read again by createPdfReport, so
     * the PDF contains whatever the list holds when download is pressed.
     */
    public ArrayList<Transaction> transactions;


    /**
     * This is a public external-storage folder shared by every report file. It is resolved once,
     * when the class loads.
     */
    public static File pdfDir = Environment.getExternalStoragePublicDirectory("PayWallet");

    /**
     * These are snapshots of the date fields taken in createPdfReport. The open-PDF click rebuilds
     * the file path from them, so they must match the name used when the file was written.
     */
    public String toDateText = "";
    public String fromDateText = "";
    /**
     * Both storage permissions are checked together before writing. The same array is passed to
     * the permission request.
     */
    public String[] storagePermissions = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    public TextView downloadView;
    public TextView openPdfView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        context = this;
        backButton = findViewById(R.id.btn_back);
        progressBar = findViewById(R.id.progress);
        reportLayout = findViewById(R.id.lay_report);
        titleView = findViewById(R.id.title_toolbar);
        messageView = findViewById(R.id.tv_msg);
        fromDateInput = findViewById(R.id.et_from_date);
        toDateInput = findViewById(R.id.et_to_date);
        fromDateLayout = findViewById(R.id.from_text_input);
        toDateLayout = findViewById(R.id.to_text_input);
        searchButton = findViewById(R.id.btn_search);
        reportList = findViewById(R.id.rv_report);
        downloadView = findViewById(R.id.tv_download);
        openPdfView = findViewById(R.id.tv_open_pdf);

        fromDateInput.setOnTouchListener(this);
        toDateInput.setOnTouchListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        openPdfView.setOnClickListener(this);

        titleView.setText("Wallet Report");
        // Calendar.MONTH is 0-based, hence the +1. January is read as 0 and stored as 1.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Zero-padding keeps both fields in yyyy-MM-dd form, so day 5 becomes "05" while month 11
        // stays "11". Both fields start on today's date.
        String dayText = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
        String monthText = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);
        fromDateInput.setText(new StringBuilder().append(year).append("-")
                .append(monthText).append("-").append(dayText).toString());
        toDateInput.setText(new StringBuilder().append(year).append("-")
                .append(monthText).append("-").append(dayText).toString());

        reportList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        reportList.setLayoutManager(layoutManager);
        transactions = new ArrayList<>();
        // The adapter shares the transactions list instead of holding a copy of its own. Changes
        // to the list therefore show up once the adapter is notified.
        adapter = new WalletReportAdapter(transactions);
        reportList.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions needs this forwarding to run the method annotated with the matching
        // request code after the user grants access.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, WalletReportActivity.this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.et_from_date:
                showDatePicker(fromDateInput, event);
                break;
            case R.id.et_to_date:
                showDatePicker(toDateInput, event);
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the text field still handles it
        // normally.
        return false;
    }

    /**
     * A picker opens only on ACTION_UP, and only when the touch's raw x lies within the width of
     * the end compound drawable (index 2) measured from the field's right edge. The date listener
     * is given both this activity and the target field.
     */
    public void showDatePicker(TextInputEditText dateInputField, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getRawX() >= (dateInputField.getRight() - dateInputField.getCompoundDrawables()[2].getBounds().width())) {
                // The dialog opens on the stored date. month - 1 converts back to the 0-based
                // month that DatePickerDialog expects.
                DatePickerDialog dialog = new DatePickerDialog(context, new WalletReportDateListener(this, dateInputField), year, month - 1, day);
                DatePicker datePicker = dialog.getDatePicker();
                // A maximum of the current time stops the user from picking a future date.
                datePicker.setMaxDate(System.currentTimeMillis());
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_search:
                if (isNetworkAvailable(context)) {
                    boolean isValid = true;
                    // The to-date is validated only when the from-date is filled, so an empty
                    // from-date shows only its own error. Each field that passes has its error
                    // cleared.
                    if (!AppUtils.isFilled(fromDateInput)) {
                        hideKeyBoard(fromDateInput);
                        fromDateLayout.setError(getString(R.string.ValidationDate));
                        isValid = false;
                    } else {
                        hideKeyBoard(fromDateInput);
                        fromDateLayout.setErrorEnabled(false);
                        if (!AppUtils.isFilled(toDateInput)) {
                            hideKeyBoard(toDateInput);
                            toDateLayout.setError(getString(R.string.ValidationDate));
                            isValid = false;
                        } else {
                            hideKeyBoard(toDateInput);
                            toDateLayout.setErrorEnabled(false);
                        }
                    }

                    // Before sending, the progress dialog and spinner are shown and any old
                    // message and open link are hidden. The request queue is application-wide, and
                    // the listeners hold this activity, presumably to update it when the response
                    // arrives.
                    if (isValid) {
                        showProgress();
                        progressBar.setVisibility(View.VISIBLE);
                        messageView.setVisibility(View.GONE);
                        openPdfView.setVisibility(View.GONE);
                        WalletReportRequest reportRequest = new WalletReportRequest
                                (this, Request.Method.POST,
                                        "https://payments.example//api/report/wallet_report",
                                        new WalletReportSuccessListener(this),
                                        new WalletReportErrorListener(this));
                        reportRequest.setRetryPolicy(new WalletRetryPolicy(this));
                        MyApplication.getInstance().requestQueue.add(reportRequest);
                    }
                } else {
                    showSnackbar(reportLayout, getString(R.string.no_internet));
                }
                break;
            case R.id.tv_download:
                // If permissions are missing, the request uses code 101, which matches the
                // @AfterPermissionGranted(101) annotation on createPdfReport. On grant,
                // EasyPermissions calls that method again without a second tap.
                if (EasyPermissions.hasPermissions(context, storagePermissions)) {
                    createPdfReport();
                } else {
                    EasyPermissions.requestPermissions(this, "Permission needed For Save PDF.",
                            101, storagePermissions);
                }
                break;
            case R.id.tv_open_pdf:
                // This path must match the one built in createPdfReport. With from F and to T,
                // both produce pdfDir/WalletReportFToT.pdf.
                File pdfFile = new File(pdfDir + "/" + "WalletReport" + fromDateText + "To" + toDateText + ".pdf");
                Intent pdfOpenIntent = new Intent(Intent.ACTION_VIEW);
                // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                pdfOpenIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri pdfUri = FileProvider.getUriForFile(
                            getApplicationContext(),
                            getPackageName() + ".provider", pdfFile);
                    pdfOpenIntent.setDataAndType(pdfUri, "application/pdf");
                    pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    pdfOpenIntent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                }
                startActivity(pdfOpenIntent);
                break;
            default:
                break;
        }
    }

    /**
     * The date texts are captured first because the file name, the header line and the later
     * open-PDF click all depend on them. Any failure while building the PDF is caught below, shows
     * a toast and leaves the download and open views as they were.
     */
    @AfterPermissionGranted(101)
    private void createPdfReport() {
        fromDateText = fromDateInput.getText().toString();
        toDateText = toDateInput.getText().toString();

        try {
            if (!pdfDir.exists()) {
                // mkdir creates only the last path level, and its result is not checked. Any write
                // failure surfaces as an exception from PdfWriter.
                pdfDir.mkdir();
            }

            String path = pdfDir + "/WalletReport" + fromDateText + "To" + toDateText + ".pdf";

            PdfWriter pdfFileWriter = new PdfWriter(path);
            PdfDocument pdfDocument = new PdfDocument(pdfFileWriter);
            Document document = new Document(pdfDocument);

            // The title text gets font colour set twice. The later WHITE value replaces BLACK,
            // which gives white text on the grey background.
            Text title = new Text(" :: " + getString(R.string.app_name) + " ::");
            title.setProperty(Property.FONT_COLOR, Color.BLACK);
            title.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
            title.setProperty(Property.FONT_COLOR, Color.WHITE);
            title.setFontSize(19);
            title.setBackgroundColor(Color.GRAY);
            title.setProperty(Property.BORDER, new SolidBorder(Color.GRAY, 1));
            try {
                // A font loading failure is caught here, so the title falls back to the default
                // font and the export carries on.
                title.setProperty(Property.FONT, PdfFontFactory.createFont("Helvetica-Bold"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            Paragraph titleAlign = new Paragraph(title);
            titleAlign.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.RIGHT);

             /* ************************* For Main heading ************************* */
            float[] headerColumnWidth = {530};
            Table headerTable = new Table(headerColumnWidth);

            Cell titleCell = new Cell();
            titleCell.add("Wallet Transaction Report");
            Style titleStyle = new Style();
            titleStyle.setBold();
            titleStyle.setProperty(Property.FONT_COLOR, Color.BLACK);
            // A null border setting in the style is intended to drop the cell outline, so the
            // heading reads as plain text.
            titleStyle.setProperty(Property.BORDER, null);
            titleStyle.setFontSize(19);
            titleStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.LEFT);
            titleCell.addStyle(titleStyle);
            headerTable.addCell(titleCell);

            Cell dateCell = new Cell();

            dateCell.add(fromDateText + " To " + toDateText);
            Style dateStyle = new Style();
            dateStyle.setProperty(Property.FONT_COLOR, Color.BLACK);
            dateStyle.setProperty(Property.BORDER, null);
            dateStyle.setFontSize(14);
            dateStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.LEFT);
            dateCell.addStyle(dateStyle);
            headerTable.addCell(dateCell);

            /* ************************* For Header ************************* */

            float[] columns = {50, 140, 180, 80, 80};

            Table table = new Table(columns);

            Cell srNoCell = new Cell();
            srNoCell.add("Sr No");
            Style srNoStyle = new Style();
            srNoStyle.setBold();
            srNoStyle.setProperty(Property.FONT_COLOR, Color.WHITE);
            srNoStyle.setBackgroundColor(Color.GRAY);
            srNoStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
            srNoCell.addStyle(srNoStyle);
            table.addCell(srNoCell);

            Cell dateHeaderCell = new Cell();
            dateHeaderCell.add("Date");
            Style dateHeaderStyle = new Style();
            dateHeaderStyle.setBold();
            dateHeaderStyle.setProperty(Property.FONT_COLOR, Color.WHITE);
            dateHeaderStyle.setBackgroundColor(Color.GRAY);
            dateHeaderStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
            dateHeaderCell.addStyle(dateHeaderStyle);
            table.addCell(dateHeaderCell);

            Cell typeCell = new Cell();
            typeCell.add("Transaction Type");
            Style typeStyle = new Style();
            typeStyle.setBold();
            typeStyle.setProperty(Property.FONT_COLOR, Color.WHITE);
            typeStyle.setBackgroundColor(Color.GRAY);
            typeStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
            typeCell.addStyle(typeStyle);
            table.addCell(typeCell);

            Cell amountCell = new Cell();
            amountCell.add("Amount");
            Style amountStyle = new Style();
            amountStyle.setBold();
            amountStyle.setProperty(Property.FONT_COLOR, Color.WHITE);
            amountStyle.setBackgroundColor(Color.GRAY);
            amountStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
            amountCell.addStyle(amountStyle);
            table.addCell(amountCell);

            Cell balanceCell = new Cell();
            balanceCell.add("Balance");
            Style balanceStyle = new Style();
            balanceStyle.setBold();
            balanceStyle.setProperty(Property.FONT_COLOR, Color.WHITE);
            balanceStyle.setBackgroundColor(Color.GRAY);
            balanceStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
            balanceCell.addStyle(balanceStyle);
            table.addCell(balanceCell);

            for (int i = 0; i < transactions.size(); i++) {

                // Serial numbers are 1-based, so index 0 prints as "1".
                String sr = String.valueOf(i + 1);
                // Appending "" turns the date field into text whatever its type. A null date
                // prints as "null".
                String date = transactions.get(i).date + "";
                String type = transactions.get(i).txnType;
                String amount = transactions.get(i).amount;
                String balance = transactions.get(i).balance;
                String code = transactions.get(i).creditDebit;

                /* ************************* For Content ************************* */
                Cell cell1 = new Cell();
                cell1.add(sr);
                cell1.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
                table.addCell(cell1);

                Cell cell2 = new Cell();
                cell2.add(date);
                table.addCell(cell2);

                Cell cell3 = new Cell();

                cell3.add(type);
                table.addCell(cell3);

                // Only the exact code "C" counts as credit and gets a green "+amount". Any other
                // value, including lower-case "c", is shown as a red "-amount" debit.
                if (code.equals("C")) {
                    Cell cell4 = new Cell();
                    cell4.add("+" + amount);
                    cell4.setProperty(Property.FONT_COLOR, new DeviceRgb(0, 100, 0));
                    cell4.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
                    table.addCell(cell4);
                } else {
                    Cell cell4 = new Cell();
                    cell4.add("-" + amount);

                    cell4.setProperty(Property.FONT_COLOR, Color.RED);
                    cell4.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
                    table.addCell(cell4);
                }

                Cell cell5 = new Cell();
                cell5.add(balance);
                table.addCell(cell5);
            }

            // Content goes in the order title, then date heading, then transactions.
            document.add(titleAlign);
            document.add(headerTable);
            document.add(table);

            // Closing the document flushes and finishes the file. Only after that are download and
            // open swapped, so open becomes visible only once a file has been written.
            document.close();
            downloadView.setVisibility(View.GONE);
            openPdfView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Exception accured");
        }
    }

    /**
     * Takes the activity as a parameter, so any code holding a reference to it can close the
     * progress dialog without an instance method of its own.
     */
    public static void hideProgress(WalletReportActivity reportActivity) {
        reportActivity.dismissProgress();
    }

    /**
     * Errors are reported as a toast on the given activity.
     */
    public static void showErrorMessage(WalletReportActivity reportActivity, String message) {
        reportActivity.showToast(message);
    }
}
