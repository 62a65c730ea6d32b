/*
 * Shows AI labels by name, one platform simple_list_item_1 row each, with positions doubling as
 * item ids. The list is fixed at construction; a null list becomes empty, so the grid shows
 * nothing instead of failing.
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
 * The AI labels chosen for a camera, shown by name in a grid.
 */
public class LabelGridAdapter extends BaseAdapter {
    private final Context context;
    private List<AILabel.LabelsDTO> items = new ArrayList<>();

    public LabelGridAdapter(Context context, List<AILabel.LabelsDTO> items) {
        this.context = context;
        // This replaces the field's initial empty list in every case, so a null argument still
        // ends as an empty list.
        this.items = items == null ? new ArrayList<AILabel.LabelsDTO>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AILabel.LabelsDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        AILabel.LabelsDTO item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getLabelName());
        return convertView;
    }
}
