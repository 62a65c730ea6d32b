package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.MessageSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's system messages: each row shows the title and the device it is about; unread ones in bold.
 */
public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private List<MessageSystem> items = new ArrayList<>();

    public MessageListAdapter(Context context, List<MessageSystem> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<MessageSystem>() : items;
    }

    public void setData(List<MessageSystem> items) {
        this.items = items == null ? new ArrayList<MessageSystem>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MessageSystem getItem(int position) {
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
        MessageSystem item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getDevName());
        ((TextView) convertView.findViewById(android.R.id.text1)).setTypeface(null, item.getRead() ? Typeface.NORMAL : Typeface.BOLD);
        return convertView;
    }
}
