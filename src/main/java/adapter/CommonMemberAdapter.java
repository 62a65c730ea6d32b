/*
 * Shows the frequent share members as two-line rows, nickname above account, and turns row
 * gestures into calls on the OnCommonMemberActionListener given at construction. A tap calls
 * onShare and a long press calls onDelete with the row's member. The adapter changes no data
 * itself; the rows change only when setData is given a new list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.CommontMember;

import java.util.ArrayList;
import java.util.List;

/**
 * The people this account often shares with: a tap shares with the person, a long press removes them from the list.
 */
public class CommonMemberAdapter extends BaseAdapter {
    private final Context context;
    private final OnCommonMemberActionListener actionListener;
    /**
     * A null list becomes empty, so getCount never meets null.
     */
    private List<CommontMember> items = new ArrayList<>();

    public CommonMemberAdapter(Context context, List<CommontMember> items, OnCommonMemberActionListener actionListener) {
        this.context = context;
        this.items = items == null ? new ArrayList<CommontMember>() : items;
        this.actionListener = actionListener;
    }

    public void setData(List<CommontMember> items) {
        this.items = items == null ? new ArrayList<CommontMember>() : items;
        notifyDataSetChanged();
    }

    /** Sharing with, or removing, a frequent member. */
    public interface OnCommonMemberActionListener {
        void onDelete(CommontMember commontMember);

        void onShare(CommontMember commontMember);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CommontMember getItem(int position) {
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
        CommontMember item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getMemberNickname());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(String.valueOf(item.getMemberAccount()));
        final CommontMember member = item;
        // Set on every bind, so a recycled row reports the member it now shows, not the one it was
        // built for.
        convertView.setOnClickListener(v -> {
            // With no listener both gestures do nothing.
            if (actionListener != null) {
                actionListener.onShare(member);
            }
        });
        convertView.setOnLongClickListener(v -> {
            if (actionListener != null) {
                actionListener.onDelete(member);
            }
            // Returning true consumes the long press, so the tap listener does not also fire and
            // share the member being removed.
            return true;
        });
        return convertView;
    }
}
