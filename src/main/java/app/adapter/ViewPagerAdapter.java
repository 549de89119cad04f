/*
 * Supplies a fixed number of dashboard pages, each a new DashboardPage that getItem builds from
 * its position; the count is taken at construction and held in a public field.
 */
package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import in.ind.bharatpays.activity.dashboard.DashboardPage;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    public int count;
    public ViewPagerAdapter(Context context, FragmentManager fm, int totalCount){
        super(fm);
        this.count = totalCount;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        return DashboardPage.newInstance(position);
    }
}
