package app.dashboard.api;

import android.view.View;
import android.widget.ExpandableListView;

import in.ind.bharatpays.activity.dashboard.MainActivity;

/**
 * Opens the report of a History child: wallet, trade wallet, AEPS or fund transfer.
 */
public class MainChildClickListener implements ExpandableListView.OnChildClickListener {

    public final MainActivity activity;

    public MainChildClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        switch (childPosition) {
        }
        return true;
    }
}
