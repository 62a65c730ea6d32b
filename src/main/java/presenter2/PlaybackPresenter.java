/*
 * Presenter that turns SD card playback operations on a camera into calls on an
 * SDPlaybackFragmentCallback. Each method calls one method on the sdk field with an anonymous
 * CameraCallback. Success maps to a success callback, and onFailure and onError both map to the
 * same fail callback. Every listener checks callback for null at delivery time, so results that
 * arrive after clearCallback are dropped. closePlayback, queryPlaybackList, queryPlaybackListCount
 * and seekPlayback read callback.isIvyIpc() directly when called, so a callback must be set before
 * calling them. loadSdCardState also reports SD card usage through RequestManager.
 */
package presenter2;

import callback.SDPlaybackFragmentCallback;
import android.text.TextUtils;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.fossdk.sdk.ipc.DevState;
import com.ivyio.sdk.OpenPlaybackArgsType3;
import com.ivyio.sdk.PlaybackVideoInfo;

import request.SdCardStatusRequest;
import network.RequestManager;
import app.util.CommonUtils;

public class PlaybackPresenter {

	/**
	 * All camera operations go through this interface, backed by FosSDKMethodImpl.
	 */
	private com.zendevo.zendevo.common.sdk.CameraSdkApi2 sdk;
	private SDPlaybackFragmentCallback callback;


	public PlaybackPresenter() {
		sdk = new FosSDKMethodImpl();
	}

