/*
 * Backs an expandable list whose groups are CloudProductGroup entries and whose children are the
 * Serialinfo plans each group holds. getGroupCount caps the groups at visibleCount while it is
 * positive, so raising the cap or setting 0 reveals more groups after the redraw that
 * setVisibleCount triggers. expandAllGroups opens only the groups counted at the moment it runs.
 * Each group stores its chosen plan as a child index from getSelected, which the child rows
 * compare against to draw their check.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zendevo.zendevo.entity.CloudProductGroup;
import com.zendevo.zendevo.entity.basestation.Serialinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud plan groups a base station can buy, one group per row with its description and its
 * plans below it (the picked one checked). Only the
 * first visibleCount groups are shown until "more" sets 0 (all). The currency is the one the user
 * picked, for the prices of the groups' plans.
 */
public class CloudProductAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<CloudProductGroup> groups;
    private final ExpandableListView listView;
    /**
     * Starts at 0, so every group shows until a positive cap is set.
     */
    private int visibleCount;
    private String currency = "";

    public CloudProductAdapter(Context context, List<CloudProductGroup> groups, ExpandableListView listView) {
        this.context = context;
        // A null list becomes empty, so the counts below never meet null.
        this.groups = groups == null ? new ArrayList<CloudProductGroup>() : groups;
        this.listView = listView;
    }

    public void setCurrency(String currency) {
        // A null currency is stored as an empty string.
        this.currency = currency == null ? "" : currency;
    }

    /** How many groups to show; 0 shows all. */
    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        notifyDataSetChanged();
    }

    public void expandAllGroups() {
        // Without a list view there is nothing to expand, so the call does nothing.
        if (listView == null) {
            return;
        }
        // Bounded by getGroupCount, not the full list, so hidden groups stay closed; call it again
        // after enlarging visibleCount.
        for (int i = 0; i < getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        // Example: a cap of 3 with 5 groups gives 3, a cap of 3 with 2 groups gives 2, and 0 or a
        // negative cap gives all 5.
        return visibleCount > 0 ? Math.min(visibleCount, groups.size()) : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Serialinfo> products = getGroup(groupPosition).getProducts();
        // A group without a product list shows no children instead of failing.
        return products == null ? 0 : products.size();
    }

    @Override
    public CloudProductGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Serialinfo getChild(int groupPosition, int childPosition) {
        // The list view asks only for positions below getChildrenCount, which is 0 when the
        // products are null.
        return getGroup(groupPosition).getProducts().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; hasStableIds returns false, so the list view does not
        // treat them as stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).getDesc());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView text = convertView.findViewById(android.R.id.text1);
        text.setText(getChild(groupPosition, childPosition).getSerialDesc());
        // Compares against the group's stored child index, so at most one plan per group is
        // checked; an index that matches no child checks none.
        text.setChecked(getGroup(groupPosition).getSelected() == childPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children have to be selectable, or the expandable list does not deliver child clicks to
        // its listener.
        return true;
    }
}
