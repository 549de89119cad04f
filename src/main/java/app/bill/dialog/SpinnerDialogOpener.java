/*
 * Opens a searchable pick list when its view is clicked, taking every text, colour, flag and item
 * from the bill screen's boardPicker. It inflates dialog_layout, styles its title, close text,
 * search box and icon, and fills the list with a SpinnerAdapter over the picker's items. It then
 * builds an alert dialog and stores it back on the picker. Item clicks, search typing and the
 * close text each get a listener built on that same picker, and the search watcher also gets the
 * adapter the list shows.
 */
package app.bill.dialog;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.client.core.spinner.SpinnerAdapter;
import app.client.core.spinner.SpinnerCloseListener;
import app.client.core.spinner.SpinnerDialog;
import app.client.core.spinner.SpinnerItemClickListener;
import app.client.core.spinner.SpinnerSearchRunnable;
import app.client.core.spinner.SpinnerSearchWatcher;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;

public class SpinnerDialogOpener implements View.OnClickListener {
    public final ElectricyBillActivity activity;

    public SpinnerDialogOpener(ElectricyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpinnerDialog select = activity.boardPicker;
        AlertDialog.Builder adb = new AlertDialog.Builder(select.context);
        View view = select.context.getLayoutInflater().inflate(R.layout.dialog_layout, null);
        TextView cancel = view.findViewById(R.id.close);
        TextView spinTitle = view.findViewById(R.id.spinerTitle);
        ImageView icon = view.findViewById(R.id.searchIcon);
        cancel.setText(select.closeText);
        spinTitle.setText(select.title);
        final ListView listView = view.findViewById(R.id.list);
        listView.setDivider(new ColorDrawable(select.dividerColor));
        listView.setDividerHeight(1);
        final EditText searchBox = view.findViewById(R.id.searchBox);
        if (select.searchFocus){
            searchBox.requestFocus();
            // With searchFocus set, the box takes focus now and a SpinnerSearchRunnable is posted
            // to run 200 ms later.
            searchBox.postDelayed(new SpinnerSearchRunnable(select, searchBox), 200);
        }
        spinTitle.setTextColor(select.titleColor);
        searchBox.setTextColor(select.searchTextColor);
        cancel.setTextColor(select.closeTextColor);
        icon.setColorFilter(select.iconColor);
        final SpinnerAdapter adapter = new SpinnerAdapter(select, select.context, R.layout.items_view, select.items);
        listView.setAdapter(adapter);
        adb.setView(view);
        select.dialog = adb.create();
        // Zero clears the window's animation style, so the dialog appears without one.
        select.dialog.getWindow().getAttributes().windowAnimations = 0;
        listView.setOnItemClickListener(new SpinnerItemClickListener(select));
        searchBox.addTextChangedListener(new SpinnerSearchWatcher(select, adapter, searchBox));
        cancel.setOnClickListener(new SpinnerCloseListener(select));
        // One cancelable flag sets both back-button cancel and cancel on a touch outside.
        select.dialog.setCancelable(select.cancelable);
        select.dialog.setCanceledOnTouchOutside(select.cancelable);
        select.dialog.show();
    }
}
