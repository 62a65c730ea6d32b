package adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db.MessageManager;
import app.db.SystemMsgSql;
import sysmsg.SysMessageActionHandler;
import util.ActivityNavigator;

/**
 * The account's system messages: each row shows the title and the device it is about; unread ones in bold.
 * A tap reads and opens the notice.
 */
public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private List<MessageSystem> items = new ArrayList<>();

    public MessageListAdapter(Context context, List<MessageSystem> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<MessageSystem>() : items;
    }

    public void setData(List<MessageSystem> items) {
        this.items = items == null ? new ArrayList<MessageSystem>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MessageSystem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        MessageSystem item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getDevName());
        ((TextView) convertView.findViewById(android.R.id.text1)).setTypeface(null, item.getRead() ? Typeface.NORMAL : Typeface.BOLD);
        convertView.setOnClickListener(v -> open(item));
        return convertView;
    }

    /** A tapped notice is read (here and in tab_systemmsg) and opened as the list's notice bar opens it. */
    private void open(MessageSystem item) {
        MessageManager.getInstance().execSql(SystemMsgSql.markRead(item.getId()));
        item.setRead(true);
        notifyDataSetChanged();
        if (!TextUtils.isEmpty(item.getJumpType())) {
            SysMessageActionHandler.handle(item, (Activity) context, "PlanPage_PV_8");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("system_devname", item.getDevName());
        params.put("system_devmac", item.getIpcMac());
        params.put("system_originalMac", item.getMac());
        params.put("system_code", item.getCode());
        params.put("system_dataParam", item.getDataParam());
        ActivityNavigator.startActivity(context, ThirdWebActivity.class, false, params);
    }
}
