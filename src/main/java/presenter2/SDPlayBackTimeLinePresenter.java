/*
 * Forwards playback-screen actions to a camera SDK and reports each asynchronous result back to a
 * single attached view callback. Each method builds its SDK arguments and picks an SDK entry
 * point, based either on the device kind or on flags from the caller. Most methods also pass an
 * anonymous CameraCallback whose three outcomes map onto matching success or failure methods of
 * the view. The view reference is the only per-instance state: setView must come first, and after
 * detachView every late callback finds it null and drops its result. The static seeking flag is
 * shared by all instances.
 */
package presenter2;

import android.text.TextUtils;

import app.util.CommonUtils;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.fossdk.sdk.ipc.DevState;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.OpenPlaybackArgsType0;
import com.ivyio.sdk.OpenPlaybackArgsType3;
import com.ivyio.sdk.PlaybackVideoInfo;
import log.Logger2;
import request.SdCardStatusRequest;
import network.RequestManager;
import callback.SDPlaybackFragmentCallback;

/**
 * Holds no camera state of its own, since every call takes the target Camera as an argument, so
 * one presenter can serve whichever camera the caller passes.
 */
public class SDPlayBackTimeLinePresenter {

	/**
	 * Receives every result; it is null until setView and again after detachView. Each callback
	 * checks it before use, so results arriving while detached are discarded.
	 */
	private SDPlaybackFragmentCallback view;

	/**
	 * Created with the presenter, so each instance has its own FosSDKMethodImpl; every SDK call
	 * below goes through it.
	 */
	private CameraSdkApi2 sdk = new FosSDKMethodImpl();

	/**
	 * Static, so one value is shared by every presenter; seekPlayBackVideo sets it true and no
	 * method here sets it back to false.
	 */
	public static boolean seeking = false;

	/**
	 * Call before any request whose result the view needs; a request sent while the view is null
	 * still runs, but its outcome is dropped.
	 */
	public void setView(SDPlaybackFragmentCallback view){
		this.view = view;
	}

	// 关闭当前正在进行的设备回放
	public void closePlayBack(final Camera currCam) {
		// A null camera returns without calling the SDK, so no close callback fires; onError and
		// onFailure both map to the same view failure method.
		if(null == currCam){
			return;
		}
		
		boolean isIvyIpc = CommonUtils.isIvyIpc(currCam);
		Logger2.debug("", "closePlayBackVideo isIvyIpc=" + isIvyIpc);
		
		// The device kind computed above is handed to the SDK along with the callback, and the
		// second argument is fixed at false.
		sdk.closePlaybackVideo(currCam, false, new CameraCallback() {
			@Override
			public void onError(Object obj, int errorCode) {
				if (null != view) {
					Logger2.debug("", "closePlayBackVideo LoginError=");
					view.onClosePlayBackVideoFail();
				}
			}

			@Override
			public void onSuccess(Object obj) {
				if (null != view) {
					Logger2.debug("", "closePlayBackVideo succ=");
					view.onClosePlayBackVideoSucc();
				}
			}

			@Override
			public void onFailure() {
				if (null != view) {
					Logger2.debug("", "closePlayBackVideo fail=");
					view.onClosePlayBackVideoFail();
				}
			}
		},isIvyIpc);
	}

	/**
	 * Pending SDK calls are not cancelled here; their callbacks simply see a null view and do
	 * nothing.
	 */
	public void detachView(){
		view = null;
	}

	// 设备文件下载
	public void startDownload(Camera camera,String fileName,String savePath){
		// A null camera or an empty or null fileName skips the download with no view callback;
		// savePath is passed on unchecked.
		if(camera == null || TextUtils.isEmpty(fileName))
		{
			return;
		}
		// Reports through the same view methods as startDownloadRecord, so the view cannot tell
		// which download route produced a result.
		sdk.downloadRecord(camera, fileName, savePath, new CameraCallback() {
			@Override
			public void onError(Object obj,int errorCode) {
				if(view!=null){
					view.startDownloadFail();
				}
			}
			@Override
			public void onSuccess(Object obj) {
				if(view!=null){
					view.startDownloadSuccess();
				}
			}
			@Override
			public void onFailure() {
				if(view!=null){
					view.startDownloadFail();
				}
			}
		});
	}

