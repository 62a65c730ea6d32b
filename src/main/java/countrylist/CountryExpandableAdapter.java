/*
 * Groups come from the list given at construction, each with a title and its own country list;
 * rows are plain TextViews built or reused by row. A tap on a country stores it as the selection,
 * redraws the list so only that row is coloured, then calls the listener.
 */
package countrylist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.entity.RegisterCountrys;

import java.util.List;

/**
 * The countries to register in, grouped under their first letter. Tapping a country selects it
 * (shown in the app colour) and reports it.
 */
public class CountryExpandableAdapter extends BaseExpandableListAdapter {

    public interface OnCountrySelectListener {
        void onCountrySelected(RegisterCountry country);
    }

    private final Context context;
    private final List<RegisterCountrys> groups;
    private OnCountrySelectListener listener;
    /**
     * Compared by reference, so a country is shown selected only when it is the same object as the
     * one in the list.
     */
    private RegisterCountry selected;

    public CountryExpandableAdapter(Context context, List<RegisterCountrys> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setOnCountrySelectListener(OnCountrySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so they repeat across groups; hasStableIds
        // is false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private TextView row(View convertView, float textSize) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding is 12 dp across and 6 dp up and down; at density 2 that is 24 and 12 pixels.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setTextSize(textSize);
        return tv;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv = row(convertView, 13);
        tv.setText(groups.get(groupPosition).getTitle());
        tv.setTextColor(Color.GRAY);
        tv.setOnClickListener(null);
        // Clickable with no listener, a header takes its own taps, so tapping a letter does not
        // toggle its group.
        tv.setClickable(true);
        return tv;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final RegisterCountry country = (RegisterCountry) getChild(groupPosition, childPosition);
        TextView tv = row(convertView, 16);
        tv.setText(country.getCountryName());
        // parseColor throws if the theme colour string is not a valid colour.
        tv.setTextColor(country == selected ? Color.parseColor(ActivityStack.themeConfig.variableColorNor) : Color.BLACK);
        // A new listener on every bind ties a reused row to the country it now shows.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = country;
                // The redraw repaints the previously selected row black and this one in the theme
                // colour.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onCountrySelected(country);
                }
            }
        });
        return tv;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
