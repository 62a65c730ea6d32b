/*
 * Binds Member objects to the platform's two-line list item, with the name in the first line and
 * the email in the second. The list from the constructor or setData is kept as the same object,
 * and null becomes an empty list, so getCount never meets null. Changes made to that list later
 * show only after a call that notifies the adapter, such as setData.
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
 * The members a camera is shared with: each row shows a member's name and account.
 */
public class ShareMemberAdapter extends BaseAdapter {
    private final Context context;
    private List<Member> items = new ArrayList<>();

    public ShareMemberAdapter(Context context, List<Member> items) {
        this.context = context;
        // A null list becomes empty, so a screen can build the adapter before the members arrive.
        this.items = items == null ? new ArrayList<Member>() : items;
    }

    public void setData(List<Member> items) {
        // Swaps in the new list and redraws at once; null empties the list.
        this.items = items == null ? new ArrayList<Member>() : items;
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
            // A recycled row reuses its inflated view; both texts are written again on every bind,
            // so no old member stays visible.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Member item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getEmail());
        return convertView;
    }
}
