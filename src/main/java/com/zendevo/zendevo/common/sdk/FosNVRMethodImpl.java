/*
 * Bridges the app's base-station interface to a native NVR SDK. Most methods build a small JSON
 * payload and pass a numeric command with the station's SDK handle to sendRequest. sendRequest
 * runs CommandRunner on the shared background executor and posts the outcome to a main-looper
 * Handler. Login, logout, release, recording and time sync call the station or FosNVRJNI directly
 * on that executor. Discovery runs on the caller's thread. Live video and talk must be started
 * from the main thread and are handed to the IPC client for the station's MAC address. Results
 * reach callers as BaseStationCallback calls posted through the shared Handler.
 */
package com.zendevo.zendevo.common.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.ImageQuality;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.zendevo.zendevo.sdk.basestation.ISyncBaseStationSDKAll;
import com.fossdk.sdk.ipc.DevSystemTime;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.fossdk.sdk.nvr.MotionDetectConfig1;
import com.fossdk.sdk.nvr.NVR_Node;
import com.ivyio.sdk.DiscoveryNode;

import app.util.CommonUtils;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import command.CommandRunner;
import command.SdkResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.UrlBuilder;
import log.Logger2;
import ipc.IpcClientManager;

public class FosNVRMethodImpl implements BaseStationSdkApi
{
	/**
	 * Log tag passed to Logger2 by the recording, time-sync, discovery and factory-state paths.
	 */
	private static final String TAG = "FosNVRMethodImpl";

