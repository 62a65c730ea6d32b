/*
 * Holds the views of one NVR row in the home list and handles taps on it. A delete tap goes to the
 * handler as a message carrying the NVR. A tap on the row root caches the NVR in the application
 * object and opens the live screen. setNvr must be called before a row tap, since that path reads
 * the NVR's share type. The display density is read once in the constructor and kept in a field.
 */
package app.home.list;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.live.ShareNVRLiveVideoActivity;
import com.ivyiot.IvySmart.R;

public class NvrItemHolder implements View.OnClickListener{
	private String tag = "NVRViewHolder";
	public ImageView iconImage;
	public TextView nameText ;
	public TextView statusText;
	public TextView timeText;
	public ImageView coverImage;
	public ImageButton playButton;
	public ImageButton deleteButton;
	public ImageButton pictureButton;
	public TextView infoText ;
	public TextView addressText ;
	public ImageView arrowIcon;
	public View rootView ;
	private Handler handler ;
	private Context context ;
	private float density ;
	private NVR nvr;
	public NvrItemHolder(Context context,Handler handler){
		this.handler = handler;
		this.context = context ;
		// The density is read from the context's resources here, so the context must be usable at
		// construction time, not only at click time.
		density = getDensity(this.context);
	}
	/**
	 * Returns the display scale factor, density = dpi / 160. For example, a 320 dpi screen gives
	 * 2.0.
	 */
	protected float getDensity(Context context) {
		DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
		return localDisplayMetrics.density;
	}

	public void setNvr(NVR nvr){
	    this.nvr = nvr ;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_pic:
			if("US".equals(Account.getInstance().getIpCountry())){
			}
			break;
		case R.id.imgbtn_delete:
			// With a null handler the delete tap does nothing. Otherwise the owner receives the
			// NVR with what = 1013.
			if (handler != null) {
				Message message = new Message();
				message.obj = nvr;
				message.what = 1013;
				handler.sendMessage(message);
			}
			break;
		case R.id.re_root:
			// Each branch repeats this put with the same key and the same object, so the cached
			// value is this NVR in either case.
			ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
			// Every NVR opens the share-specific live screen (the own NVRs' NVRLiveVideoActivity3
			// is not in the project).
			if (ESharedType.SHARED == nvr.getShareType()) {
				ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);

				Intent intent = new Intent(context,ShareNVRLiveVideoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else {
				ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);

				Intent intent = new Intent(context, ShareNVRLiveVideoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