	public void cancelDownload(Camera camera){
		// The camera goes straight to the SDK without a null check. This cancels the file-name
		// download, while stopDownloads cancels the DownloadRecord one; both report through the
		// same cancel view methods.
		sdk.downloadRecordCancel(camera, new CameraCallback() {
			@Override
			public void onError(Object obj, int errorCode) {
				if(view!=null){
					view.cancelDownloadFail();
				}
			}
			@Override
			public void onSuccess(Object obj) {
				if(view!=null){
					view.cancelDownloadSuccess();
				}
			}
			@Override
			public void onFailure() {
				if(view!=null){
					view.cancelDownloadFail();
				}
			}
		});
	}

	/**
	 * 下载远程文件
	 * @param camera 当前的device
	 */
	public void startDownloadRecord(Camera camera, DownloadRecord model, String path){
		// Needs both camera and model, while path is passed on unchecked; the download is
		// described by a DownloadRecord rather than by a file name as in startDownload.
		if(camera == null || model == null)
		{
			return;
		}
		sdk.downloadRecordIvy(camera, model,path, new CameraCallback() {
			@Override
			public void onError(Object obj, int errorCode) {
				if(view!=null){
					view.startDownloadFail();
				}
			}
			@Override
			public void onSuccess(Object obj) {
				if(view!=null){
					view.startDownloadSuccess();
				}
			}
			@Override
			public void onFailure() {
				if(view!=null){
					view.startDownloadFail();
				}
			}
		});
	}

	/**
	 * 停止下载
	 * @param camera 当前的device
	 */
	public void stopDownloads(Camera camera){
		// Uses the Ivy cancel call; as in cancelDownload, the camera is not null-checked here.
		sdk.downloadRecordIvyCancel(camera, new CameraCallback() {
			@Override
			public void onError(Object obj, int errorCode) {
				if(view!=null){
					view.cancelDownloadFail();
				}
			}
			@Override
			public void onSuccess(Object obj) {
				if(view!=null){
					view.cancelDownloadSuccess();
				}
			}
			@Override
			public void onFailure() {
				if(view!=null){
					view.cancelDownloadFail();
				}
			}
		});
	}


	/**
	 * 格式化SD卡
	 */
	public void formatSDCard(Camera currCam) {
		// Only a null camera is rejected; checkHandle is logged, but its result does not stop the
		// format call.
		if (currCam == null)
			return;
		Logger2.debug("", "formatSDCard currCam.checkHandle()="+ currCam.checkHandle());
		// A null callback is passed, so the view is never told whether formatting succeeded.
		sdk.formatSdCard(currCam.getHandlerNO(),null);
	}

