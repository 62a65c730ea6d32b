package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras a support ticket can be about: each row shows a model and can be ticked; the MACs of
 * the ticked rows are what the ticket sends.
 */
public class CameraModelAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> models;
    private final List<String> macs;
    private final boolean[] checked;

    public CameraModelAdapter(Context context, List<String> models, List<String> macs) {
        this.context = context;
        this.models = models;
        this.macs = macs;
        this.checked = new boolean[models.size()];
    }

    /** The MACs of the ticked cameras; a ticked row without a MAC (or with no MAC list) gives "". */
    public ArrayList<String> getChoseList() {
        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                chosen.add(macs != null && i < macs.size() ? macs.get(i) : "");
            }
        }
        return chosen;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public String getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        final CheckedTextView text = (CheckedTextView) convertView;
        text.setText(getItem(position));
        text.setChecked(checked[position]);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked[position] = !checked[position];
                text.setChecked(checked[position]);
            }
        });
        return convertView;
    }
}
