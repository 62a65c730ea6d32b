/*
 * Builds a mobile data subscription dialog anchored at the bottom of the screen from bound card
 * details. Both constructors inflate the same layout and size the window to the screen width less
 * a margin. They wire a recharge button that opens an in-app web page at the card's platform
 * address, or shows a toast if there is none, and a close button that dismisses. The first
 * constructor shows fixed tip text with the third tip made visible. The second works out a display
 * state from the card, fills the tips for that state, and its close button can store a per-camera
 * setting. Window attributes are changed first and applied at the end.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import prefs.AppSettings;

public class Subscription4gDialog extends Dialog {
	private View contentView;
	private Button rechargeButton;
	BindCardInfo cardInfo;
	Camera camera;
	private ImageView closeButton;
	private TextView expiresTip1;
	private TextView expiresTip2;
	private TextView expiresTip3;


	public Subscription4gDialog(final Activity activity, int resId, final BindCardInfo cardInfo) {
		super(activity, resId);
		this.cardInfo = cardInfo;
		float dense = CommonUtils.getDensity(getContext());
		// Touches outside the window do not dismiss it.
		setCanceledOnTouchOutside(false);
		contentView = View.inflate(getContext(),
				R.layout.device_4g_subscription_expires_dialog, null);
		setContentView(contentView);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Multiplication binds first, so 40 density units in pixels are taken from the screen
		// width, e.g. 1080 − 40 × 3.0 = 960 px. The value only takes effect when setAttributes
		// runs near the end.
		attributes.width = (int) (ActivityStack.screenWidth -40 * dense);
		rechargeButton = (Button) contentView.findViewById(R.id.recharge_now);
		rechargeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The platform address is read at click time, so it reflects the card object's
				// state when the button is pressed.
				if (cardInfo != null
						&& !TextUtils.isEmpty(cardInfo.getPlatformUrl())) {
					Map<String, Object> bundle = new HashMap<String, Object>();
					bundle.put("extar_third_web_tittle", ZendevoApplication
							.getInstance().getString(R.string.s_traffic_query));
					bundle.put("redirectUrl", cardInfo.getPlatformUrl());
					ActivityNavigator.startActivity(activity,
							ThirdWebActivity.class, false, bundle);
	
				} else {
					ToastUtil.showCenterToast(R.string.s_traffic_card_is_not_exists);
				}
			}
		});
		 closeButton=(ImageView) contentView.findViewById(com.meishu.sdk.R.id.close);
		 closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				dismiss();
			}
		});
		expiresTip1 = (TextView) contentView.findViewById(R.id.subscription_expires_tip1);
		expiresTip2 = (TextView) contentView.findViewById(R.id.subscription_expires_tip2);
		expiresTip3=(TextView) contentView.findViewById(R.id.subscription_expires_tip3);
		expiresTip3.setVisibility(View.VISIBLE);
		// The first tip is formatted with the fixed argument "20". The other two tips get a bullet
		// prefix.
		expiresTip1.setText(getContext().getResources().getString(
				R.string.s_4g_traffic_remain_tip, "20"));
		expiresTip2
				.setText("\u2022 "
						+ activity.getString(R.string.s_4g_traffic_remain_tip1));
		expiresTip3
				.setText("\u2022 "
						+ activity.getString(R.string.s_4g_traffic_remain_tip2));
		window.setGravity(Gravity.BOTTOM); // 设置显示位置
		window.setAttributes(attributes);
		getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
	}

	public Subscription4gDialog(Activity activity, int resId,
			BindCardInfo cardInfo, Camera camera) {
		super(activity, resId);
		this.cardInfo = cardInfo;
		this.camera = camera;
		float dense = CommonUtils.getDensity(getContext());
		setCanceledOnTouchOutside(false);
		contentView = View.inflate(getContext(),
				R.layout.device_4g_subscription_expires_dialog, null);
		setContentView(contentView);
		Window window = getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.width = (int) (ActivityStack.screenWidth -40 * dense);
		rechargeButton = (Button) contentView.findViewById(R.id.recharge_now);
		rechargeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (cardInfo != null
						&& !TextUtils.isEmpty(cardInfo.getPlatformUrl())) {
					Map<String, Object> bundle = new HashMap<String, Object>();
					bundle.put("extar_third_web_tittle", ZendevoApplication
							.getInstance().getString(R.string.s_traffic_query));
					bundle.put("redirectUrl", cardInfo.getPlatformUrl());
					ActivityNavigator.startActivity(activity,
							ThirdWebActivity.class, false, bundle);
	
				} else {
					ToastUtil.showCenterToast(R.string.s_traffic_card_is_not_exists);
				}
			}
		});
		 closeButton=(ImageView) contentView.findViewById(com.meishu.sdk.R.id.close);
		 // The settings object is created once here and captured by the close listener.
		 AppSettings settings=new AppSettings(ZendevoApplication.getInstance());
		 closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				// The flag is stored under the camera's MAC address only for a new SIM whose
				// experience package state is not 2, and only when a camera was given. Otherwise
				// close just dismisses.
				if(cardInfo!=null&&cardInfo.isNewSimCard()&&cardInfo.getExperiencePackageState()!=2&&camera!=null){
					settings.setFourGTrafficExperienceClose(camera.getMacAddr(), true);
				}
				dismiss();
			}
		});
		expiresTip1 = (TextView) contentView.findViewById(R.id.subscription_expires_tip1);
		expiresTip2 = (TextView) contentView.findViewById(R.id.subscription_expires_tip2);
		expiresTip3=(TextView) contentView.findViewById(R.id.subscription_expires_tip3); 
		// With no card, the tips keep the layout's own text and the third tip's visibility is left
		// as the layout sets it.
		if (cardInfo != null
				) {

			// The state is chosen as follows. A new SIM with package state 2 gives 5, and any
			// other new SIM gives 4. For other cards, a positive countdown gives 2 when expire
			// days is 1 and gives 1 for any other day count, while a countdown of zero or less
			// gives 3. For example, an old card with countdown 5 and 3 expire days yields state 1.
			int dataState = 0; // 未过期
			if(cardInfo.isNewSimCard()){
				if(cardInfo.getExperiencePackageState()==2){
					dataState=5; // 新卡流量用完
				}else {
					dataState=4; //新卡
				}
		
			}else {
				if (cardInfo.getExpirationCountdown() > 0) {
					if (cardInfo.getExpireDays() == 1) {
						dataState = 2; // 将在1天后到期
					} else {
						dataState = 1; // 将在(N大于1)天后到期
					}

				} else {
					dataState = 3; // 已经用完
				}
			}
 
			switch (dataState) {
			case 1:
				// 将在N天后到期
				String dayUnit = "";
				// State 1 is only reached when expire days is not 1, so the plural unit is picked
				// here. For example, 3 days formats with "3" and the plural string.
				if (cardInfo.getExpireDays() == 1) {
					dayUnit = ZendevoApplication.getInstance().getString(
							R.string.s_day);
				} else {
					dayUnit = ZendevoApplication.getInstance().getString(
							R.string.s_days);
				}
				expiresTip1.setText(getContext().getResources().getString(
						R.string.s_data_expired_day_ago,
						cardInfo.getExpireDays() + "", dayUnit));
				expiresTip2.setText(R.string.s_data_expired_tip1);
				break;
			case 2:
				// 将在1天后到期
				dayUnit = "";
				// State 2 requires expire days to equal 1, so the singular unit is picked and the
				// text is formatted with "1".
				if (cardInfo.getExpireDays() == 1) {
					dayUnit = ZendevoApplication.getInstance().getString(
							R.string.s_day);
				} else {
					dayUnit = ZendevoApplication.getInstance().getString(
							R.string.s_days);
				}
				expiresTip1.setText(getContext().getResources().getString(
						R.string.s_data_expired_day_ago,
						cardInfo.getExpireDays() + "", dayUnit));
				expiresTip2.setText(R.string.s_data_expired_tip1);
				break;
			case 3:
				// 4g流量用完
				expiresTip1
						.setText(activity.getString(R.string.s_data_usage_exhausted));
				expiresTip2
						.setText("\u2022 "
								+ activity.getString(R.string.s_data_expired_tip2));
				break;
			
			case 4:
				// In this constructor, only this state shows the third tip.
				expiresTip3.setVisibility(View.VISIBLE);
				expiresTip1
				.setText(activity.getString(R.string.s_traffic_recharge_plan_title));
				expiresTip2
				.setText("\u2022 "
				+ activity.getString(R.string.s_traffic_recharge_plan_tip));
				expiresTip3
				.setText("\u2022 "
				+ activity.getString(R.string.s_traffic_recharge_plan_tip1));
				break;
			case 5:
				expiresTip1
						.setText(activity.getString(R.string.s_data_usage_exhausted));
				expiresTip2.setText(R.string.s_data_expired_tip2);
				break;
			default:
				break;
			}

		}

		window.setGravity(Gravity.BOTTOM); // 设置显示位置
		window.setAttributes(attributes);
		getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
	
	}
}
