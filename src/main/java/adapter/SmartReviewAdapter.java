/*
 * Feeds an expandable list: each group is a SmartReviews titled by getTitle, and its children are
 * the entries of getSmartReview, read as untyped maps through field. updateData swaps in the list,
 * notifies, then expands every group, so all clips show without a tap. A clip row shows the device
 * name and startTime, which is formatted as HH:mm:ss when it parses as whole seconds. A tap starts
 * SmartReviewVideoPlayActivity with four of the clip's fields as string extras.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zendevo.zendevo.entity.SmartReviews;
import com.zendevo.zendevo.module.review.SmartReviewVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The smart review clips grouped by day. A clip row shows the device and start time (the clip is
 * an object with the keys deviceName, startTime, recordType and mac, as the server sends it); a
 * tap plays the clip.
 */
public class SmartReviewAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final ExpandableListView listView;
    /**
     * Never null: both the constructor and updateData replace null with an empty list.
     */
    private ArrayList<SmartReviews> reviews;

    public SmartReviewAdapter(Context context, ArrayList<SmartReviews> reviews, ExpandableListView listView) {
        this.context = context;
        this.listView = listView;
        this.reviews = reviews == null ? new ArrayList<SmartReviews>() : reviews;
    }

    /**
     * Returns the live list, not a copy, so edits through it change what the adapter shows.
     */
    public ArrayList<SmartReviews> getReviews() {
        return reviews;
    }

    public void updateData(ArrayList<SmartReviews> reviews) {
        this.reviews = reviews == null ? new ArrayList<SmartReviews>() : reviews;
        // Notifies first, so the list view knows the new group count before the loop expands
        // groups by index.
        notifyDataSetChanged();
        if (listView != null) {
            for (int i = 0; i < getGroupCount(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    /**
     * Returns "" for a clip that is not a Map, for a missing key and for a null value, so callers
     * never get null.
     */
    private static String field(Object clip, String key) {
        if (clip instanceof Map) {
            Object value = ((Map<?, ?>) clip).get(key);
            // Math.rint equals the value only for whole numbers, so 1234.0 becomes "1234" while
            // 12.5 stays "12.5"; this keeps Long.parseLong in getChildView from failing on a
            // trailing ".0".
            if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
                return String.valueOf(((Double) value).longValue());
            }
            return value == null ? "" : String.valueOf(value);
        }
        return "";
    }

    @Override
    public int getGroupCount() {
        return reviews.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<?> clips = reviews.get(groupPosition).getSmartReview();
        // A day with a null clip list counts as zero children, so getChild is not asked for its
        // clips.
        return clips == null ? 0 : clips.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return reviews.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return reviews.get(groupPosition).getSmartReview().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(reviews.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        final Object clip = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(field(clip, "deviceName"));
        // Read as seconds: "60" becomes 60000 ms and is shown in the device's time zone; an empty
        // or non-numeric value makes parseLong throw, and the raw text is shown instead.
        String start = field(clip, "startTime");
        String text = start;
        try {
            text = new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.getDefault())
                    .format(new java.util.Date(Long.parseLong(start) * 1000));
        } catch (NumberFormatException e) {
            // shown as sent
        }
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(text);
        // Replaced on every bind, so a recycled row opens the clip it now shows.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, SmartReviewVideoPlayActivity.class);
            intent.putExtra("deviceName", field(clip, "deviceName"));
            intent.putExtra("startTime", field(clip, "startTime"));
            intent.putExtra("recordType", field(clip, "recordType"));
            // The clip's mac key is passed on under the extra name "macAdd".
            intent.putExtra("macAdd", field(clip, "mac"));
            context.startActivity(intent);
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
