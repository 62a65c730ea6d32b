/*
 * Handles taps inside a swipeable row of the home list. The delete action closes the open swipe
 * rows, sets a per-user flag and sends the device to the handler. The free-service button opens a
 * web page. setSwipeLayouts must supply the shared set of swipe layouts before a delete tap,
 * because closeOpenLayouts reads it without a null check. setDevice supplies the device sent in
 * the message.
 */
package app.home.list;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.Iterator;
import java.util.Set;

import net.UrlBuilder;
import prefs.AppSettings;

public class SwipeItemClickListener implements View.OnClickListener {
	private Context context;
	private Handler handler;
	public TextView titleText;
	private float density;

	public SwipeListLayout swipeLayout;
	public Button freeServiceButton;
	private Device device;
	private Set swipeLayouts;

	public SwipeItemClickListener(Context context, Handler handler) {
		this.handler = handler;
		this.context = context;
		density = getDensity(this.context);
	}

	/**
	 * Closes each layout in the set whose status is true, with the true argument passed to
	 * setStatus, and removes it from the set. Layouts whose status is false stay in the set. An
	 * empty set is skipped by the size check.
	 */
	public void closeOpenLayouts() {
		if (swipeLayouts.size() > 0) {
			Iterator iterator = swipeLayouts.iterator();
			while (iterator.hasNext()) {
				SwipeListLayout layout = (SwipeListLayout) iterator.next();
				if (layout.getStatus()) {
					layout.setStatus(SwipeListLayout.Status.Close, true);
					swipeLayouts.remove(layout);
				}
			}
		}
	}

	protected float getDensity(Context context) {
		DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
		return localDisplayMetrics.density;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public void setSwipeLayouts(Set swipeLayouts) {
		this.swipeLayouts = swipeLayouts;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_delete:
			closeOpenLayouts();
			// The flag is stored under the current account's user name, set to true, before the
			// handler message is sent.
			new AppSettings(context).setFlagByKey(Account.getInstance().getUserName(), true);

			if (handler != null) {
				// Takes a pooled Message through obtain(), where the other listeners in this
				// package construct Message directly. The handler receives what = 1014 with the
				// device.
				Message msg = Message.obtain();
				msg.obj = device;
				msg.what = 1014;
				handler.sendMessage(msg);
			}
			break;
		case R.id.btn_go_free_service:
			Intent intent = new Intent(context, ThirdWebActivity.class);
			
			// The URL is built from the parameter CommonUtils supplies. This launch sets no
			// FLAG_ACTIVITY_NEW_TASK, unlike the other web launches that add it.
			String url = UrlBuilder.getFreeServiceUrl(CommonUtils.getFreeServiceParam());
			intent.putExtra("redirectUrl", url);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
