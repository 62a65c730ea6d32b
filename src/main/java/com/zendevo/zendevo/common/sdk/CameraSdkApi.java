package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.PlaybackSeekArgs;

/**
 * Results come back asynchronously through SdkCallback or CameraCallback. discoverNode is the only
 * method that returns its result directly.
 */
public interface CameraSdkApi {



	void getNvrDownloadList(final NVR device, final SdkCallback callback);

	void seekNvrPlayback(final NVR device, int channelId, PlaybackSeekArgs args,
			final SdkCallback callback);

	void exportNvrRecord(final NVR device, int id, long startTime, long endTime, long stopTime,
			final SdkCallback callback);

	void getNvrDisks(final NVR device, final SdkCallback callback);

	void getNvrChannelConfig(final NVR device, int channelId, final SdkCallback callback);



	void getNvrChannelSetting(final NVR device, int channelId, final SdkCallback callback);

	void downloadNvrClip(final NVR device, int channelId, long startTime, long endTime, long id,
			final SdkCallback callback);


	void getNvrNetworkInfo(final NVR device, int channelId, final SdkCallback callback);

	void searchNvrRecords(final NVR device, int channelId, long startTime, long endTime,
			long recordType, final SdkCallback callback);



	void getNvrChannelCapability(final NVR device, int channelId, final SdkCallback callback);


	void addNvrIpc(int handle, int channelId, NVRIPCInfo info,
			final SdkCallback callback);


	void searchNvrEvents(final NVR device, long startTime, long endTime, int channelId,
			final SdkCallback callback);

	void getNvrInfo( final NVR device,final SdkCallback callback);

	/**
	 * There is no callback, so completion of the disconnect is not reported to the caller.
	 */
	void disconnectDevice(Device device);

	void getSirenStatus(int handle, int status, SdkCallback callback);

	void downloadNvrRecord(final NVR device, int channelId, DownloadRecord record, String path,
			final SdkCallback callback);

	void getAudioConfig(int handle, int status, SdkCallback callback);


	void setNvrIpcInfo(int handle,int channelId,NVRIPCInfo info,final SdkCallback callback);

	void sendCgiCommand(int i, int j, String s, SdkCallback sdkCallback);

	void setCameraTime(int i, int j, SdkCallback sdkCallback);

	void getDeviceAlias(int index,SdkCallback callback);




	void getMotionConfig(int index,int msgId,SdkCallback callback);

	void setSirenConfig(int index,int msgId,int status,SdkCallback callback);


	/**
	 * This is the only synchronous call here. The node is the return value rather than a callback
	 * argument.
	 */
	DiscoveryNode discoverNode(String ip);

	/**
	 * This can throw the checked NotInUIException, which callers must handle.
	 */
	void queryDevice(int index,Device device,SdkCallback callback) throws NotInUIException;

	void getCameraTime(int index,int msgId,SdkCallback callback);

	void getNetworkConfig(int index,int msgId,SdkCallback callback);

	/**
	 * This reports through CameraCallback, not SdkCallback.
	 */
	void getWifiConfig(int index,int msgId,int status,CameraCallback callback);

	void setWifiConfig(int index,int msid,int status,SdkCallback callback);

	/**
	 * msId is a String here, whereas the other methods take an int message id.
	 */
	void setCloudZone(int index ,String msId,EFosCloudZone cloudZone,CameraCallback callback);

	/**
	 * This reports through CameraCallback, not SdkCallback.
	 */
	void cancelTask(int index,CameraCallback callback);

	/**
	 * This can throw the checked NotInUIException, which callers must handle.
	 */
	void getDeviceIpcInfo(int n,int i,final Device device,final SdkCallback callback) throws NotInUIException;

	void getNvrTime(final NVR device, final SdkCallback callback);

	void listDevices(final SdkCallback callback);


	void getDeviceConfig(final Device device, final SdkCallback callback);



	/**
	 * This can throw the checked NotInUIException, which callers must handle.
	 */
	void getNvrRecordCount(final NVR device, int channelId, long startTime, long endTime,
			final SdkCallback callback) throws NotInUIException;

	void getAudioStatus(int i, int j,SdkCallback sdkCallback);


	void getNvrChannelStatus(final NVR device, int messageId,
			final SdkCallback callback);

	void getNvrStorage(final NVR device, int messageId, final SdkCallback callback);

	void setNvrChannelName(final NVR device,int channelId,String name,
			final SdkCallback callback);

	void setNvrLogin(final NVR device,String username,String password,
			final SdkCallback callback) ;

	void setNvrChannelEnable(final NVR device,int channelId,int enableFlag,
			final SdkCallback callback);


	void setNvrAlarm(final NVR device,int messageId,int type,
			final SdkCallback callback);


	void setNvrChannelOption(final NVR device,int channalId,int noSignalEnable,
			final SdkCallback callback);

	void getNvrAlarm(final NVR device, int messageId, final SdkCallback callback);

	void getDeviceInfo(final Device device, final SdkCallback callback);

	void addPushChannel(int handle, String uid, int channel, String pushID, String channelName, SdkCallback callback);

	void closeNvrDiskPlayback(NVR nvr, int channel, SdkCallback cb) throws NotInUIException;

	void getAlarmConfig(int handle, int channel, SdkCallback cb);

	void getDevInfo(Device device, SdkCallback cb);

	void getDiskInfo(int handle, SdkCallback cb);

	void getNVRStatus(NVR nvr, SdkCallback cb);

	void getNvrPlaybackList(NVR nvr, long startTime, long endTime, int channel, SdkCallback cb);

	void getNvrRecordType(NVR nvr, SdkCallback cb);

	void getPlaybackState(int handle, int channel, SdkCallback cb);

	void getRecordConfig(int handle, int channel, CameraCallback cb);

	void openAudio(int handle, int channel, int streamType, SdkCallback cb);

	void queryNvrRecordList(NVR nvr, int channel, long startTime, long endTime, int queryType, SdkCallback cb);

	void removeDevice(Device device);

	void resumeNvrPlayback(NVR nvr, SdkCallback cb);

	void setAlarmConfig(int handle, int channel, String alarmRecordConfig, CameraCallback cb);

	void setDeviceAlias(int handle, int channel, CameraCallback cb);

	void setDiskConfig(int handle, int diskRewrite, int previewTime, int smartMode, SdkCallback cb);

	void getIpcList(NVR nvr, SdkCallback cb);
}
