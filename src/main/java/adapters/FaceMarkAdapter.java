/*
 * Backs a single-choice list of the family members a detected face can be marked as; each row
 * shows a member's face name and is checked when its base id equals the stored marked id. The
 * marked id can be set directly or by row position, and both ways redraw the list. updateData and
 * release swap the member list; a null list becomes an empty one, so getCount and getView never
 * see null.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.zendevo.zendevo.entity.BaseFaceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The family members a detected face can be marked as: one row per member, the member the face is
 * marked as is checked.
 */
public class FaceMarkAdapter extends BaseAdapter {
    private final Context context;
    private List<BaseFaceInfo> faces;
    /**
     * The base id of the checked member; while it is null or empty, no row is checked.
     */
    private String markedBaseFaceId;

    public FaceMarkAdapter(Context context, List<BaseFaceInfo> faces, ListView listView) {
        this.context = context;
        this.faces = faces == null ? new ArrayList<BaseFaceInfo>() : faces;
    }

    public void updateData(List<BaseFaceInfo> faces) {
        this.faces = faces == null ? new ArrayList<BaseFaceInfo>() : faces;
        notifyDataSetChanged();
    }

    /** Checks the member with this base face id ("0" for none: a stranger). */
    public void setMarkedBaseFaceId(String baseFaceId) {
        markedBaseFaceId = baseFaceId;
        notifyDataSetChanged();
    }

    /** Checks the member at this row. */
    public void setMarkedPosition(int position) {
        // An out-of-range position, such as -1, is ignored and leaves the current mark unchanged.
        if (position >= 0 && position < faces.size()) {
            setMarkedBaseFaceId(faces.get(position).getBaseId());
        }
    }

    public void release() {
        faces = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return faces.size();
    }

    @Override
    public BaseFaceInfo getItem(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows use the platform single-choice layout, whose root is a CheckedTextView; the
            // cast below relies on that.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        BaseFaceInfo face = getItem(position);
        CheckedTextView text = (CheckedTextView) convertView;
        text.setText(face.getFaceName());
        // TextUtils.isEmpty is checked first, so a null marked id checks nothing and equals is
        // never called on null.
        text.setChecked(!TextUtils.isEmpty(markedBaseFaceId) && markedBaseFaceId.equals(face.getBaseId()));
        return convertView;
    }
}
