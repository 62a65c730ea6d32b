/*
 * Handles taps on the hotspot row of the home list. One view opens the already-connected hotspot
 * screen, and the delete icon opens a confirmation dialog. Confirming removes the stored hotspot
 * files and the hotspot setting, then sends the device to the handler. The device comes from
 * setDevice and may be null.
 */
package app.home.list;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.module.add.hotspot.HotSpotAlreadyConnectActivity;
import com.ivyiot.IvySmart.R;

import app.util.FileUtils;
import prefs.AppSettings;

public class HotSpotClickListener implements View.OnClickListener {
	private Context context;
	private Handler handler;
	public Device device;
	public View connectView ;
	public TextView statusText ;
	public ImageView hotSpotIcon ;
	public ImageView deleteIcon ;
	
	public HotSpotClickListener(Context context,Handler handler){
		this.context = context ;
		this.handler = handler ;
	}
	
	public void setDevice(Device device){
		this.device = device ;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_hotspot_to_connect:
			//连接热点
			Intent intent = new Intent(context,HotSpotAlreadyConnectActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			break;
		case R.id.iv_hot_spot_delete:
			//删除热点
			showDeleteConfirm();
			break;
		default:
			break;
		}
	}
	
	private void showDeleteConfirm() {
		// The texts are set after show(). The layout must hold all three ids, or findViewById
		// returns null and the setText calls fail.
		final Dialog dialog = new Dialog(context, R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_dialog);
		dialog.show();
		TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);

		TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
		TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
		delete_ok.setText(R.string.s_delete);
		delete_cancel.setText(R.string.s_cancel);
		tv_delete_title.setText(R.string.s_delete_device_tip);
		// Dismisses first, then clears the local hotspot data only when a device is bound. The
		// message with what = 1015 is still sent when device is null, and then it carries null.
		delete_ok.setOnClickListener((v)-> {
		    dialog.dismiss();
	        if (device != null) {
	            FileUtils.deleteHotspotFiles();
	            AppSettings prefs = new AppSettings(ZendevoApplication.getInstance());
	            prefs.setHotSpot("");
	        }
	        if (handler != null) {
	            Message message = new Message();
	            message.obj = device;
	            message.what = 1015;
	            handler.sendMessage(message);
	        }
		});
		// Cancel only dismisses the dialog: nothing is deleted and no message is sent.
		delete_cancel.setOnClickListener((v)->{dialog.dismiss();});

	}
}
