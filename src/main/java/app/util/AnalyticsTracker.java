/*
 * Sends Firebase Analytics events with a common set of parameters. A lazily created singleton gets
 * the FirebaseAnalytics instance from the application context. Both logging methods add the
 * account fields when an Account exists, and put "-1" into any of the five device and order keys
 * that are missing or empty before sending. logCameraEvent first fills those keys from the camera
 * and its cloud service, and also writes the event name to the log.
 */
package app.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.google.firebase.analytics.FirebaseAnalytics;

import log.Logger2;

public class AnalyticsTracker {
	private static volatile AnalyticsTracker instance;
	/**
	 * This is static but assigned in the constructor, so it is set only once the first getInstance
	 * call builds the instance; the logging methods rely on that call having happened.
	 */
	private static FirebaseAnalytics analytics;

	private AnalyticsTracker() {
		analytics = FirebaseAnalytics.getInstance(ZendevoApplication.getInstance());
	}

	public static AnalyticsTracker getInstance() {
		if (instance == null) {
			instance = new AnalyticsTracker();
		}
		return instance;
	}

	/**
	 * Function	:	非设备相关，传统记录
	 *
	 * @param btnId
	 *            事件名称
	 */
	public void logEvent(String btnId, Bundle bundle) {
		// A null bundle is replaced so callers may pass none; when a bundle is given, the fields
		// below are added to that same bundle.
		if (bundle == null) {
			bundle = new Bundle();
		}
		// 设置一些必传字段
		if (Account.getInstance() != null) {
			bundle.putString("UserID", Account.getInstance().getUserId());
			bundle.putInt("IPCAmount", ActivityStack.activeDevices.size());
			bundle.putString("AppVersion", "4.8.13");
			bundle.putString("Country", Account.getInstance().getCountryCode());
		}

		// 如果设备的信息为空，则默认为-1
		if (TextUtils.isEmpty(bundle.getString("DevicesType"))) {
			bundle.putString("DevicesType", "-1");
		}
		if (TextUtils.isEmpty(bundle.getString("OwnCloudService"))) {
			bundle.putString("OwnCloudService", "-1");
		}
		if (TextUtils.isEmpty(bundle.getString("CycleToPay"))) {
			bundle.putString("CycleToPay", "-1");
		}
		if (TextUtils.isEmpty(bundle.getString("OrderType"))) {
			bundle.putString("OrderType", "-1");
		}
		if (TextUtils.isEmpty(bundle.getString("OrderContent"))) {
			bundle.putString("OrderContent", "-1");
		}

		analytics.logEvent(btnId, bundle);
	}

	/**
	 * Function	:	与设备相关
	 *
	 * @param camera
	 *            设备，可为空
	 */
	public void logCameraEvent(String btnId, Bundle bundle, Camera camera) {
		if (bundle == null) {
			bundle = new Bundle();
		}
		// 设置一些必传字段
		if (Account.getInstance() != null) {
			bundle.putString("UserID", Account.getInstance().getUserId());
			bundle.putInt("IPCAmount", ActivityStack.activeDevices.size());
			bundle.putString("AppVersion", "4.8.13");
			bundle.putString("Country", Account.getInstance().getCountryCode());
		}
		// 如果设备的信息为空，则默认为-1
		if (camera != null) {
			bundle.putString("DevicesType", camera.getProductName());
			// If there is no cloud service record, the four order keys stay as the caller set them
			// and fall back to "-1" below.
			if (camera.getUsingCloudService() != null) {
				bundle.putString("OwnCloudService", camera.getUsingCloudService().getCloudServiceStatus());
				bundle.putString("CycleToPay", camera.getUsingCloudService().getIsRecurring());
				bundle.putString("OrderType", camera.getUsingCloudService().getOrderType());
				bundle.putString("OrderContent", camera.getUsingCloudService().getProductDesc());
			}
		}
		if (TextUtils.isEmpty(bundle.getString("DevicesType"))) {
			bundle.putString("DevicesType", "-1");
		}
		if (TextUtils.isEmpty(bundle.getString("OwnCloudService"))) {
			bundle.putString("OwnCloudService", "-1");
		}
		if (TextUtils.isEmpty(bundle.getString("CycleToPay"))) {
			bundle.putString("CycleToPay", "-1");
		}
		if (TextUtils.isEmpty(bundle.getString("OrderType"))) {
			bundle.putString("OrderType", "-1");
		}
		if (TextUtils.isEmpty(bundle.getString("OrderContent"))) {
			bundle.putString("OrderContent", "-1");
		}
		Logger2.info("", btnId);
		analytics.logEvent(btnId, bundle);
	}
}
