/*
 * Feeds the drawer's ExpandableListView. Groups come from the list of MenuItemModel, and each
 * group's child titles come from the map keyed by that group object. Group rows show an icon and a
 * title; child rows are a single TextView. A row view is inflated once and then rebound each time
 * the list passes it back.
 */
package app.mobile.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.mobile.core.menu.MenuItemModel;

import in.ind.bharatpays.R;

import java.util.HashMap;
import java.util.List;

/**
 * The drawer menu: each group with its icon and title, and the child titles of a group that has
 * them.
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {

    public final Context context;
    public final List<MenuItemModel> groups;
    /**
     * Entries are looked up by the group object, so get relies on MenuItemModel's equals and
     * hashCode. A group with no entry has no children.
     */
    public final HashMap<MenuItemModel, List<String>> children;
    public final ExpandableListView listView;

    public ExpandableAdapter(Context context, List<MenuItemModel> groups, HashMap<MenuItemModel, List<String>> children, ExpandableListView listView) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.listView = listView;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> list = children.get(groups.get(groupPosition));
        // For example, a group missing from the map gives 0, so the list never asks getChild for
        // it.
        return list == null ? 0 : list.size();
    }

    @Override
    public MenuItemModel getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // There is no null check here, because the list calls this only for indexes below
        // getChildrenCount, which is nonzero only when the entry exists.
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // false, because the ids are positions and change when the lists change.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse; otherwise the passed row is rebound
        // in place.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_group, parent, false);
        }
        MenuItemModel group = getGroup(groupPosition);
        ((ImageView) convertView.findViewById(R.id.iv_menu_icon)).setImageResource(group.icon);
        ((TextView) convertView.findViewById(R.id.tv_menu_title)).setText(group.title);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_child, parent, false);
        }
        ((TextView) convertView).setText(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