	/**
	 * Bound to the main looper, so every callback posted through it runs on the UI thread,
	 * whichever thread produced the result.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Runs the command off the UI thread and maps the response: code 0 goes to onSuccess(data),
	 * any other code goes to onFailure(data, code). The null-callback check comes after
	 * CommandRunner.run, so the command is still sent when nobody listens.
	 */
	private void sendRequest(final int handlerNO,final int cmdType,final String json,final BaseStationCallback callback){
		ActivityStack.backgroundExecutor.submit(new Runnable() {
			@Override
			public void run() {
				final SdkResponse response= CommandRunner.run(handlerNO, cmdType, json);
				if(callback==null){
					return;
				}
				if(response.code==0){
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(response.data);
						}
					});
				}else{
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(response.data,response.code);
						}
					});
				}
			}
		});
	}
	/**
	 * Adapts a plain int result from a native or IPC call to the callback contract: 0 posts
	 * onSuccess(null), anything else posts onFailure(null, result). Unlike sendRequest, it does
	 * not switch threads by itself, so callers run it wherever their result arrives.
	 */
	private void postResult(final int result,final BaseStationCallback callback){
		if(callback==null){
			return;
		}
		if(result==0){
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(null);
				}
			});
		}else{
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onFailure(null,result);
				}
			});
		}
	}
	
	@Override
	public void loginStation(final BaseStation station, final BaseStationCallback callback)
	{
		// station.login() blocks, so it runs on the background executor. A non-zero result is
		// reported through onError rather than onFailure, and both outcomes pass the station
		// itself back.
		ActivityStack.backgroundExecutor.submit(new Runnable() {
			@Override
			public void run() {

				final int result = station.login();
				if (callback == null) {
					return;
				}
				if (result == 0) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(station);
						}
					});
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onError(station, result);
						}
					});
				}
			}
		});
		
	}

	@Override
	public void logoutStation(final BaseStation station)
	{
		ActivityStack.backgroundExecutor.submit(new Runnable() {
			@Override
			public void run() {
				// Only a positive SDK handle is logged out; zero or negative means no session, so
				// this only logs. No callback is offered, so callers cannot tell when the logout
				// finished.
				if (station.getSDKHandler()>0)
				{
					Logger2.error("FosNVRMethodImpl", "Logout before baseStationSDKHandler=="+station.getSDKHandler());
					FosSdkJNI.Logout(station.getSDKHandler());
					Logger2.error("FosNVRMethodImpl", "Logout after baseStationSDKHandler=="+station.getSDKHandler());
				}
				else
				{
					Logger2.info(null,"no need to loggout, because _baseStation.getHandlerNO()="+station.getSDKHandler() +" <0,mac="+station.getMacAddr());
				}
			}
		});
	}

	@Override
	public void getDeviceInfo(int handlerNO, BaseStationCallback callback){
		// The channel is fixed at 0 here, whatever station channel the caller has in mind.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", 0);
		sendRequest(handlerNO, 22025, new JSONObject(map).toString(), callback);
	}

	@Override
	public void getSystemInfo(int handlerNO, BaseStationCallback callback){
		sendRequest(handlerNO, 26021, null, callback);
	}

	@Override
	public void getRecordMode(int handlerNO, int channelID, BaseStationCallback callback){
		// Built by string concatenation, so channelID 2 gives {"channel":2}. The same pattern is
		// used by the other single-channel getters below.
		sendRequest(handlerNO, 26075, "{\"channel\":" + channelID + "}", callback);
	}

	public void setRecordMode(int handlerNO, int channel, int mode, int duration, BaseStationCallback callback) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("channel", channel);
			jsonObj.put("mode", mode);
			jsonObj.put("duration", duration);
			// maxDuration is always sent as 300, independent of the duration argument.
			jsonObj.put("maxDuration", 300);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 28033, jsonObj.toString(), callback);
	}

	@Override
	public void getDeviceBatteryStatus(int handlerNO, int channelID, BaseStationCallback callback)
	{
		sendRequest(handlerNO, 26059, "{\"channel\":" + channelID + "}", callback);
	}

	public void getDeviceStatus(int handlerNO, BaseStationCallback callback){
		sendRequest(handlerNO, 34021, null, callback);
	}

	@Override
	public void rebootStation(int handlerNO, BaseStationCallback callback){
		sendRequest(handlerNO, 26023, "", callback);
	}

	@Override
	public void setOsdName(int handlerNO, int channelID, String name, BaseStationCallback callback){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("channel", channelID);
			jsonObj.put("osdType", 3);
			jsonObj.put("dispPos", 0);
			// Flag 2 is Base64.NO_WRAP, so the encoded name carries no line breaks inside the JSON
			// string. getBytes uses the platform default charset, and a null name throws outside
			// the JSONException catch.
			String strResult = Base64.encodeToString(name.getBytes(), 2);
			jsonObj.put("name", strResult);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 24043, jsonObj.toString(), callback);
	}

	@Override
	public void changeCredentials(BaseStation station, String newUser, String newPwd, BaseStationCallback callback){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("usr", station.getUser());
			jsonObj.put("newUsr", newUser);
			jsonObj.put("pwd", station.getPwd());
			jsonObj.put("newPwd", newPwd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(station.getSDKHandler(), 22023, jsonObj.toString(), callback);
	}

	@Override
	public void queryPushInfo(BaseStation station, BaseStationCallback callback){
		// Uses the same command and empty payload as queryPushStatus, so the two return the same
		// kind of response.
		sendRequest(station.getSDKHandler(), 34029, null, callback);
	}

	public void setMaintainConfig(int handlerNo, int date, int hour, int minute,  BaseStationCallback callback){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("date", date);
			jsonObj.put("hour", hour);
			jsonObj.put("minute", minute);
			// Seconds are always sent as 0; callers control only date, hour and minute.
			jsonObj.put("second", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNo, 26049, jsonObj.toString(), callback);
	}

	@Override
	public void syncSystemTime(final int handlerNO, final BaseStationCallback callback)
	{
		// Two steps: read the station's system info first to reuse its dateFormat and ntpServer,
		// then push the phone's local time. A failure or error in the first step is forwarded
		// unchanged with a null payload.
		getSystemInfo(handlerNO, new BaseStationCallback() {
			@Override
			public void onSuccess(final Object o) {
				// A null info object returns silently, so the caller's callback is never invoked
				// in that case.
				if (o == null) {
					return;
				}
				// SetSystemTime blocks for up to 15000 ms, so it is moved off the UI thread, where
				// this onSuccess arrives via the Handler.
				ActivityStack.backgroundExecutor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							// The cast requires getSystemInfo to deliver a JSONObject; a missing
							// dateFormat or ntpServer key raises JSONException and is reported as
							// onFailure(null, 1).
							JSONObject object = (JSONObject) o;
							DevSystemTime systemTime = new DevSystemTime();
							systemTime.timeSource = 1;
							systemTime.dateFormat = object.getInt("dateFormat");
							// Time format follows the phone's 12/24-hour setting: 0 when the phone
							// uses 12-hour display, otherwise 1.
							systemTime.timeFormat = CommonUtils.is12HourFormat() ? 0 : 1;
							systemTime.ntpServer = object.getString("ntpServer");

							String localTimeString = DateUtils.getNowString();

							// Expects six dash-separated numeric fields in year, month, day, hour,
							// minute, second order. Fewer fields or a non-number throw exceptions
							// that the JSONException catch below does not handle.
							String[] timeArray = localTimeString.split("-");
							systemTime.year = Integer.parseInt(timeArray[0]);
							systemTime.mon = Integer.parseInt(timeArray[1]);
							systemTime.day = Integer.parseInt(timeArray[2]);
							systemTime.hour = Integer.parseInt(timeArray[3]);
							systemTime.minute = Integer.parseInt(timeArray[4]);
							systemTime.sec = Integer.parseInt(timeArray[5]);

							TimeZone tz = TimeZone.getDefault();
							boolean isDaylightTime = tz.inDaylightTime(new Date(System.currentTimeMillis()));
							// The zone is sent in seconds with the sign inverted. Example: UTC+8
							// gives a raw offset of 28800000 ms, so offset 28800 and timeZone
							// -28800. If the same zone observes one hour of daylight time,
							// dstValue is 3600, dst becomes 60 minutes and timeZone becomes
							// -32400.
							int offset = tz.getRawOffset() / 1000;
							if (isDaylightTime) {
								int dstValue = tz.getDSTSavings() / 1000;
								systemTime.dst = dstValue / 60;
								// isDst is 0 on both branches; daylight time shows up only through
								// dst and the adjusted timeZone.
								systemTime.isDst = 0;
								systemTime.timeZone = -(offset + dstValue);
							} else {
								systemTime.dst = 0;
								systemTime.isDst = 0;
								systemTime.timeZone = -offset;
							}

							Logger2.debug(TAG, "SetSystemTime start.systemTime=" + systemTime.year + "_" + systemTime.mon + "_"
									+ systemTime.day + "_" + systemTime.hour + "_" + systemTime.minute + "_" + systemTime.sec);
							int result = FosNVRJNI.SetSystemTime(handlerNO, 15000, systemTime);
							Logger2.debug(TAG, "SetSystemTime end.result=" + result);

							// A zero result goes to onSuccess and any other result from
							// SetSystemTime goes to onFailure. A null system info above posts
							// nothing.
							if (result == 0) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										callback.onSuccess(systemTime);
									}
								});
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										callback.onFailure(null, result);
									}
								});
							}
						} catch (JSONException e) {
							e.printStackTrace();
							handler.post(new Runnable() {
								@Override
								public void run() {
									callback.onFailure(null, 1);
								}
							});
						}
					}


				});
			}

			@Override
			public void onFailure(Object o, int result) {
				callback.onFailure(null,result);
			}

			@Override
			public void onError(Object o, int result) {
				callback.onError(null,result);
			}
		});

	}

	@Override
	public void setChannelEnable(int handlerNO, int channelID, int isEnable, BaseStationCallback callback){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("channel", channelID);
			jsonObj.put("isEnable", isEnable);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// isEnable is passed through as given; the caller supplies the int the station expects.
		sendRequest(handlerNO, 26061, jsonObj.toString(), callback);
	}

	@Override
	public void getChannelPower(int handlerNO, int channelID, BaseStationCallback callback){
		sendRequest(handlerNO, 26067, "{\"channel\":" + channelID + "}", callback);
	}

	@Override
	public void getVolume(int handlerNO, int channelID, BaseStationCallback callback){
		sendRequest(handlerNO, 24049, "{\"channel\":" + channelID + "}", callback);
	}

	@Override
	public void deleteIpcChannel(int handlerNO, int channelID, BaseStationCallback callback){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("channel", channelID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 36021, jsonObj.toString(), callback);
	}

	@Override
	public void setChannelAlarm(int handlerNO, int channelID, int isEnable, BaseStationCallback callback){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("channel", channelID);
			jsonObj.put("isEnable", isEnable);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 26065, jsonObj.toString(), callback);
	}

	@Override
	public void setChannelMask(BaseStation station, int channelBit, BaseStationCallback callback){
		// channelBit is sent as a single integer under channelBits, so the caller combines
		// channels before calling.
		sendRequest(station.getSDKHandler(), 34045, "{\"channelBits\":" + channelBit + "}", callback);
	}

	@Override
	public void getAudioEnableState(int handlerNO, int channelID, BaseStationCallback callback){
		sendRequest(handlerNO, 26063, "{\"channel\":" + channelID + "}", callback);
	}

	@Override
	public void startRecord(final int handlerNO, final int channelID, final String path,final BaseStationCallback callback)
	{

		ActivityStack.backgroundExecutor.submit(new Runnable() {
			@Override
			public void run() {
				Logger2.error(TAG, " StartRecord start. \nhandlerNO="+handlerNO+"\npath="+path);
				// Records the given channel to the local path through the native call on the
				// background executor. The final argument is fixed at 1, and the result goes
				// through postResult, so 0 means success.
				int result = FosNVRJNI.StartRecord(handlerNO, channelID, path, 1);
				Logger2.error(TAG, " StartRecord end. result = "+result);
				postResult(result,callback);
			}
		});
	}

	@Override
	public void stopRecord(final int handlerNO, final int channelID,final BaseStationCallback callback)
	{
		ActivityStack.backgroundExecutor.submit(new Runnable() {
			@Override
			public void run() {
				Logger2.error(TAG, "stopRecord start");
				// Stops the recording started by startRecord for the same handle and channel; it
				// has the same threading and result mapping.
				int result=FosNVRJNI.StopRecord(handlerNO, channelID);
				Logger2.error(TAG, "stopRecord end. result="+result);
				postResult(result,callback);
			}
		});
	}

	@Override
	public void setStreamMode(int handlerNO, int channelID, int streamMode, BaseStationCallback callback)
	{
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("channel", channelID);
			jsonObj.put("streamMode", streamMode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Shares its command number with setStreamQuality, which fills streamMode from an
		// ImageQuality instead.
		sendRequest(handlerNO, 24023, jsonObj.toString(), callback);
	}

	@Override
	public void getVideoStreamMode(int handlerNO, int channelID, BaseStationCallback callback)
	{
		sendRequest(handlerNO, 24025, "{\"channel\":" + channelID + "}", callback);
	}

	@Override
	public void setOnlineUpgrade(int handlerNO, String url, BaseStationCallback callback){
		JSONObject jsonObj = new JSONObject();
		try {
			// bitCh is fixed at 0 and no type field is sent. setChannelOnlineUpgrade uses the same
			// command with caller-chosen bits and type 1.
			jsonObj.put("bitCh", 0);
			jsonObj.put("url", url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 26035, jsonObj.toString(), callback);
	}
	@Override
	public void getMainVideoStreamType(int handlerNO, int channelID, BaseStationCallback callback){
		sendRequest(handlerNO, 28035, "{\"channel\":" + channelID + "}", callback);
	}

	@Override
	public void setMotionDetect(int handlerNO, final int channelID, int sensitivity, final int isEnable, final long[] schedule_,
								int alarmType, final MotionDetectConfig1 mdCfg, BaseStationCallback callback)
	{
		// Preconditions: mdCfg must be non-null, schedule_ needs at least 7 entries, and the x, y,
		// width, height and valid arrays of mdCfg need at least 3. Shorter arrays throw outside
		// the JSONException catch.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("channel", channelID);
			jsonObj.put("enable", isEnable);
			jsonObj.put("linkage", mdCfg.linkage);
			jsonObj.put("snapInterval", mdCfg.snapInterval);
			jsonObj.put("alarmType", alarmType);
			// recordTime 10 and ipcAlarmSound 0 are fixed values, not taken from mdCfg.
			jsonObj.put("recordTime",10);
			jsonObj.put("ipcAlarmSound",0);
			jsonObj.put("triggerInterval", mdCfg.triggerInterval);
			JSONArray jsonArray = new JSONArray();
			// One schedule value per slot, 7 in total, copied in index order.
			for (int index = 0; index < 7; index++)
			{
				jsonArray.put(schedule_[index]);
			}
			jsonObj.put("schedule", jsonArray);

			jsonArray = new JSONArray();
			// Always emits exactly three areas. Each one takes its own rectangle and valid flag
			// from mdCfg, but all share the single sensitivity argument.
			for (int i = 0; i < 3; i++)
			{
				JSONObject obj = new JSONObject();
				obj.put("x", mdCfg.x[i]);
				obj.put("y", mdCfg.y[i]);
				obj.put("width", mdCfg.width[i]);
				obj.put("height", mdCfg.height[i]);
				obj.put("sensitivity", sensitivity);
				obj.put("enable", mdCfg.valid[i]);
				jsonArray.put(obj);
			}
			jsonObj.put("area", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 24031, jsonObj.toString(), callback);
	}

	@Override
	public void setVolume(int handlerNO, int channelID, int volume, BaseStationCallback callback){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("channel", channelID);
			jsonObj.put("volume", volume);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 24047, jsonObj.toString(), callback);
	}

	@Override
	public void setNightVisionMode(BaseStation station, int channelID, int onoff, int mode,BaseStationCallback callback)
	{
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("channel", channelID);
			jsonObj.put("mode", mode);
			jsonObj.put("onoff", onoff);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(station.getSDKHandler(), 24053, jsonObj.toString(), callback);
	}
	@Override
	public void getPowerFrequency(int handlerNO, int channelID,BaseStationCallback callback){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", channelID);
		sendRequest(handlerNO, 24041, new JSONObject(map).toString(), callback);
	}

	public void setFlip(BaseStation station, int channel, int flip, BaseStationCallback callback){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", channel);
		map.put("flip", flip);
		// Sends only channel and flip under its command; setMirror below uses the same command
		// number with a mirror field instead.
		sendRequest(station.getSDKHandler(), 24035, new JSONObject(map).toString(), callback);
	}

	public void setMirror(BaseStation station, int channel, int mirror, BaseStationCallback callback){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", channel);
		map.put("mirror", mirror);
		sendRequest(station.getSDKHandler(), 24035, new JSONObject(map).toString(), callback);
	}

	public void setStreamQuality(int handlerNO, int channel, int type, ImageQuality level, BaseStationCallback callback){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", channel);
		// Only level.resolution is sent as streamMode; the type argument does not appear in the
		// payload.
		map.put("streamMode", level.resolution);
		sendRequest(handlerNO, 24023, new JSONObject(map).toString(), callback);
	}

	@Override
	public void setAudioEnableState(int handlerNO, int channel, int enable, BaseStationCallback callback){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("channel", channel);
			jsonObj.put("isEnable", enable);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 26073, jsonObj.toString(), callback);
	}

	@Override
	public void getNightVisionMode(BaseStation station, int channel, BaseStationCallback callback){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", channel);
		sendRequest(station.getSDKHandler(), 24055, new JSONObject(map).toString(), callback);
	}

	public void getFlipMirror(BaseStation station, int channel, BaseStationCallback callback){
		String json = "{\"channel\":" + channel + "}";
		sendRequest(station.getSDKHandler(), 24037, json, callback);
	}

	@Override
	public void getMotionState(int handlerNO, int channel, BaseStationCallback callback){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", channel);
		sendRequest(handlerNO, 24033, new JSONObject(map).toString(), callback);
	}

	@Override
	public void setPushService(int handlerNO, int enable, BaseStationCallback callback){
		JSONObject jsonObj = new JSONObject();
		try {
			// isEnable is always 1; the enable argument controls only richMediaEnable.
			jsonObj.put("isEnable", 1);
			jsonObj.put("pushServer", 255);
			jsonObj.put("fosTag", Account.getInstance().getUserTag());
			jsonObj.put("richMediaEnable", enable);
			jsonObj.put("richMediaType",1);
			// The push server host depends on whether the current zone equals the global zone;
			// both branches send the same UrlBuilder.port.
			if(UrlBuilder.currentZone.equals(UrlBuilder.globalZone)){
				jsonObj.put("server", "https://api.camera-global.example");
				jsonObj.put("port", UrlBuilder.port);
			}else{
				jsonObj.put("server", "https://api.camera-cn.example");
				jsonObj.put("port", UrlBuilder.port);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 34019, jsonObj.toString(), callback);
	}

	@Override
	public void setChannelOnlineUpgrade(int handlerNO, String url, int channelBits, BaseStationCallback callback){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("bitCh", channelBits);
			jsonObj.put("url", url);
			jsonObj.put("type", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Same command as setOnlineUpgrade, but the caller picks the target channels through bitCh
		// and type is set to 1.
		sendRequest(handlerNO, 26035, jsonObj.toString(), callback);
	}

	@Override
	public void addPushChannel(BaseStation station, int channelSvrNum, int channelBit, String accessToken,String streamId,BaseStationCallback callback){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("channelSvrNum", channelSvrNum);
			jsonObj.put("channelSvrEnableBits", channelBit);
			jsonObj.put("isEnable", 1);
			jsonObj.put("iProperty", 5);
			jsonObj.put("isEnableAudio", 1);
			jsonObj.put("szStreamId", streamId);
			jsonObj.put("isMainStream", 1);
			// szPublishToken and szGuid are fixed strings rather than caller values.
			jsonObj.put("szPublishToken", "1");
			jsonObj.put("szGuid", "1");
			jsonObj.put("szDevId", station.getMacAddr());
			jsonObj.put("szAccessToken", accessToken);
			if(UrlBuilder.currentZone.equals(UrlBuilder.globalZone)){
				// The portal is the zone's host joined to the port with a colon, so port 443 gives
				// the host followed by ":443".
				jsonObj.put("szPortal", "https://api.camera-global.example:" + UrlBuilder.port);
			}else{
				jsonObj.put("szPortal", "https://api.camera-cn.example:" + UrlBuilder.port);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(station.getSDKHandler(), 34027, jsonObj.toString(), callback);
	}

	public void queryPushStatus(BaseStation station, BaseStationCallback callback){
		sendRequest(station.getSDKHandler(), 34029, null, callback);
	}

	@Override
	public void getFactoryState(final int handlerNo, BaseStationCallback callback)
	{
		ActivityStack.backgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				Logger2.debug(TAG, "getFactorystate start.");
				// Uses a CGI command through CgiUtils rather than CommandRunner. The reply counts
				// as success only when it is non-null and carries a non-null result field.
				JSONObject object = CgiUtils.sendCgi(handlerNo, "getFactorystate", null);
				if (object != null)
				{
					Logger2.debug(TAG, "getFactorystate result=" + object.toString());
					try {
						 if (!object.isNull("result"))
						{
							final String result = object.getString("result");
							handler.post(new Runnable() {
								@Override
								public void run() {
									// The early return stops the shared failure post below from
									// also firing after a success.
									callback.onSuccess(result);
								}
							});
							 return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Reached for a null reply, a missing or null result field, or an exception, and
				// always reports code 1 with no payload.
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onFailure(null,1);
					}
				});
			}
		});
	}

	@Override
	public void setPowerFrequency(int handlerNO, int mode, int channel, BaseStationCallback callback)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", channel);
		map.put("mode", mode);
		// Argument order differs from the getter: mode comes before channel in the signature,
		// though both end up as named JSON fields.
		sendRequest(handlerNO, 24039, new JSONObject(map).toString(), callback);
	}

	public void setSwitch(int handlerNO,int onoff,BaseStationCallback callback)
	{
		// onoff is sent under the key switch via string concatenation, so 1 gives {"switch":1}.
		sendRequest(handlerNO,26057,"{\"switch\":"+onoff+"}",callback);
	}

	public void getQuietUpgradeConfig(int handlerNO,BaseStationCallback callback){
		sendRequest(handlerNO,26055,null,callback);
	}

	@Override
	public void setAccessPortal(int handlerNO,String TagID,int enable,String scrPortal,BaseStationCallback callback){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("portal", scrPortal);
			jsonObj.put("userId", TagID);
			jsonObj.put("enable", enable);
			// The schedule fields are fixed at date 1, hour 2, minute 0 and second 0; only portal,
			// userId and enable vary.
			jsonObj.put("date", 1);
			jsonObj.put("hour", 2);
			jsonObj.put("minute", 0);
			jsonObj.put("second", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 26053, jsonObj.toString(), callback);
	}
	public void getMaintainConfig(int handlerNO,BaseStationCallback callback){
		sendRequest(handlerNO, 26051, null, callback);
	}
	/**
	 * Unlike the other methods, discovery runs synchronously on the calling thread; only the
	 * listener notification is posted to the main thread.
	 */
	@Override
	public void discoverNvrs(int timeOut, final ISyncBaseStationSDKAll listener)
	{
		// The native search fills at most the 50 slots offered, and its return value bounds the
		// loop below.
		DiscoveryNode nodes[] = new DiscoveryNode[50];
		Logger2.error(TAG, "FosNVRJNI.Discovery before");
		int searchCameraCount = FosNVRJNI.Discovery(nodes, nodes.length);

		List<NVR_Node> discoveryNodes = new ArrayList<NVR_Node>();

		// Only nodes of type 1002 are kept. A zero or negative count leaves the list empty, and
		// the listener still gets code 0 with zero nodes.
		for (int i = 0; i < searchCameraCount; ++i)
		{
			DiscoveryNode niNode = nodes[i];
			if (niNode.type == 1002)
			{ // nvr
				NVR_Node nvrNode = new NVR_Node();
				nvrNode.mac = niNode.mac;
				nvrNode.name = niNode.name;
				nvrNode.ip = niNode.ip;
				nvrNode.mask = niNode.mask;
				// Fields the discovery node does not provide are filled with defaults: an empty
				// gateway and DHCP off.
				nvrNode.gateway = "";
				nvrNode.dns = niNode.dns;
				nvrNode.type = niNode.type;
				// The discovered port serves as both control and media port, and one version
				// string fills both version fields.
				nvrNode.port = nvrNode.mediaPort = niNode.port;
				nvrNode.app_ver = nvrNode.sys_ver = niNode.version;
				nvrNode.dhcp_enabled = 0;
				nvrNode.uid = niNode.uid;
				discoveryNodes.add(nvrNode);
			}
		}

		int nvrNodesSize = discoveryNodes.size();
		// Copied into a fixed array so the posted Runnable gets a final, stable snapshot.
		final NVR_Node[] baseStationNodes = new NVR_Node[nvrNodesSize];
		discoveryNodes.toArray(baseStationNodes);
		Logger2.error(TAG, "FosNVRJNI.Discovery after. " + searchCameraCount + " devices discovered, " + nvrNodesSize + " BaseStation discovered.");
		if(listener!=null){
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onDiscovery(0, baseStationNodes.length, baseStationNodes);
				}
			});
		}
	}

	@Override
	public void openLiveVideo(final int handlerNO, final int channel, int mainSub, int isAudio, int channelCount, final BaseStation station,final BaseStationCallback callback)throws NotInUIException
	{
		// Must be called on the UI thread; from any other thread it throws before touching the IPC
		// client.
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			throw new NotInUIException("use openLiveVideo must in UI Thread");
		}
		// Delegates to the IPC client registered for the station's MAC address. The result arrives
		// through onOpenVideo and is reposted to the main thread.
		IpcClientManager.getClient(station.getMacAddr()).openLiveVideo(handlerNO, channel, mainSub, isAudio, channelCount,station, new ISyncIPCSDKAll() {
			@Override
			public void onOpenVideo(final Integer paramInt) {
				super.onOpenVideo(paramInt);
				if(callback !=null){
					// Result mapping: 0 or 15 goes to onSuccess with the code, 1 goes to onFailure
					// with the station, and any other value goes to onError with the station.
					if(paramInt==0||paramInt==15){
						handler.post(new Runnable() {
							@Override
							public void run() {
								callback.onSuccess(paramInt);
							}
						});
					}else if(paramInt==1){
						handler.post(new Runnable() {
							@Override
							public void run() {
								callback.onFailure(station,paramInt);
							}
						});
					}else{
						handler.post(new Runnable() {
							@Override
							public void run() {
								callback.onError(station,paramInt);
							}
						});
					}

				}
			}
		});
	}


	@Override
	public void closeLiveVideo(final int handlerNO,final BaseStation station, final BaseStationCallback callback) throws NotInUIException {
		Logger2.debug(TAG, "FosNVRMethodImpl-------------------->>>>>closeLiveVideo");
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new NotInUIException("use closeLiveVideo must in UI Thread");
		}
		// Same main-thread rule as openLiveVideo; the close result goes through postResult, so
		// only 0 counts as success.
		IpcClientManager.getClient(station.getMacAddr()).closeLiveVideo(handlerNO, station, new ISyncIPCSDKAll() {
			@Override
			public void onCloseVideo(Integer paramInt) {
				super.onCloseVideo(paramInt);
				postResult(paramInt,callback);
			}
		});
	}
	@Override
	public void openTalk(BaseStation probeBaseStation, int handlerNO,final BaseStationCallback callback) throws NotInUIException
	{

		// Must be called on the UI thread; the outer check throws to the caller, while the try
		// block below only logs a NotInUIException raised inside the client.
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			throw new NotInUIException("use openTalk must in UI Thread");
		}

		try
		{
			// The talk result arrives through onOpenTalk and goes through postResult, so 0 means
			// success and anything else is a failure with a null payload.
			IpcClientManager.getClient(probeBaseStation.getMacAddr()).openTalk(probeBaseStation, handlerNO, new ISyncIPCSDKAll() {
				@Override
				public void onOpenTalk(Integer paramInt) {
					super.onOpenTalk(paramInt);
					postResult(paramInt,callback);
				}
			});
		}
		catch (NotInUIException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void closeTalk(BaseStation probeBaseStation, int handlerNO,final BaseStationCallback callback) throws NotInUIException
	{
		// Mirrors openTalk: UI thread required, and the close result goes through postResult.
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			throw new NotInUIException("use closeTalk must in UI Thread");
		}

		try
		{
			IpcClientManager.getClient(probeBaseStation.getMacAddr()).closeTalk(probeBaseStation, handlerNO, new ISyncIPCSDKAll() {
				@Override
				public void onCloseTalk(Integer paramInt) {
					super.onCloseTalk(paramInt);
					postResult(paramInt,callback);
				}
			});
		}
		catch (NotInUIException e)
		{
			e.printStackTrace();
		}
	}


	@Override
	public void releaseStation(final BaseStation station)
	{
		// station.release() runs on the background executor with no callback, so callers cannot
		// tell when it has finished.
		ActivityStack.backgroundExecutor.submit(new Runnable() {
			@Override
			public void run() {

				station.release();
			}
		});
	}

}
