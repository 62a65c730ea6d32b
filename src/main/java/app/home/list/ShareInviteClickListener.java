/*
 * Handles the accept and reject buttons of a share-invitation row. Each button marks the device's
 * matching unread system messages as read, both in the database and in the shared in-memory list.
 * It then sends the device to the handler with a what code that tells accept from reject.
 * setDevice must be called first, because both paths read the device's system message id.
 */
package app.home.list;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.MessageSystem;
import com.ivyiot.IvySmart.R;

import app.db.MessageManager;
import app.db.SystemMsgSql;

public class ShareInviteClickListener implements View.OnClickListener {
	private Context context;
	private Handler handler;
	public Button acceptButton;
	public Button rejectButton;
	public Device device;
	public TextView statusText;

	public ShareInviteClickListener(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_share_invite_accept:
			// Accept walks the whole list and marks every unread message whose id equals the
			// device's message id. Messages already read are skipped, so the SQL runs once per
			// unread match. getSystemMsgId() must return non-null, because equals is called on it.
			for (MessageSystem systemMessage : ActivityStack.systemMessages) {
				if (!systemMessage.getRead()) {
					if (device.getSystemMsgId().equals(systemMessage.getId())) {
						String sql = SystemMsgSql.markRead(systemMessage.getId());
						MessageManager.getInstance().execSql(sql);
						systemMessage.setRead(true);
					}
				}
			}
			// Accept sends what = 1016 and reject sends 1017. With a null handler nothing is sent,
			// but the messages are still marked read.
			if (handler != null) {
				Message message = new Message();
				message.obj = device;
				message.what = 1016;
				handler.sendMessage(message);
			}
			break;
		case R.id.btn_share_invite_reject:
			for (MessageSystem systemMessage : ActivityStack.systemMessages) {
				if (!systemMessage.getRead()) {
					if (device.getSystemMsgId().equals(systemMessage.getId())) {
						String sql = SystemMsgSql.markRead(systemMessage.getId());
						MessageManager.getInstance().execSql(sql);
						systemMessage.setRead(true);
						// Reject stops at the first matching unread message. A second unread
						// message with the same id later in the list stays unread, whereas accept
						// would mark it too.
						break;
					}
				}
			}
			if (handler != null) {
				Message message = new Message();
				message.obj = device;
				message.what = 1017;
				handler.sendMessage(message);
			}
			break;
		default:
			break;
		}
	}
}
