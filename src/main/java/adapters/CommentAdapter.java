package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.zendevo.zendevo.entity.CommentInfo;

import java.util.List;

/**
 * A single-choice list of named options (durations, speeds, ringtones, channels, picture styles,
 * reset states, protocols): each row shows an option's name, and the chosen row is checked. The
 * choice is made by row, by name, or by the option's value (CommentInfo.getObject()).
 */
public class CommentAdapter extends BaseAdapter {
    private final Context context;
    private final List<CommentInfo> list;
    private int selectedPosition = -1;

    public CommentAdapter(Context context, List<CommentInfo> list) {
        this.context = context;
        this.list = list;
    }

    /** Checks the given row; -1 checks none. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < getCount(); i++) {
            list.get(i).setCheck(i == position);
        }
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Checks the row with this name. */
    public void setSelectedName(String name) {
        int position = -1;
        for (int i = 0; i < getCount(); i++) {
            if (name != null && name.equals(list.get(i).getName())) {
                position = i;
                break;
            }
        }
        setSelectedPosition(position);
    }

    /** Checks the row whose option has this value. */
    public void setSelectedObject(int value) {
        int position = -1;
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getObject() == value) {
                position = i;
                break;
            }
        }
        setSelectedPosition(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CommentInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView text = (CheckedTextView) convertView;
        CommentInfo info = getItem(position);
        text.setText(info.getName());
        text.setChecked(position == selectedPosition);
        return convertView;
    }
}
