/*
 * Shows members in two-line rows, the name above the email, and hands a member to
 * OnMemberDeleteListener.deleteShareMember when its row is long-pressed. The adapter does no
 * deleting itself: it only reports the member, and updateMembers swaps in a new list and redraws.
 * Lists passed in are kept as the same object, and null becomes an empty list.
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
 * The members a camera is shared with, each with a delete button that asks the screen to stop sharing with that member.
 */
public class ShareMemberListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Final and possibly null; with null, a long press does nothing.
     */
    private final OnMemberDeleteListener deleteListener;
    private List<Member> items = new ArrayList<>();

    public ShareMemberListAdapter(Context context, List<Member> items, OnMemberDeleteListener deleteListener) {
        this.context = context;
        this.items = items == null ? new ArrayList<Member>() : items;
        this.deleteListener = deleteListener;
    }

    /**
     * Replaces the list and redraws; null empties it.
     */
    public void updateMembers(List<Member> items) {
        this.items = items == null ? new ArrayList<Member>() : items;
        notifyDataSetChanged();
    }

    /** Asked to stop sharing with a member. */
    public interface OnMemberDeleteListener {
        void deleteShareMember(Member member);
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
        // The final copy lets the lambda capture the member shown by this bind.
        final Member member = item;
        // Set again on every bind, so a recycled row reports the member it now shows, not the one
        // it first showed.
        convertView.setOnLongClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.deleteShareMember(member);
            }
            // Returning true consumes the long press, even with no listener, so no click follows
            // it.
            return true;
        });
        return convertView;
    }
}
