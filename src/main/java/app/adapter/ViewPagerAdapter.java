package app.adapter;

import android.content.Context;

/**
 * The page count is fixed when the adapter is built and does not follow any data.
 */
public class ViewPagerAdapter extends b.l.a.p {
    public int count;
    public ViewPagerAdapter(Context context, b.l.a.i_2 fm, int totalCount){
        super(fm);
        this.count = totalCount;
    }

    @Override
    public int getCount() {
        return count;
    }
}
