/*
 * Declares the camera and NVR operations the app calls through one SDK facade; no implementation
 * appears here. Nearly every method is void and reports its outcome later through an SdkCallback
 * or, for a few such as syncSystemTime and the siren and alarm-record settings, through a
 * CameraCallback. Callers must therefore not expect data on return. NVR operations take the NVR
 * object itself, while single-camera operations take an int handle, usually with a channel number.
 * discoverNode returns its result directly instead.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.PlaybackSeekArgs;

public interface CameraSdkApi {



	void downloadRecordIvyCancel(final NVR device, final SdkCallback callback);

	/**
	 * Two seek forms exist. This one packs the target into PlaybackSeekArgs, while
	 * seekNvrPlaybackRange passes start, end and offset seconds as separate longs.
	 */
	void seekNvrPlayback(final NVR device, int channelId, PlaybackSeekArgs args,
			final SdkCallback callback);

	void restartNvrPlayback(final NVR device, int channelId, long startTime, long endTime, long resetTime,
			final SdkCallback callback);

	void pauseNvrPlayback(final NVR device, final SdkCallback callback);

	void getIVYLightVisionSwitchModeConfig(final NVR device, int channelId, final SdkCallback callback);



	void formatDisk(final NVR device, int diskId, final SdkCallback callback);

	/**
	 * openNvrPlayback and restartNvrPlayback share the same list of channel, start, end and reset
	 * times. pauseNvrPlayback and resumeNvrPlayback take only the NVR and a callback.
	 * closeNvrPlayback also takes a channel.
	 */
	void openNvrPlayback(final NVR device, int channelId, long startTime, long endTime, long resetTime,
			final SdkCallback callback);


	void setNVRMotionDetectConfig(final NVR device, int channelId, final SdkCallback callback);

	void seekNvrPlaybackRange(final NVR device, int channelId, long startTime, long endTime,
			long offsetSecond, final SdkCallback callback);



	/**
	 * This form is per channel; getNVRProductAllInfoNEW takes only the NVR and no channel.
	 */
	void getNVRChannelProductAllInfo(final NVR device, int channelId, final SdkCallback callback);


	/**
	 * Unlike setNVRMotionDetectConfig and getNVRMotionDetectConfig, the PIR pair takes an int
	 * handle together with an NVRIPCInfo rather than an NVR object.
	 */
	void getMotionPIRDetectConfig(int handle, int channelId, NVRIPCInfo info,
			final SdkCallback callback);


	void searchNvrEvents(final NVR device, long startTime, long endTime, int channelId,
			final SdkCallback callback);

	void getNvrInfo( final NVR device,final SdkCallback callback);

	/**
	 * releaseConnection has two overloads. This one takes no callback, so its outcome is not
	 * reported; the other reports through an SdkCallback.
	 */
	void releaseConnection(Device device);

	void openTalk(int handle, int channel, SdkCallback callback);

	void downloadNvrRecord(final NVR device, int channelId, DownloadRecord record, String path,
			final SdkCallback callback);

	void stopRecord(int handle, int channel, SdkCallback callback);


	void setMotionPIRDetectConfig(int handle,int channelId,NVRIPCInfo info,final SdkCallback callback);

	void startRecord(int handle, int channel, String path, SdkCallback sdkCallback);

	void getSmartTrackingConfig(int handle, int channel, SdkCallback sdkCallback);

	void getDiskConfig(int handle,SdkCallback callback);




	void resetIpcDevice(int handle,int channel,SdkCallback callback);

	void setLedEnable(int handle,int channel,int enable,SdkCallback callback);


	DiscoveryNode discoverNode(String deviceID);

	/**
	 * closeLiveVideo, openLiveVideo, openNvrDiskPlayback and closeNvrDiskPlayback are declared to
	 * throw the checked NotInUIException, so every caller must catch or rethrow it.
	 */
	void closeLiveVideo(int handle,Device device,SdkCallback callback) throws NotInUIException;

	void rebootIpcDevice(int handle,int channel,SdkCallback callback);

	void closeAudio(int handle,int channel,SdkCallback callback);

	void setSirenLinkAgeConfig(int handle,int channel,int enable,CameraCallback callback);

	void setSmartTrackingConfig(int handle,int channel,int enable,SdkCallback callback);

	/**
	 * token is the bind token, a String, whereas the other methods take an int channel here.
	 */
	void setDeviceBindInfo(int handle ,String token,EFosCloudZone cloudZone,CameraCallback callback);

	void syncSystemTime(int handle,CameraCallback callback);

	void openLiveVideo(int handle,int channel,final Device device,final SdkCallback callback) throws NotInUIException;

	void getNVRMotionDetectConfig(final NVR device, final SdkCallback callback);

	void listDevices(final SdkCallback callback);


	void getDevInfo(final Device device, final SdkCallback callback);



	/**
	 * Disk playback has its own open and close pair, separate from openNvrPlayback and
	 * closeNvrPlayback, and it takes no reset time.
	 */
	void openNvrDiskPlayback(final NVR device, int channelId, long startTime, long endTime,
			final SdkCallback callback) throws NotInUIException;

	void getLedEnable(int handle, int channel,SdkCallback sdkCallback);


	void closeNvrPlayback(final NVR device, int channelId,
			final SdkCallback callback);

	void getFlipMirror(final NVR device, int channelId, final SdkCallback callback);

	void setOnlineUpgrade(final NVR device,int channelBits,String url,
			final SdkCallback callback);

	void setNvrLogin(final NVR device,String username,String password,
			final SdkCallback callback) ;

	void setMirror(final NVR device,int channelId,int enableFlag,
			final SdkCallback callback);


	void setFlip(final NVR device,int channelId,int flip,
			final SdkCallback callback);


	void setIVYLightVisionSwitchModeConfig(final NVR device,int channelId,int mode,
			final SdkCallback callback);

	void getIpcDevInfo(final NVR device, int channelId, final SdkCallback callback);

	void releaseConnection(final Device device, final SdkCallback callback);

	void addPushChannel(int handle, String uid, int channel, String pushID, String channelName, SdkCallback callback);

	void closeNvrDiskPlayback(NVR nvr, int channel, SdkCallback cb) throws NotInUIException;

	void setFosPushConfig(int handle, int channel, SdkCallback cb);

	/**
	 * loginNVR and logoutNVR take a generic Device rather than an NVR. logoutNVR has no callback,
	 * so its outcome is not reported.
	 */
	void loginNVR(Device device, SdkCallback cb);

	void getDiskInfo(int handle, SdkCallback cb);

	void getNVRProductAllInfoNEW(NVR nvr, SdkCallback cb);

	void getNvrPlaybackList(NVR nvr, long startTime, long endTime, int channel, SdkCallback cb);

	void setPushServerAndConfig(NVR nvr, SdkCallback cb);

	void closeTalk(int handle, int channel, SdkCallback cb);

	void getSirenLinkAgeConfig(int handle, int channel, CameraCallback cb);

	void openAudio(int handle, int channel, int streamType, SdkCallback cb);

	void queryNvrRecordList(NVR nvr, int channel, long startTime, long endTime, int queryType, SdkCallback cb);

	void logoutNVR(Device device);

	void resumeNvrPlayback(NVR nvr, SdkCallback cb);

	/**
	 * The alarm-record setting travels as one String when set, while the get form returns it only
	 * through the CameraCallback.
	 */
	void setAlarmRecordTimeConfig(int handle, int channel, String alarmRecordConfig, CameraCallback cb);

	void getAlarmRecordTimeConfig(int handle, int channel, CameraCallback cb);

	/**
	 * Each disk setting is passed as its own int here, whereas getDiskConfig delivers them through
	 * the callback.
	 */
	void setDiskConfig(int handle, int diskRewrite, int previewTime, int smartMode, SdkCallback cb);

	void getIpcList(NVR nvr, SdkCallback cb);
}
