/*
 * Dialog anchored at the bottom of the screen that lists playback speeds from 8x down to 1x for a
 * camera. The current speed string decides which row is highlighted, through the adapter. Tapping
 * a row turns its label into a zero-based value, sends that value to the camera SDK and dismisses
 * the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.ArrayList;

/**
 * 
 * Description:倍速选择弹窗
 * 
 *
 */
public class VideoSpeedDialog extends Dialog {
	public TextView cancelButton;

	private View rootView;

	Camera camera;

	String selectedSpeed;
	SpeedAdapter adapter;
	public ListView listView;

	private ArrayList speedItems = new ArrayList();

	public VideoSpeedDialog(Context context, int resoureId, Camera camera, String speed) {
		super(context, resoureId);
		this.camera = camera;
		this.selectedSpeed = speed;

		rootView = View.inflate(getContext(), R.layout.video_double_speed_dialog, null);
		float dense = CommonUtils.getDensity(getContext());
		setContentView(rootView);
		// The ButterKnife binding runs against the inflated root before initViews looks up its
		// views by id.
		ButterKnife.bind(this, rootView);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The width is the screen width less 30 density units, e.g. 1080 − 30 × 3.0 = 990 px.
		attributes.width = (int) (ActivityStack.screenWidth - 30 * dense);
		window.setGravity(Gravity.BOTTOM); // 设置显示位置
		window.setAttributes(attributes);
		initViews();
	}

	private void initViews() {
		cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
		listView = (ListView) rootView.findViewById(R.id.listview);
		// Items are added in descending order, so position 0 is "8x" and position 7 is "1x".
		for (int i = 8; i >= 1; i--) {
			CommentInfo info = new CommentInfo();
			info.setName(i + "x");
			speedItems.add(info);
		}
		adapter = new SpeedAdapter(getContext(), speedItems);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The trailing x is removed and one is subtracted, e.g. "3x" gives 2 and "1x"
				// gives 0. That value is what setVideoSource receives.
				int speed = Integer
						.parseInt((((CommentInfo) speedItems.get(position)).getName().replace("x", ""))) - 1;
				setSpeed(camera, speed);
				dismiss();
			}
		});

		listView.setAdapter(adapter);
		// This needs a non-null speed. A speed such as "2x" matches that row, while an unmatched
		// string leaves every row unselected.
		adapter.selectByName(selectedSpeed);

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	/**
	 * 设置播放速度
	 * @param camera
	 * @param speed
	 */
	public void setSpeed(final Camera camera, final int speed) {
		// With no camera nothing is sent. Otherwise a new SDK helper is created for this call and
		// sends the speed together with the camera's handler number.
		if (null == camera) {
			return;
		}
		FosSDKMethodImpl fosSDKMethodImpl = new FosSDKMethodImpl();
		fosSDKMethodImpl.setVideoSource(camera.getHandlerNO(), speed, new CameraCallback() {

			@Override
			public void onFailure() {
		
			}

			@Override
			public void onSuccess(Object paramObject) {
			
			}

			@Override
			public void onError(Object paramObject, int paramInt) {
			

			}
		});
	}

}
