/*
 * Runs a fund transfer report screen: the user picks a from/to date range, a POST request is
 * queued on the app-wide Volley queue, and the result list can be written to a PDF in a public
 * storage folder and then opened in a viewer. onCreate binds the views, fills both date fields
 * with today's date and attaches one shared list to the adapter. Touches on the date fields open a
 * picker, and one click handler runs search, download and open. The PDF step stores fromDate and
 * toDate, and the open step rebuilds the file path from those same two fields, so a PDF has to be
 * written before it can be opened.
 */
package in.ind.bharatpays.activity.report;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.itextpdf.kernel.color.Color;
import com.itextpdf.kernel.font.PdfFont;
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

import app.base.BaseActivity;
import app.report.listeners.FundTxnDatePickerListener;
import app.report.listeners.FundTxnSuccessListener;
import app.report.listeners.FundTxnErrorListener;
import app.report.listeners.FundTxnReportRequest;
import app.report.listeners.FundTxnRetryPolicy;
import app.core.main.adapter.FundTransferReportAdapter;
import app.model.FundTransfer;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The activity is its own touch and click listener, and each handler picks its branch by the id of
 * the view it is given.
 */
public class FundTxnReportActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    public Context context;
    public TextInputEditText fromDateInput, toDateInput;
    public TextInputLayout fromDateLayout, toDateLayout;
    public Calendar calendar;
    public int year;
    public int month;
    /**
     * toDate and fromDate are set only in createPdfReport; the open-PDF branch reads them to
     * rebuild the file name, so they must still hold the values used when the file was written.
     */
    public String toDate = "";
    public String fromDate = "";

    public MaterialButton searchButton ;

    public RecyclerView reportList ;
    public RecyclerView.LayoutManager layoutManager ;
    /**
     * The adapter is given this same list instance, and the PDF is built from it, so the PDF rows
     * are whatever the list holds when download is tapped.
     */
    public ArrayList<FundTransfer> items;
    public FundTransferReportAdapter adapter;
    public ImageView backButton;
    public ProgressBar progressBar;
    public RelativeLayout reportLayout;
    public TextView titleText, messageText;
    public TextView downloadText, openPdfText;
    /**
     * With year and month, day seeds the date picker; month is held 1-based, which is why the
     * picker is given month - 1.
     */
    public int day;

    public String[] permissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * This is static, so it is resolved once when the class loads and names a "SampleWallet"
     * folder at the root of public external storage.
     */
    public static File storageDir = Environment.getExternalStoragePublicDirectory("SampleWallet");


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        context = this;

        backButton = findViewById(R.id.btn_back);
        progressBar = findViewById (R.id.progress);
        reportLayout = findViewById(R.id.lay_report);
        titleText = findViewById(R.id.title_toolbar);
        messageText = findViewById(R.id.tv_msg);
        fromDateInput = findViewById(R.id.et_from_date);
        toDateInput = findViewById(R.id.et_to_date);
        fromDateLayout = findViewById(R.id.from_text_input);
        toDateLayout = findViewById(R.id.to_text_input);

        searchButton = findViewById(R.id.btn_search);

        reportList = findViewById(R.id.rv_report);

        downloadText = findViewById(R.id.tv_download);
        openPdfText = findViewById(R.id.tv_open_pdf);

        fromDateInput.setOnTouchListener(this);
        toDateInput.setOnTouchListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        downloadText.setOnClickListener(this);
        openPdfText.setOnClickListener(this);

        titleText.setText("Fund Txn Report");

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 makes January 1, which is the form the text
        // fields show.
        month = calendar.get(Calendar.MONTH)+1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        String dayText;
        String monthText;
        // Day and month are padded to two digits; day 5 in month 3 becomes "05" and "03", so the
        // field reads year-03-05.
        if (day<10) {
            dayText = "0"+String.valueOf(day);
        } else {
            dayText = String.valueOf(day);
        }
        if (month<10) {
            monthText = "0"+String.valueOf(month);
        } else {
            monthText = String.valueOf(month);
        }

        // Both fields start at today, so the default range covers a single day.
        fromDateInput.setText(new StringBuilder().append(year).append("-").append(monthText).append("-").append(dayText).toString());
        toDateInput.setText(new StringBuilder().append(year).append("-").append(monthText).append("-").append(dayText).toString());

        reportList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(MyApplication.getInstance(), LinearLayoutManager.VERTICAL,false);
        reportList.setLayoutManager (layoutManager);
        items=new ArrayList<>();
        adapter=new FundTransferReportAdapter(items);
        reportList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.btn_search:

                // Without a network, nothing is validated or sent and only the no-internet
                // snackbar appears.
                if (BaseActivity.isNetworkAvailable(context)) {

                    // isValid stays true only if both dates pass. The to-date is checked only after
                    // the from-date passes, so at most one error shows at a time.
                    boolean isValid = true;

                    if (!AppUtils.isFilled(fromDateInput)) {
                        isValid = false;
                        hideKeyBoard(fromDateInput);
                        fromDateLayout.setError(getString(R.string.ValidationDate));
                    } else {
                        hideKeyBoard(fromDateInput);
                        fromDateLayout.setErrorEnabled(false);

                        if (!AppUtils.isFilled(toDateInput)) {
                            isValid = false;
                            hideKeyBoard(toDateInput);
                            toDateLayout.setError(getString(R.string.ValidationDate));
                        } else {
                            hideKeyBoard(toDateInput);
                            toDateLayout.setErrorEnabled(false);
                        }
                    }

                    if (isValid) {
                        // The progress state is switched on here; the listeners get this activity
                        // and can end it through hideProgressOf. The open link is hidden until a
                        // new PDF is written for this search.
                        showProgress();
                        progressBar.setVisibility(View.VISIBLE);
                        messageText.setVisibility(View.GONE);
                        openPdfText.setVisibility(View.GONE);

                        // The success listener, the error listener and the retry policy each
                        // receive this activity so they can update its views.
                        FundTxnReportRequest reportRequest = new FundTxnReportRequest(this, Request.Method.POST, "https://payments.example//api/report/fund_transfer_report", new FundTxnSuccessListener(FundTxnReportActivity.this),
                                new FundTxnErrorListener(FundTxnReportActivity.this));

                        reportRequest.setRetryPolicy(new FundTxnRetryPolicy(FundTxnReportActivity.this));

                        // add the request object to the queue to be executed
                        MyApplication.getInstance().requestQueue.add(reportRequest);
                    }


                } else {
                    showSnackbar(reportLayout, getString(R.string.no_internet));
                }
                break;

            case R.id.tv_download:
                // If both permissions are already held, the PDF is built at once; otherwise the
                // request is made with code 101, and EasyPermissions calls createPdfReport when it
                // is granted.
                if (EasyPermissions.hasPermissions(context, permissions)) {
                    createPdfReport();
                } else {
                    // Request permission
                    EasyPermissions.requestPermissions(this, "Permission needed For Save PDF.", 101,
                            permissions);
                }

                break;

            case R.id.tv_open_pdf:

                // The path must be built exactly as in createPdfReport: from "A" and to "B" give
                // storageDir/WalletReportAToB.pdf.
                File pdfFile = new File(storageDir + "/" + "WalletReport" + fromDate+ "To" + toDate + ".pdf");

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NO_HISTORY keeps the viewer activity out of the back stack once the user leaves
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    Uri pdfUri = FileProvider.getUriForFile(
                            getApplicationContext(),
                            getPackageName() + ".provider", pdfFile);
                    intent.setDataAndType(pdfUri, "application/pdf");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                }
                startActivity(intent);

                break;
        }
    }

    /**
     * EasyPermissions finds this method by its request code and calls it with no arguments once
     * every permission under 101 is granted, so it must stay parameterless.
     */
    @AfterPermissionGranted(101)
    private void createPdfReport() {
        // The dates are read from the fields at download time, so the file name and the range line
        // in the header follow the fields as they are when download is tapped.
        fromDate = fromDateInput.getText().toString();
        toDate = toDateInput.getText().toString();

        try {
            // mkdir creates only the last folder level, and its result is not checked; if the
            // folder is missing, the PdfWriter constructor throws and the outer catch shows the
            // toast.
            if (!storageDir.exists()) {
                storageDir.mkdir();
            }

            // The target dest path
            String dest = storageDir + "/" + "WalletReport" + fromDate+ "To" + toDate + ".pdf";

            PdfWriter writer = new PdfWriter(dest);
            PdfDocument pdf = new PdfDocument(writer);
            Document document = new Document(pdf);

            Text title = new Text(" :: " + getString(R.string.app_name) + " ::");
            title.setProperty(Property.FONT_COLOR, Color.BLACK);
            title.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
            // This later FONT_COLOR replaces the BLACK set above, so the title renders white on
            // gray.
            title.setProperty(Property.FONT_COLOR, Color.WHITE);
            title.setFontSize(19f);
            title.setBackgroundColor(Color.GRAY);
            title.setProperty(Property.BORDER, new SolidBorder(Color.GRAY, 1));

            // The inner catch keeps a font failure from stopping the report; the title then keeps
            // the default font.
            try {
                PdfFont font = PdfFontFactory.createFont("Helvetica-Bold");
                title.setProperty(Property.FONT, font);

            } catch (IOException e) {
                e.printStackTrace();
            }

            Paragraph titleAlign = new Paragraph(title);
            titleAlign.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.RIGHT);

            // A single column 530 points wide gives the header table two stacked rows, the report
            // name first and then the date range.
            float columnWidthHeader[] = {530};
            Table tableHeader = new Table(columnWidthHeader);

            Cell titleCell = new Cell();
            titleCell.add("Wallet Transaction Report");
            Style titleStyle = new Style();
            titleStyle.setBold();
            titleStyle.setProperty(Property.FONT_COLOR, Color.BLACK);
            // A null BORDER removes the default cell borders, so the header reads as plain text
            // rather than a boxed table.
            titleStyle.setProperty(Property.BORDER, null);
            titleStyle.setFontSize(19f);
            titleStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.LEFT);
            titleCell.addStyle(titleStyle);
            tableHeader.addCell(titleCell);

            Cell dateCell = new Cell();
            dateCell.add(fromDate+" To "+toDate);
            Style dateStyle = new Style();
            dateStyle.setProperty(Property.FONT_COLOR, Color.BLACK);
            dateStyle.setProperty(Property.BORDER, null);
            dateStyle.setFontSize(14f);
            dateStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.LEFT);
            dateCell.addStyle(dateStyle);
            tableHeader.addCell(dateCell);

            // The five widths add up to the 530-point header width and must match the five heading
            // cells and the five values added per row below; changing the column count means
            // changing all three together.
            float columnWidth[] = {50, 140, 180, 80, 80};
            Table table = new Table(columnWidth);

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

            // One row per transfer, numbered from 1 in list order, each cell from the field the
            // list shows under its heading; a transfer holds no balance, so that cell stays empty.
            for (int i = 0; i < items.size(); i++) {
                FundTransfer item = items.get(i);
                for (String text : new String[] {String.valueOf(i + 1), item.createdAt, item.txnType, item.amount, ""}) {
                    Cell cell = new Cell();
                    cell.add(text);
                    table.addCell(cell);
                }
            }

            // The order of these adds sets the order on the page: title, header table, then the
            // row table. If items is empty, the row table holds only its heading row.
            document.add(titleAlign);
            document.add(tableHeader);
            document.add(table);

            //Close document
            document.close();

            // The links are swapped only after close succeeds; any earlier exception skips this,
            // so the download link stays visible.
            downloadText.setVisibility(View.GONE);
            openPdfText.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // This catch covers every step from opening the file to closing the document; the user
            // sees only a generic toast.
            e.printStackTrace();
            showToast("Exception accured");
        }
    }

    // Helpers that let the request listeners reach the inherited UI methods
    public static void hideProgressOf(FundTxnReportActivity activity) {
        activity.hideProgress();
    }

    public static void showToastOn(FundTxnReportActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Without this forwarding, EasyPermissions never learns of the grant, and the annotated
     * createPdfReport would not run after the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward the results to the permission handler
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                FundTxnReportActivity.this);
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
        }
        // Returning false lets the text field still handle the touch itself, so focus and cursor
        // behave as usual besides the picker check.
        return false;
    }

    public void showDatePicker(TextInputEditText textInput, MotionEvent event) {

        // The picker opens only when the finger lifts over the end drawable, which is index 2 of
        // left, top, right, bottom. With a right edge of 1000 and an icon 60 wide, a raw X of 940
        // or more opens it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getRawX() >= (textInput.getRight() - textInput.getCompoundDrawables()[2].getBounds().width())) {
                // The picker always starts at the today values captured in onCreate, not at the
                // field's current text; the listener gets the field it should fill.
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new FundTxnDatePickerListener(this, textInput), year, month - 1, day);
                // Setting the max date to now stops the user from picking any date in the future.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                if (!datePickerDialog.isShowing()) {
                    datePickerDialog.show();
                }
            }
        }
    }

}
