/*
 * Shows family members as two-line rows of name and email, with at most one chosen row. The choice
 * is a position index kept in the adapter; setSelectedPosition redraws so that only that row is
 * shown as selected and activated.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * The family members to share with, single choice: the chosen member's row is checked.
 */
public class FamilyMemberAdapter extends BaseAdapter {
    private final Context context;
    private List<Member> items = new ArrayList<>();
    /**
     * -1 matches no position, so no row is marked at first. setData does not change it, so after a
     * new list the choice stays on the same index.
     */
    private int selectedPosition = -1;

    public FamilyMemberAdapter(Context context, List<Member> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<Member>() : items;
    }

    public void setData(List<Member> items) {
        this.items = items == null ? new ArrayList<Member>() : items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Member getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Member item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getEmail());
        // Both states are set on every bind, which clears them from a recycled row that was chosen
        // before.
        convertView.setSelected(position == selectedPosition);
        convertView.setActivated(position == selectedPosition);
        return convertView;
    }
}
