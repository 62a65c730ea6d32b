/*
 * Lists AILabel categories by getCategoryName in the platform's one-line list item. The
 * constructor's list is kept as the same object, with null turned into an empty list, and there is
 * no setter, so the rows change only when that list is edited and the adapter notified.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.AILabel;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI label categories to choose from, by name.
 */
public class ClassificationAdapter extends BaseAdapter {
    private final Context context;
    private List<AILabel> items = new ArrayList<>();

    public ClassificationAdapter(Context context, List<AILabel> items) {
        this.context = context;
        // A null list becomes empty, so getCount returns 0.
        this.items = items == null ? new ArrayList<AILabel>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AILabel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row reuses its inflated view; only its text is rewritten.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        AILabel item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getCategoryName());
        return convertView;
    }
}
