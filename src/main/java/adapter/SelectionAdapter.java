/*
 * Builds each row in code, not from a layout: a horizontal row holds a text that stretches and a
 * check image whose visibility shows whether the row is checked. getView creates the row and its
 * ViewHolder only when no recycled view is given, and stores the holder as the row's tag. Every
 * call then binds the text and the check state again, so a recycled row never keeps the previous
 * row's mark. A row is checked when checkPositions holds its position as an Integer.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of texts with a check mark (the gateway's arming mode and repeat days). The rows given in
 * checkPositions start checked; the screen flips the marks through each row's ViewHolder tag.
 */
public class SelectionAdapter extends BaseAdapter {

    /** The views of one row, kept in the row's tag. */
    public static class ViewHolder {
        /**
         * Set once when the row is created and rebound on every getView.
         */
        public TextView text;
        public ImageView checkImage;
    }

    private final Context context;
    private final String[] texts;
    /**
     * Matched against Integer positions, so a list of Long or String values never checks a row;
     * null checks none.
     */
    private final List<?> checkPositions;

    public SelectionAdapter(Context context, String[] texts, List<?> checkPositions) {
        this.context = context;
        this.texts = texts;
        this.checkPositions = checkPositions;
    }

    @Override
    public int getCount() {
        // A null texts array counts as zero rows, so getView and getItem are never reached with
        // it.
        return texts == null ? 0 : texts.length;
    }

    @Override
    public String getItem(int position) {
        return texts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Converts 16 dp to pixels for the current screen, e.g. 32 px at density 2.0; the cast
            // drops any fraction.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ViewHolder();
            holder.text = new TextView(context);
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Width 0 with weight 1 lets the text take all the width the check image leaves, so
            // the image sits at the right edge.
            row.addView(holder.text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.checkImage = new ImageView(context);
            // The drawable is set only here; rebinding changes only its visibility, so checked and
            // unchecked rows share this image.
            holder.checkImage.setImageResource(android.R.drawable.checkbox_on_background);
            row.addView(holder.checkImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setTag(holder);
            convertView = row;
        } else {
            // Works only because every convertView passed back is a row built above, which carries
            // a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(getItem(position));
        // Boxing the position makes contains compare Integers, e.g. a list [0, 2] checks rows 0
        // and 2 and hides the image on row 1.
        boolean checked = checkPositions != null && checkPositions.contains(Integer.valueOf(position));
        holder.checkImage.setVisibility(checked ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
