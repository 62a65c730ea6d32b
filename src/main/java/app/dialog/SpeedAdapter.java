/*
 * List adapter that shows each name item as one text row and marks the checked item through the
 * row view's selected state. selectByName sets the check flag on every item by exact name match
 * and refreshes the list. getView then copies each item's name and flag into a recycled row.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.CommentInfo;
import com.ivyiot.IvySmart.R;

import java.util.List;

public class SpeedAdapter extends BaseAdapter {
	private Context context;
	private List items;

	public SpeedAdapter(Context con, List items) {
		this.context = con;
		this.items = items;
	}
	/**
	 * Checks every item whose name equals speed and clears the rest, so with no match nothing
	 * stays checked. A null speed throws once the list has items.
	 */
	public void selectByName(String speed){
		for (int i = 0; i < items.size(); i++) {
			if (speed.equals((((CommentInfo) items.get(i)).getName()))) {
				((CommentInfo) items.get(i)).setCheck(true);
			} else {
				((CommentInfo) items.get(i)).setCheck(false);
			}
		}
		notifyDataSetChanged();
	}
	private class ViewHolder {
		private TextView nameView;
		
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? (CommentInfo) items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Each row is inflated once and its text view is cached in a tag holder. Recycled rows
		// reuse that holder instead of looking the view up again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.video_double_speed_item, null);
			viewHolder = new ViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CommentInfo serverInfo = (CommentInfo) items.get(position);
		if (serverInfo == null) {
			return convertView;
		}
		viewHolder.nameView.setText(serverInfo.getName());
	
		viewHolder.nameView.setSelected(serverInfo.isCheck());
		return convertView;
	}

}