	public void setCallback(SDPlaybackFragmentCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * Passes false and the callback's isIvyIpc flag to the SDK. Nothing happens for a null camera.
	 */
	public void closePlayback(Camera currCam) {

		if (currCam != null) {
			sdk.closePlaybackVideo(currCam, false, new CameraCallback() {
				@Override
				public void onFailure() {
					if (callback != null) {
						callback.onClosePlayBackVideoFail();
					}
				}

				@Override
				public void onSuccess(Object obj) {
					if (callback != null) {
						callback.onClosePlayBackVideoSucc();
					}
				}

				@Override
				public void onError(Object obj, int errorCode) {
					if (callback != null) {
						callback.onClosePlayBackVideoFail();
					}
				}
			}, callback.isIvyIpc());
		}

	}

	public void clearCallback() {
		this.callback = null;
	}
	
	/**
	 * Silently does nothing when the camera is null or the path is null or empty. recordFileName
	 * is passed on unchecked.
	 */
	public void downloadRecord(Camera currCam, String filePath, String recordFileName) {

		if (currCam != null && !TextUtils.isEmpty(filePath)) {

			sdk.downloadRecord(currCam, filePath, recordFileName, new CameraCallback() {

				@Override
				public void onFailure() {
					if (callback != null) {
						callback.startDownloadFail();
					}
				}

				@Override
				public void onSuccess(Object obj) {
					if (callback != null) {
						callback.startDownloadSuccess();
					}
				}

				@Override
				public void onError(Object obj, int errorCode) {
					if (callback != null) {
						callback.startDownloadFail();
					}
				}
			});
		}
	}

	/**
	 * 取消下载
	 */
	public void cancelDownload(Camera currCam) {

		// Unlike the other methods, this one does not check the camera for null before calling the
		// SDK.
		sdk.downloadRecordCancel(currCam, new CameraCallback() {
			@Override
			public void onFailure() {
				if (callback != null) {
					callback.cancelDownloadFail();
				}
			}

			@Override
			public void onSuccess(Object obj) {
				if (callback != null) {
					callback.cancelDownloadSuccess();
				}
			}

			@Override
			public void onError(Object obj, int errorCode) {
				if (callback != null) {
					callback.cancelDownloadFail();
				}
			}
		});
	}
	
	public void formatSdCard(Camera camera) {
		
		if (camera == null) {
			return;
		}
		log.Logger2.debug("", "formatSDCard currCam.checkHandle()=" + camera.checkHandle());
		// A null CameraCallback is passed, so the format result is never reported to callback.
		sdk.formatSdCard(camera.getHandlerNO(),null);
	}

	/**
	 * All three outcomes call onFirstLoadSDRecord. On success the device state may also raise the
	 * abnormal-card dialog and is reported to the server.
	 */
	public void loadSdCardState(Camera camera) {
		
		if (camera == null) {
			return;
		}
		sdk.getDeviceState(camera, new CameraCallback() {
			@Override
			public void onFailure() {
				if (callback != null) {
					callback.onFirstLoadSDRecord();
				}
			}

			@Override
			public void onSuccess(Object obj) {
				if (callback != null) {
					callback.onFirstLoadSDRecord();
				}

				DevState devState = (DevState)obj;
				
				if (camera == null || devState == null) {
					return;
				}

				// The dialog is shown only for a nonzero sdState with status 0, and only if
				// CommonUtils allows an alert for this camera.
				if (devState.sdState != 0 && devState.status == 0
						&& CommonUtils.shouldAlertSdCardAbnormal(camera)) {
					if (callback != null) {
						callback.showSDCardAbnormalDialog();
					}
				}

				// Empty or null strings leave the size at 0; non-numeric text makes Long.parseLong
				// throw NumberFormatException inside this listener.
				long diskSpareSize = 0;
				if (!TextUtils.isEmpty(devState.sdFreeSpace)) {
					diskSpareSize = Long.parseLong(devState.sdFreeSpace);
				}

				long diskTotalSize = 0;
				if (!TextUtils.isEmpty(devState.sdTotalSpace)) {
					diskTotalSize = Long.parseLong(devState.sdTotalSpace);
				}

				// Used space is total minus free, with both values clamped at 0. Example: total
				// 32000 and free 12000 report 12000 free and 20000 used; total 1000 and free 1500
				// report 1500 free and 0 used.
				SdCardStatusRequest sdCardStatus = new SdCardStatusRequest(camera.getMacAddr(),
						devState.sdState, diskSpareSize > 0 ? diskSpareSize : 0, (diskTotalSize - diskSpareSize) > 0 ?
						(diskTotalSize - diskSpareSize) : 0);

				// Builds a request with no extra argument and queues it on the shared
				// RequestManager.
				RequestManager.getInstance().enqueue(RequestManager.createRequest(null,sdCardStatus).build());

			}

			@Override
			public void onError(Object obj, int errorCode) {
				if (callback != null) {
					callback.onFirstLoadSDRecord();
				}
			}
		});
	}
	
	public void queryPlaybackList(Camera currCam, int nStartYear, int nStartMonth, int nTimePeriod, int nChannelID) {

		if (currCam != null) {

			// isIvyIpc picks between getIvyPlaybackList and getPlaybackList; both listeners handle
			// results the same way.
			if (callback.isIvyIpc()) {
				sdk.getIvyPlaybackList(currCam, nStartYear, nStartMonth, nChannelID, nTimePeriod, new CameraCallback() {

					@Override
					public void onFailure() {
						if (callback != null) {
							callback.onGetPlayBackListFail();
						}
					}

					@Override
					public void onSuccess(Object obj) {

						SDPlayBackInfo sdPlaybackInfo = (SDPlayBackInfo)obj;
						// A null result returns without any callback, so the caller gets neither
						// success nor failure.
						if (sdPlaybackInfo == null) {
							return;
						}

						if (callback != null) {
							callback.onGetPlayBackListSucc(sdPlaybackInfo);
						}
					}

					@Override
					public void onError(Object obj, int errorCode) {
						if (callback != null) {
							callback.onGetPlayBackListFail();
						}
					}
				});
			} else {
				sdk.getPlaybackList(currCam, nStartYear, nStartMonth, nChannelID, nTimePeriod, new CameraCallback() {

					@Override
					public void onFailure() {
						if (callback != null) {
							callback.onGetPlayBackListFail();
						}
					}

					@Override
					public void onSuccess(Object obj) {

						SDPlayBackInfo sdPlaybackInfo = (SDPlayBackInfo)obj;
						if (sdPlaybackInfo == null) {
							return;
						}

						if (callback != null) {
							callback.onGetPlayBackListSucc(sdPlaybackInfo);
						}
					}

					@Override
					public void onError(Object obj, int errorCode) {
						if (callback != null) {
							callback.onGetPlayBackListFail();
						}
					}
				});
			}

		}
	}

	/**
	 * Uses the same list queries but reports only the total record count.
	 */
	public void queryPlaybackListCount(Camera currCam, int nStartYear, int nStartMonth, int nTimePeriod) {
		if (currCam != null) {

			if (callback.isIvyIpc()) {
				sdk.getIvyPlaybackList(currCam, nStartYear, nStartMonth, nTimePeriod, 0, new CameraCallback() {

					@Override
					public void onFailure() {
						if (callback != null) {
							callback.onGetPlayBackListFail();
						}
					}

					@Override
					public void onSuccess(Object obj) {

						SDPlayBackInfo sdPlaybackInfo = (SDPlayBackInfo)obj;
						if (sdPlaybackInfo == null) {
							return;
						}

						if (callback != null) {
							callback.onGetPlayBackListCountSucc(sdPlaybackInfo.getTotalRecordCount());
						}
					}

					@Override
					public void onError(Object obj, int errorCode) {
						if (callback != null) {
							callback.onGetPlayBackListFail();
						}
					}
				});
			} else {
				sdk.getPlaybackList(currCam, nStartYear, nStartMonth, nTimePeriod, 0, new CameraCallback() {

					@Override
					public void onFailure() {
						if (callback != null) {
							callback.onGetPlayBackListFail();
						}
					}

					@Override
					public void onSuccess(Object obj) {

						SDPlayBackInfo sdPlaybackInfo = (SDPlayBackInfo)obj;
						if (sdPlaybackInfo == null) {
							return;
						}

						if (callback != null) {
							callback.onGetPlayBackListCountSucc(sdPlaybackInfo.getTotalRecordCount());
						}
					}

					@Override
					public void onError(Object obj, int errorCode) {
						if (callback != null) {
							callback.onGetPlayBackListFail();
						}
					}
				});
			}
		}
	}

	/**
	 * The H.265 flag picks the open method: openPlaybackVideo with an OpenPlaybackArgsType3
	 * holding the path, or resetPlayBackVideo with the path. filePath is final so the anonymous
	 * listeners can capture it.
	 */
	public void openPlayback(Camera currCam, final String filePath, boolean mvPlaybackVideoAsH265) {
		
		if (currCam != null) {

			if (mvPlaybackVideoAsH265) {
				OpenPlaybackArgsType3 arg = new OpenPlaybackArgsType3();
				arg.filePath = filePath;
				sdk.openPlaybackVideo(currCam, arg, new CameraCallback() {
					@Override
					public void onFailure() {
						if (callback != null) {
							callback.onOpenPlayBackVideoFail(filePath);
						}
					}

					@Override
					public void onSuccess(Object obj) {

						PlaybackVideoInfo info = (PlaybackVideoInfo)obj;

						if (callback != null) {
							// The path is returned with each result so the caller can match it to
							// the file it asked to open.
							callback.onOpenPlayBackVideoSucc(info, filePath);
						}
					}

					@Override
					public void onError(Object obj, int errorCode) {
						if (callback != null) {
							callback.onOpenPlayBackVideoFail(filePath);
						}
					}
				});
			} else {
				sdk.resetPlayBackVideo(currCam, filePath, new CameraCallback() {
					@Override
					public void onFailure() {
						if (callback != null) {
							callback.onOpenPlayBackVideoFail(filePath);
						}
					}

					@Override
					public void onSuccess(Object obj) {

						PlaybackVideoInfo info = (PlaybackVideoInfo)obj;

						if (callback != null) {
							callback.onOpenPlayBackVideoSucc(info, filePath);
						}
					}

					@Override
					public void onError(Object obj, int errorCode) {
						if (callback != null) {
							callback.onOpenPlayBackVideoFail(filePath);
						}
					}
				});
			}

		}
	}

	/**
	 * Passes the time point, the m_codecDs value and the callback's isIvyIpc flag to the SDK seek
	 * call.
	 */
	public void seekPlayback(Camera currCam,long nTimePoint, int m_codecDs) {

		if (currCam != null) {

			sdk.seekSDPlayBackVideo(currCam, nTimePoint,
					m_codecDs , callback.isIvyIpc(), new CameraCallback() {

						@Override
						public void onFailure() {
							if (callback != null) {
								callback.onSeekPlayBackVideoFail();
							}
						}

						@Override
						public void onSuccess(Object obj) {
							if (callback != null) {
								callback.onSeekPlayBackVideoSucc();
							}
						}

						@Override
						public void onError(Object obj, int errorCode) {
							if (callback != null) {
								callback.onSeekPlayBackVideoFail();
							}
						}
					});
		}
	}

	/**
	 * Asks the SDK for the record path by handle number and maps the outcome to the set-SD-card
	 * success or failure dialog.
	 */
	public void setSdCard(Camera currCam) {

		if (currCam == null) {
			return;
		}
		sdk.getRecordPath(currCam.getHandlerNO(), new CameraCallback() {
			@Override
			public void onFailure() {
				if (callback != null) {
					callback.showSetSDcardFailDialog();
				}
			}

			@Override
			public void onSuccess(Object obj) {
				if (callback != null) {
					callback.showSetSDcardSuccDialog();
				}
			}

			@Override
			public void onError(Object obj, int errorCode) {
				if (callback != null) {
					callback.showSetSDcardFailDialog();
				}
			}
		});
	}
}
