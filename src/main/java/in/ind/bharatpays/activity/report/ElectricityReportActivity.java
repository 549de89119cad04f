/*
 * Lets the user pick a date range, fetch electricity bill transactions and save the list as a PDF
 * that can be opened in another app. Date entry and searching work as on the other report screens:
 * both fields start at today, and a tap on the right-edge icon opens a picker capped at today. A
 * search validates the fields and queues a POST request on the shared Volley queue. The download
 * link checks the storage permissions and then builds the PDF from whatever the transactions list
 * holds at that moment. After a successful write, the download link gives way to an open link. The
 * open link rebuilds the file name from the dates saved while writing.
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

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.itextpdf.kernel.color.Color;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.Style;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.property.Property;
import com.itextpdf.layout.property.TextAlignment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.base.BaseActivity;
import app.report.listeners.ElectricityDatePickerListener;
import app.report.listeners.ElectricityErrorListener;
import app.report.listeners.ElectricityReportRequest;
import app.report.listeners.ElectricityRetryPolicy;
import app.report.listeners.ElectricitySuccessListener;
import app.core.ui.adapter.ElectricityReportAdapter;
import app.model.DueItem;

import in.ind.bharatpays.MyApplication;
import in.ind.bharatpays.R;
import in.ind.bharatpays.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import pub.devrel.easypermissions.EasyPermissions;

public class ElectricityReportActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * This is resolved once when the class loads and is shared by every instance. It is a
     * "ReportFiles" folder at the top of shared external storage, and both the write path and the
     * open path are built from it.
     */
    public static File reportDirectory = Environment.getExternalStoragePublicDirectory(
            "ReportFiles");
    public Context context;
    public ImageView back;
    public RelativeLayout lay_report;
    public ProgressBar progress;
    public TextView tv_title;
    public TextView tv_download, tv_open_pdf;
    public TextView tv_msg;

    public TextInputEditText et_from_date;
    public TextInputEditText et_to_date;
    public TextInputLayout tl_from_date;
    public TextInputLayout tl_to_date;

    public MaterialButton btn_search;


    public RecyclerView recycle_view;
    public RecyclerView.LayoutManager mLayoutManager;
    public ElectricityReportAdapter adapter;

    public Calendar myCalendar;
    public int year, month, day;

    public ArrayList<DueItem> transactions;

    /**
     * createPdfReport copies the date fields into these, and the open-PDF tap reuses them to
     * rebuild the same file name. Both stay empty until a PDF has been written.
     */
    public String toDate = "", fromDate = "";
    /**
     * Both storage permissions must be held before the PDF is written. The download tap checks
     * them and asks for them under request code 101.
     */
    public String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        this.context = ElectricityReportActivity.this;
        back = findViewById(R.id.btn_back);
        progress = findViewById(R.id.progress);
        lay_report = findViewById(R.id.lay_report);
        tv_title = findViewById(R.id.title_toolbar);
        tv_msg = findViewById(R.id.tv_msg);
        et_from_date = findViewById(R.id.et_from_date);
        et_to_date = findViewById(R.id.et_to_date);
        tl_from_date = findViewById(R.id.from_text_input);
        tl_to_date = findViewById(R.id.to_text_input);
        btn_search = findViewById(R.id.btn_search);
        recycle_view = findViewById(R.id.rv_report);
        tv_download = findViewById(R.id.tv_download);
        tv_open_pdf = findViewById(R.id.tv_open_pdf);

        et_from_date.setOnTouchListener(this);
        et_to_date.setOnTouchListener(this);
        back.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        tv_open_pdf.setOnClickListener(this);

        tv_title.setText("Electricity Bill Txn Report");

        // default both dates to today
        myCalendar = Calendar.getInstance();
        year = myCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added. For example, March reads as 2, is stored as 3
        // and is shown as "03".
        month = myCalendar.get(Calendar.MONTH) + 1;
        day = myCalendar.get(Calendar.DAY_OF_MONTH);
        String days, months;
        // Padding keeps the text in yyyy-MM-dd form. For example, day 7 becomes "07".
        if (day < 10) {
            days = "0" + day;
        } else {
            days = String.valueOf(day);
        }
        if (month < 10) {
            months = "0" + month;
        } else {
            months = String.valueOf(month);
        }
        // set current date into textview
        et_from_date.setText(year + "-" + months + "-" + days);
        et_to_date.setText(year + "-" + months + "-" + days);

        recycle_view.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycle_view.setLayoutManager(mLayoutManager);
        // The adapter is built over this list field, which starts empty. createPdfReport reads the
        // same list field to build the table rows.
        transactions = new ArrayList<>();
        adapter = new ElectricityReportAdapter(context, transactions);
        recycle_view.setAdapter(adapter);
    }

    public static void hideProgress(ElectricityReportActivity activity) {
        activity.dismissProgress();
    }

    public static void showMessage(ElectricityReportActivity activity, String msg) {
        activity.showToast(msg);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the two date fields go to the picker logic. Returning false leaves the touch
        // unconsumed, so the field keeps its normal handling.
        switch (v.getId()) {
            case R.id.et_from_date:
                handleDateTouch(et_from_date, event);
                break;
            case R.id.et_to_date:
                handleDateTouch(et_to_date, event);
                break;
        }
        return false;
    }

    // opens the date picker when the drawable at the right edge is tapped
    public void handleDateTouch(TextInputEditText et, MotionEvent event) {
        // getCompoundDrawables orders its drawables left, top, right, bottom, so index 2 is the
        // right-hand icon.
        final int DRAWABLE_RIGHT = 2;
        DatePickerDialog dp;
        // Acting only on ACTION_UP opens one picker per tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The tap counts when its x is at or past the right edge minus the icon width. For
            // example, with a right edge of 1000 and a 60-wide icon, x of 940 or more opens the
            // picker.
            if (event.getRawX() >= (et.getRight() - et.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds()
                    .width())) {
                // month - 1 converts the stored 1-based month back to the 0-based month the dialog
                // expects. The listener receives this activity and the tapped field.
                dp = new DatePickerDialog(context, new ElectricityDatePickerListener(this, et), year, month - 1,
                        day);
                // Capping the picker at the current moment keeps future days from being chosen.
                dp.getDatePicker().setMaxDate(System.currentTimeMillis());
                if (!dp.isShowing()) {
                    dp.show();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding the result to EasyPermissions is what lets it call the method annotated with
        // code 101 once the request is granted. Without this, a download that first needed
        // permission would stop after the grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Code 101 matches the request made from the download tap, so EasyPermissions runs this method
     * again once every requested permission is granted. When the permissions are already held,
     * onClick calls it directly.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(101)
    private void createPdfReport() {
        // The dates are read when the PDF is written, not when the search ran. If the fields
        // change after a search, the file name and heading show the new dates while the rows still
        // come from the earlier result.
        fromDate = et_from_date.getText().toString();
        toDate = et_to_date.getText().toString();
        try {
            // mkdir creates only the last folder and its result is not checked. If the folder
            // still does not exist, PdfWriter throws, and the outer catch shows a toast.
            if (!reportDirectory.exists()) {
                reportDirectory.mkdir();
            }
            // The file name is built from the two date strings. For example, with both fields set
            // to day D the file is WalletReportDToD.pdf. Writing again for the same range replaces
            // that file.
            String path = reportDirectory + "/WalletReport" + fromDate + "To" + toDate + ".pdf";
            PdfWriter writer = new PdfWriter(path);
            PdfDocument pdfDocument = new PdfDocument(writer);
            com.itextpdf.layout.Document document = new com.itextpdf.layout.Document(pdfDocument);

            com.itextpdf.layout.element.Text title = new com.itextpdf.layout.element.Text(" :: " + getString(R.string.app_name) + " ::");
            title.setProperty(Property.FONT_COLOR, Color.BLACK);
            title.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
            // FONT_COLOR is set twice. This later WHITE replaces the earlier BLACK, giving white
            // text on the gray background.
            title.setProperty(Property.FONT_COLOR, Color.WHITE);
            title.setFontSize(19.0F);
            title.setBackgroundColor(Color.GRAY);
            title.setProperty(Property.BORDER, new com.itextpdf.layout.border.SolidBorder(Color.GRAY, 1.0F));
            // If the font cannot be created, the error is only logged and the title keeps the
            // default font.
            try {
                title.setProperty(Property.FONT, com.itextpdf.kernel.font.PdfFontFactory.createFont("Helvetica-Bold"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The title text is wrapped in a paragraph, which is the first element added to the
            // document.
            com.itextpdf.layout.element.Paragraph titleAlign = new com.itextpdf.layout.element.Paragraph(title);
            titleAlign.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.RIGHT);

            // This is a single column of 530, the same total width as the five columns below (50 +
            // 140 + 180 + 80 + 80 = 530), so the heading block and the table line up.
            float headerColumnWidth[] = {530};
            Table headerTable = new Table(headerColumnWidth);

            // The header table gets two one-column rows: the report title, then the date range.
            com.itextpdf.layout.element.Cell titleCell = new com.itextpdf.layout.element.Cell();
            titleCell.add("Wallet Transaction Report");
            Style titleStyle = new Style();
            titleStyle.setBold();
            titleStyle.setProperty(Property.FONT_COLOR, Color.BLACK);
            titleStyle.setProperty(Property.BORDER, null);
            titleStyle.setFontSize(19.0F);
            titleStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.LEFT);
            titleCell.addStyle(titleStyle);
            headerTable.addCell(titleCell);

            com.itextpdf.layout.element.Cell dateCell = new com.itextpdf.layout.element.Cell();
            dateCell.add(fromDate + " To " + toDate);
            Style dateStyle = new Style();
            dateStyle.setProperty(Property.FONT_COLOR, Color.BLACK);
            dateStyle.setProperty(Property.BORDER, null);
            dateStyle.setFontSize(14.0F);
            dateStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.LEFT);
            dateCell.addStyle(dateStyle);
            headerTable.addCell(dateCell);

            // Five columns, matching the five header cells added next and each bill's row after them.
            float columnWidth[] = {50, 140, 180, 80, 80};
            Table table = new Table(columnWidth);
            // All five header cells share the same style: bold white text on gray, centered. The
            // data rows added in the loop below carry no style of their own.
            com.itextpdf.layout.element.Cell srNoCell = new com.itextpdf.layout.element.Cell();
            srNoCell.add("Sr No");
            Style srNoStyle = new Style();
            srNoStyle.setBold();
            srNoStyle.setProperty(Property.FONT_COLOR, Color.WHITE);
            srNoStyle.setBackgroundColor(Color.GRAY);
            srNoStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
            srNoCell.addStyle(srNoStyle);
            table.addCell(srNoCell);

            com.itextpdf.layout.element.Cell dateHeaderCell = new com.itextpdf.layout.element.Cell();
            dateHeaderCell.add("Date");
            Style dateHeaderStyle = new Style();
            dateHeaderStyle.setBold();
            dateHeaderStyle.setProperty(Property.FONT_COLOR, Color.WHITE);
            dateHeaderStyle.setBackgroundColor(Color.GRAY);
            dateHeaderStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
            dateHeaderCell.addStyle(dateHeaderStyle);
            table.addCell(dateHeaderCell);

            com.itextpdf.layout.element.Cell typeCell = new com.itextpdf.layout.element.Cell();
            typeCell.add("Transaction Type");
            Style typeStyle = new Style();
            typeStyle.setBold();
            typeStyle.setProperty(Property.FONT_COLOR, Color.WHITE);
            typeStyle.setBackgroundColor(Color.GRAY);
            typeStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
            typeCell.addStyle(typeStyle);
            table.addCell(typeCell);


            com.itextpdf.layout.element.Cell amountCell = new com.itextpdf.layout.element.Cell();
            amountCell.add("Amount");
            Style amountStyle = new Style();
            amountStyle.setBold();
            amountStyle.setProperty(Property.FONT_COLOR, Color.WHITE);
            amountStyle.setBackgroundColor(Color.GRAY);
            amountStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
            amountCell.addStyle(amountStyle);
            table.addCell(amountCell);

            com.itextpdf.layout.element.Cell balanceCell = new com.itextpdf.layout.element.Cell();
            balanceCell.add("Balance");
            Style balanceStyle = new Style();
            balanceStyle.setBold();
            balanceStyle.setProperty(Property.FONT_COLOR, Color.WHITE);
            balanceStyle.setBackgroundColor(Color.GRAY);
            balanceStyle.setProperty(Property.TEXT_ALIGNMENT, TextAlignment.CENTER);
            balanceCell.addStyle(balanceStyle);
            table.addCell(balanceCell);

            // One row per bill, numbered from 1 in list order, each cell from the field the list
            // shows under its heading (the board as the type); a bill holds no balance, so that
            // cell stays empty.
            for (int i = 0; i < transactions.size(); i++) {
                DueItem item = transactions.get(i);
                // i + 1 makes the first row's Sr No equal to 1. With an empty list, only the
                // header row is written.
                for (String text : new String[] {String.valueOf(i + 1), item.createdAt, item.operator, item.amount, ""}) {
                    com.itextpdf.layout.element.Cell cell = new com.itextpdf.layout.element.Cell();
                    cell.add(text);
                    table.addCell(cell);
                }
            }

            // Elements appear on the page in the order they are added. close() finishes and writes
            // the file, so it must run before the open link is offered.
            document.add(titleAlign);
            document.add(headerTable);
            document.add(table);
            document.close();

            // The download link is swapped for the open link only after a successful close. On an
            // exception, both links keep their earlier visibility.
            tv_download.setVisibility(View.GONE);
            tv_open_pdf.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Exception accured");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // These flags are declared for the whole switch, but only the search case sets them.
        boolean v_from_date = false, v_to_date = false;
        File pdfFile;
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_search:
                if (isNetworkAvailable(context)) {
                    if (!AppUtils.isFilled(et_from_date)) {
                        hideKeyBoard(et_from_date);
                        tl_from_date.setError(getString(R.string.ValidationDate));
                    } else {
                        hideKeyBoard(et_from_date);
                        tl_from_date.setErrorEnabled(false);
                        v_from_date = true;
                        if (!AppUtils.isFilled(et_to_date)) {
                            hideKeyBoard(et_to_date);
                            tl_to_date.setError(getString(R.string.ValidationDate));
                        } else {
                            hideKeyBoard(et_to_date);
                            tl_to_date.setErrorEnabled(false);
                            v_to_date = true;
                        }
                    }
                    if (v_from_date && v_to_date) {
                        showProgress();
                        progress.setVisibility(View.VISIBLE);
                        tv_msg.setVisibility(View.GONE);
                        // A new search hides the open link, because that link points to the file
                        // written for the earlier result.
                        tv_open_pdf.setVisibility(View.GONE);
                        // The request runs asynchronously on the shared Volley queue, with its own
                        // retry policy. Its outcome goes to the success or error listener built
                        // with this activity.
                        ElectricityReportRequest reportRequest = new ElectricityReportRequest(ElectricityReportActivity.this, Request.Method.POST, "https://payments.example//api/report/electricity_report", new ElectricitySuccessListener(ElectricityReportActivity.this), new ElectricityErrorListener(ElectricityReportActivity.this));
                        reportRequest.setRetryPolicy(new ElectricityRetryPolicy(this));
                        MyApplication.getInstance().requestQueue.add(reportRequest);
                    }
                } else {
                    showSnackbar(lay_report, getString(R.string.no_internet));
                }
                break;
            case R.id.tv_download:
                // If either permission is missing, the user is asked with a rationale under code
                // 101 and the annotation runs createPdfReport after the grant. Otherwise the PDF
                // is written immediately.
                if (!EasyPermissions.hasPermissions(context, storagePermissions)) {
                    EasyPermissions.requestPermissions(this, "Permission needed For Save PDF.", 101, storagePermissions);
                } else {
                    createPdfReport();
                }
                break;
            case R.id.tv_open_pdf:
                // The path is rebuilt from the fromDate and toDate saved by createPdfReport, so it
                // names the last written file even if the date fields have been edited since.
                pdfFile = new File(reportDirectory + "/" + "WalletReport" + fromDate + "To" + toDate + ".pdf");
                intent = new Intent(Intent.ACTION_VIEW);
                // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", pdfFile), "application/pdf");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                }
                startActivity(intent);
                break;
        }
    }
}
