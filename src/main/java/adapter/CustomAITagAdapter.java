/*
 * Holds a camera's custom AI tags and shows each as a single-line row with its custom label. A tap
 * hands that row's CustomAITag to the one listener set.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.CustomAITag;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom AI tags of a camera: each row shows a tag; a tap hands the tag to OnTagClickListener to edit it.
 */
public class CustomAITagAdapter extends BaseAdapter {
    private final Context context;
    private List<CustomAITag> items = new ArrayList<>();
    private OnTagClickListener listener;

    public CustomAITagAdapter(Context context, List<CustomAITag> items) {
        this.context = context;
        // A null list becomes an empty one, so getCount never meets null. A non-null list is kept
        // by reference, not copied.
        this.items = items == null ? new ArrayList<CustomAITag>() : items;
    }

    public interface OnTagClickListener {
        void onTagClick(CustomAITag tag);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CustomAITag getItem(int position) {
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
        CustomAITag item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getCustomLabel());
        final CustomAITag tag = item;
        // The handler is rebound on every getView, so a recycled row reports the tag it now shows.
        // The listener is read at tap time, so it may be set after the rows are drawn.
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTagClick(tag);
            }
        });
        return convertView;
    }
}