	/**
	 * 加载指定年份的录像日期
	 */
	public void loadRecordListForYear(Camera currCam,
									   int currCamSelectYear, int currCamSelectMonth) {
		Logger2.debug("", "getRecordListForYear year=" + currCamSelectYear + " month="+ currCamSelectMonth);
		// Two routes: Ivy devices fill caller-owned arrays through the SDK, while other devices
		// are asked with a CGI command and the reply text is parsed here.
		if (CommonUtils.isIvyIpc(currCam)) {

			// Twelve slots, one per month, allocated on each call and captured by the callback.
			// The SDK receives them as (yearDaysB, yearDaysA) but the view gets (yearDaysA,
			// yearDaysB), so keep both orders in step when changing either call.
			final int[] yearDaysA = new int[12];
			final int[] yearDaysB = new int[12];

				// Only success reaches the view; errors and failures are only logged, and the view
				// gets no callback for them.
				sdk.getRecordDaysForYear(currCam, currCamSelectYear, currCamSelectMonth, yearDaysB, yearDaysA, new CameraCallback() {
					@Override
					public void onError(Object o, int i) {
						Logger2.debug("", "getRecordDaysForYear onFosSDKLoginError");
					}

					@Override
					public void onSuccess(Object o) {
						if(null != view){
							view.showRecordDatesOfYearView(yearDaysA,yearDaysB);
						}
					}

					@Override
					public void onFailure() {
						Logger2.debug("", "getRecordDaysForYear onFosSDKReturnFail");
					}
				});
			return;
		} else {
			// The CGI command carries only the year; on this route currCamSelectMonth appears only
			// in the log line above.
			sdk.doCgi(currCam,
					"cmd=getRecordListForYear&startYear=" + currCamSelectYear,
					new CameraCallback() {
						@Override
						public void onError(Object obj, int errorCode) {
							Logger2.debug("",
									"getRecordListForYear onFosSDKLoginError");
						}

						@Override
						public void onSuccess(Object obj) {
							// The reply is handled as raw tagged text obtained through toString,
							// not as a parsed document.
							String recordListForYear = obj.toString();
							Logger2.debug("", "getRecordListForYear onFosSDKReturnSucc="
								+ recordListForYear);
							Logger2.info("", "getRecordListForYear"+ recordListForYear);
							// Index i holds the number between <monthNN> and </monthNN>, where NN
							// is i + 1, and a month whose tag pair is absent stays 0. Example: a
							// reply containing <month03>7</month03> sets yearDays[2] to 7.
							int[] yearDays = new int[12];
							try {
								// Each of the twelve blocks repeats the same lookup for one month,
								// and indexOf means only the first occurrence of each tag is read.
								if (recordListForYear.contains("<month01>")
										&& recordListForYear
										.contains("</month01>"))
									yearDays[0] = Integer.parseInt(recordListForYear
										.substring(
												recordListForYear.indexOf("<month01>") + "<month01>".length(),
												recordListForYear.indexOf("</month01>")));
								if (recordListForYear.contains("<month02>")
										&& recordListForYear
										.contains("</month02>"))
									yearDays[1] = Integer.parseInt(recordListForYear
										.substring(
												recordListForYear.indexOf("<month02>") + "<month02>".length(),
												recordListForYear.indexOf("</month02>")));
								if (recordListForYear.contains("<month03>")
										&& recordListForYear
										.contains("</month03>"))
									yearDays[2] = Integer.parseInt(recordListForYear
										.substring(
												recordListForYear.indexOf("<month03>") + "<month03>".length(),
												recordListForYear.indexOf("</month03>")));
								if (recordListForYear.contains("<month04>")
										&& recordListForYear
										.contains("</month04>"))
									yearDays[3] = Integer.parseInt(recordListForYear
										.substring(
												recordListForYear.indexOf("<month04>") + "<month04>".length(),
												recordListForYear.indexOf("</month04>")));
								if (recordListForYear.contains("<month05>")
										&& recordListForYear
										.contains("</month05>"))
									yearDays[4] = Integer.parseInt(recordListForYear
										.substring(
												recordListForYear.indexOf("<month05>") + "<month05>".length(),
												recordListForYear.indexOf("</month05>")));
								if (recordListForYear.contains("<month06>")
										&& recordListForYear
										.contains("</month06>"))
									yearDays[5] = Integer.parseInt(recordListForYear
										.substring(
												recordListForYear.indexOf("<month06>") + "<month06>".length(),
												recordListForYear.indexOf("</month06>")));
								if (recordListForYear.contains("<month07>")
										&& recordListForYear
										.contains("</month07>"))
									yearDays[6] = Integer.parseInt(recordListForYear
										.substring(
												recordListForYear.indexOf("<month07>") + "<month07>".length(),
												recordListForYear.indexOf("</month07>")));
								if (recordListForYear.contains("<month08>")
										&& recordListForYear
										.contains("</month08>"))
									yearDays[7] = Integer.parseInt(recordListForYear
										.substring(
												recordListForYear.indexOf("<month08>") + "<month08>".length(),
												recordListForYear.indexOf("</month08>")));
								if (recordListForYear.contains("<month09>")
										&& recordListForYear
										.contains("</month09>"))
									yearDays[8] = Integer.parseInt(recordListForYear
										.substring(
												recordListForYear.indexOf("<month09>") + "<month09>".length(),
												recordListForYear.indexOf("</month09>")));
								if (recordListForYear.contains("<month10>")
										&& recordListForYear
										.contains("</month10>"))
									yearDays[9] = Integer.parseInt(recordListForYear
										.substring(
												recordListForYear.indexOf("<month10>") + "<month10>".length(),
												recordListForYear.indexOf("</month10>")));
								if (recordListForYear.contains("<month11>")
										&& recordListForYear
										.contains("</month11>"))
									yearDays[10] = Integer.parseInt(recordListForYear
										.substring(
												recordListForYear.indexOf("<month11>") + "<month11>".length(),
												recordListForYear.indexOf("</month11>")));
								if (recordListForYear.contains("<month12>")
										&& recordListForYear
										.contains("</month12>"))
									yearDays[11] = Integer.parseInt(recordListForYear
										.substring(recordListForYear.indexOf("<month12>") + "<month12>".length(),recordListForYear.indexOf("</month12>")));

								// The view is updated only if all twelve parses succeed. A single
								// non-numeric month value throws into the catch below, and the
								// view gets nothing for this year.
								if(null != view)
								{
									// Unlike the Ivy route, this passes a single array plus the
									// requested year to a different view method.
									view.showMonthOfYearView(yearDays,currCamSelectYear);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure() {
							Logger2.debug("",
									"getRecordListForYear onFosSDKReturnFail");
						}
					});
		}
	}

	/**
	 *  第一次打开回放列表
	 */
	public void loadSdCardInfo(Camera targetCamera){
			// onFirstLoadSDRecord is called on all three outcomes, so the view hears back once
			// however the state query ends; only success goes on to inspect the SD card.
			sdk.getDeviceState(targetCamera, new CameraCallback() {
				@Override
				public void onError(Object obj, int errorCode) {
					if(view!=null){
						view.onFirstLoadSDRecord();
					}
				}
				@Override
				public void onSuccess(Object obj) {

					// This notification comes before the state is examined, so any abnormal-card
					// dialog follows it.
					if(view!=null){
						view.onFirstLoadSDRecord();
					}

					DevState devState = (DevState)obj;
					if(targetCamera != null && devState != null) {
						// The dialog needs all three conditions: a non-zero sdState, a zero
						// status, and a camera that supports SD-card alerts.
						if (devState.sdState != 0 && devState.status == 0 && CommonUtils.isSdCardAlertSupported(targetCamera)){
							if(view!=null){
								view.showSDCardAbnormalDialog();
							}
						}
						// Sizes arrive as strings, and an empty or null one counts as 0.
						long sdFreeSpace = 0;
						if (!TextUtils.isEmpty(devState.sdFreeSpace))
							sdFreeSpace = Long.parseLong(devState.sdFreeSpace);
						long sdTotalSpace = 0;
						if (!TextUtils.isEmpty(devState.sdTotalSpace))
							sdTotalSpace = Long.parseLong(devState.sdTotalSpace);
						// Queues a SdCardStatusRequest keyed by the camera's MAC address. Free
						// space is clamped at 0, and used space is total minus free, also clamped
						// at 0. Example: total 32000 and free 12000 give used 20000, while total 0
						// with free 500 gives used 0 instead of -500.
						RequestManager	.getInstance()
										.enqueue(RequestManager.createRequest(null,new SdCardStatusRequest(targetCamera.getMacAddr(),
												devState.sdState, sdFreeSpace > 0 ? sdFreeSpace : 0, (sdTotalSpace - sdFreeSpace) > 0 ? (sdTotalSpace - sdFreeSpace) : 0))
										.build()
								);
					}
				}
				@Override
				public void onFailure() {
					if(view!=null){
						view.onFirstLoadSDRecord();
					}
				}
			});
	}

	/**
	 * （加载指定的录像列表）
	 */
	public void loadPlayBackList(Camera currCam, int dateFlag) {
		if(currCam==null){
			return;
		}
		Logger2.debug("", "getSDPlayBackList startTime:" + dateFlag);
		// Both branches make the same SDK call with the same handling, so the Ivy check does not
		// change what is sent or reported.
		if(CommonUtils.isIvyIpc(currCam)){
			sdk.getSdPlaybackList(currCam, dateFlag, new CameraCallback() {
				@Override
				public void onError(Object obj, int errorCode) {
					if(view!=null){
						view.onGetPlayBackListFail();
					}
				}
				@Override
				public void onSuccess(Object obj) {
					SDPlayBackInfo sdRecordInfo = (SDPlayBackInfo)obj;
					// A null result returns quietly, so the view gets neither a success nor a
					// failure callback for this request.
					if (null == sdRecordInfo) {
						return;
					}
					if(view!=null){
						view.onGetPlayBackListSucc(sdRecordInfo);
					}
				}
				@Override
				public void onFailure() {
					if(view!=null){
						view.onGetPlayBackListFail();
					}
				}
			});
		}else{
			sdk.getSdPlaybackList(currCam, dateFlag, new CameraCallback() {
				@Override
				public void onError(Object obj, int errorCode) {
					if(view!=null){
						view.onGetPlayBackListFail();
					}
				}
				@Override
				public void onSuccess(Object obj) {
					SDPlayBackInfo sdRecordInfo = (SDPlayBackInfo)obj;
					if (null == sdRecordInfo) {
						return;
					}
					if(view!=null){
						view.onGetPlayBackListSucc(sdRecordInfo);
					}
				}
				@Override
				public void onFailure() {
					if(view!=null){
						view.onGetPlayBackListFail();
					}
				}
			});
		}
	}


	/**
	 *
	 * @param recordFilePath 录像文件的路径(FileName)
	 */
	public void openPlayBackVideo(Camera currCam, String recordFilePath,boolean isIvy) {
		// The caller chooses the route through isIvy, rather than it being derived from the camera
		// as in closePlayBack or seekPlayBackVideo.
		if(currCam==null){
			return;
		}
		if(isIvy){
			// On the Ivy route a type-3 argument object carries only the file path into
			// openPlaybackVideo.
			OpenPlaybackArgsType3 args = new OpenPlaybackArgsType3();
			args.filePath = recordFilePath;
			sdk.openPlaybackVideo(currCam, args, new CameraCallback() {
				@Override
				public void onError(Object obj, int errorCode) {
					if(view!=null){
						// recordFilePath is echoed back on every outcome, so the view can tell
						// which file a result belongs to.
						view.onOpenPlayBackVideoFail(recordFilePath);
					}
				}
				@Override
				public void onSuccess(Object obj) {
					PlaybackVideoInfo playBackVideoInfo = (PlaybackVideoInfo) obj;
					if(view!=null){
						view.onOpenPlayBackVideoSucc(playBackVideoInfo, recordFilePath);
					}
				}
				@Override
				public void onFailure() {
					if(view!=null){
						view.onOpenPlayBackVideoFail(recordFilePath);
					}
				}
			});
		}else{
			// Other devices reopen playback by passing the path itself to resetPlayBackVideo.
			sdk.resetPlayBackVideo(currCam, recordFilePath, new CameraCallback() {
				@Override
				public void onError(Object obj, int errorCode) {
					if(view!=null){
						view.onOpenPlayBackVideoFail(recordFilePath);
					}
				}

				@Override
				public void onSuccess(Object obj) {
					PlaybackVideoInfo playBackVideoInfo = (PlaybackVideoInfo) obj;
					if(view!=null){
						view.onOpenPlayBackVideoSucc(playBackVideoInfo, recordFilePath);
					}
				}
				@Override
				public void onFailure() {
					if(view!=null){
						view.onOpenPlayBackVideoFail(recordFilePath);
					}
				}
			});
		}
	}

	/**
	 * 按时间段打开IVY设备的回放
	 */
	public void openIvyPlayBackVideo(Camera currCam,IVYSDPlaybackParam item,boolean useNewOpenPlayBack,boolean hasChannel) {
		// A null camera does nothing; item is read without a null check, so callers must pass one.
		if (currCam!=null){
			// args is final so the callbacks can hand this same object back to the view, which can
			// then match a result to the time range it asked for; recordType is used as
			// streamType.
			final OpenPlaybackArgsType0 args = new OpenPlaybackArgsType0();
			args.argsType = 0;
			args.sTime = item.sTime;
			args.eTime = item.eTime;
			args.streamType = item.recordType;
			// The two flags pick one of four SDK calls. New with a channel uses openPlaybackVideo
			// with item.channel, new without a channel uses openPlaybackVideo2, old with a channel
			// uses openPlayback with item.channel, and old without a channel uses
			// resetPlayBackVideoIvy. All four report through the same pair of view methods.
			if(useNewOpenPlayBack){
				if(hasChannel){
					sdk.openPlaybackVideo(currCam, item.channel, args, new CameraCallback() {
						@Override
						public void onError(Object obj, int errorCode) {
							if(view!=null){
								view.onOpenPlayBackVideoFailIVY(args);
							}
						}
						@Override
						public void onSuccess(Object obj) {
							if(view!=null){
								view.onOpenPlayBackVideoSuccIVY(args);
							}
						}

						@Override
						public void onFailure() {
							if(view!=null){
								view.onOpenPlayBackVideoFailIVY(args);
							}
						}
					});
				}else{
					sdk.openPlaybackVideo2(currCam, args, new CameraCallback() {
						@Override
						public void onError(Object obj, int errorCode) {
							if(view!=null){
								view.onOpenPlayBackVideoFailIVY(args);
							}
						}
						@Override
						public void onSuccess(Object obj) {
							if(view!=null){
								view.onOpenPlayBackVideoSuccIVY(args);
							}
						}
						@Override
						public void onFailure() {
							if(view!=null){
								view.onOpenPlayBackVideoFailIVY(args);
							}
						}
					});
				}
			}else{
				if(hasChannel){
					sdk.openPlayback(currCam, item.channel, args, new CameraCallback() {
						@Override
						public void onError(Object obj, int errorCode) {
							if(view!=null){
								view.onOpenPlayBackVideoFailIVY(args);
							}
						}
						@Override
						public void onSuccess(Object obj) {
							if(view!=null){
								view.onOpenPlayBackVideoSuccIVY(args);
							}
						}
						@Override
						public void onFailure() {
							if(view!=null){
								view.onOpenPlayBackVideoFailIVY(args);
							}
						}
					});
				}else{
					sdk.resetPlayBackVideoIvy(currCam,args,new CameraCallback() {
						@Override
						public void onError(Object obj, int errorCode) {
							if(view!=null){
								view.onOpenPlayBackVideoFailIVY(args);
							}
						}
						@Override
						public void onSuccess(Object obj) {
							if(view!=null){
								view.onOpenPlayBackVideoSuccIVY(args);
							}
						}
						@Override
						public void onFailure() {
							if(view!=null){
								view.onOpenPlayBackVideoFailIVY(args);
							}
						}
					});
				}
			}
		}
	}

	/**
	 * （定位录像文件的播放进度）
	 * @param timestampSec 定位的播放时间
	 */
	public void seekPlayBackVideo(final Camera currCam, long timestampSec, int requestType) {
		if(currCam==null){
			return;
		}

		boolean isIvyIpc = CommonUtils.isIvyIpc(currCam);

		// Set before the SDK call and left set whatever the outcome, since none of the callbacks
		// below clears it.
		seeking = true;
		// The device kind and requestType are passed through unchanged with the timestamp in
		// seconds.
		sdk.seekSDPlayBackVideo(currCam, timestampSec,requestType,isIvyIpc, new CameraCallback() {
			@Override
			public void onError(Object obj, int errorCode) {
				if (null != view) {
					view.onSeekPlayBackVideoFail();
				}
			}
			@Override
			public void onSuccess(Object obj) {
				if(view!=null){
					view.onSeekPlayBackVideoSucc();
				}
			}
			@Override
			public void onFailure() {
				if(view!=null){
					view.onSeekPlayBackVideoFail();
				}
			}
		});
	}


	/**
	 * (设置SD卡录像)
	 */
	public void setSdCard(final Camera currCam){
		// Behaves exactly like setSDCardStorePath: it calls getRecordPath by handler number and
		// shows the success or failure dialog without reading the returned object.
		if(currCam!=null){
			sdk.getRecordPath(currCam.getHandlerNO(), new CameraCallback() {
				@Override
				public void onError(Object obj, int errorCode) {
					if(view!=null){
						view.showSetSDcardFailDialog();
					}
				}
				@Override
				public void onSuccess(Object obj) {
					if(view!=null){
						view.showSetSDcardSuccDialog();
					}
				}
				@Override
				public void onFailure() {
					if(view!=null){
						view.showSetSDcardFailDialog();
					}
				}
			});
		}
	}

	public void resetSleepTimer(Camera camera ,final boolean isSync){
		if (camera == null) {
			return;
		}
		// Always sends the fixed value 1. isSync is forwarded only on failure, and the success
		// callback does not carry it.
		sdk.setSleepTimer(camera, 1, new CameraCallback() {
			@Override
			public void onError(Object obj, int errorCode) {
				if (null != view) {
					view.resetSleepTimerFail(isSync);
				}
			}
			@Override
			public void onSuccess(Object obj) {
				if (null != view) {
					view.resetSleepTimerSuccess();
				}
			}
			@Override
			public void onFailure() {
				if (null != view) {
					view.resetSleepTimerFail(isSync);
				}
			}
		});
	}

	/**
	 * Makes the device's SD card the place recordings are kept; the view shows which way it went.
	 */
	public void setSDCardStorePath(Camera camera) {
		// A null camera returns without any dialog. Success means only that the getRecordPath call
		// succeeded, because the returned object is never inspected.
		if (camera == null) {
			return;
		}
		sdk.getRecordPath(camera.getHandlerNO(), new CameraCallback() {
			@Override
			public void onError(Object obj, int errorCode) {
				if (null != view) {
					view.showSetSDcardFailDialog();
				}
			}
			@Override
			public void onSuccess(Object obj) {
				if (null != view) {
					view.showSetSDcardSuccDialog();
				}
			}
			@Override
			public void onFailure() {
				if (null != view) {
					view.showSetSDcardFailDialog();
				}
			}
		});
	}
}
