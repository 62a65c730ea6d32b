/*
 * Controls recorded-video playback and downloads on one NVR for a PlaybackCallback view: it lists
 * a day's recordings, opens, pauses, resumes, seeks and closes playback, and starts or cancels
 * record downloads. Each method makes one SDK call and maps its three callback outcomes onto view
 * methods. The view is null-checked at each callback because releaseView may clear it mid-request.
 * getPlayBackList stores the queried day as a startTime/endTime window, and openPlayBack later
 * passes that window to the SDK, so listing normally comes before opening; for local-time NVRs
 * openPlayBack replaces the window with the chosen record's own times. Some methods act on an NVR
 * passed as an argument, others on the one held by the presenter.
 */
package presenter2;

import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.PlaybackRecordListInfoArgsType0;
import com.ivyio.sdk.PlaybackSeekArgsType0;

import app.util.CommonUtils;
import app.util.DateUtils;
import log.Logger2;
import callback.PlaybackCallback;

import java.util.Calendar;

public class NvrPlaybackPresenter {

    /**
     * Prefix for the Logger2 error lines written when a listing call fails.
     */
    private String tag = "NVRPlaybackPresenter";
    private PlaybackCallback view;
    private CameraSdkApi sdkMethods;
    private NVR nvr;
    /**
     * Bounds of the current playback window, written by getPlayBackList and by openPlayBack for
     * local-time NVRs. They stay 0 until one of those runs. In the non-local branch they are
     * seconds, since milliseconds are divided by 1000.
     */
    private long startTime = 0;
    private long endTime = 0;

    public NvrPlaybackPresenter(PlaybackCallback view, NVR nvr) {
        this.view = view;
        this.sdkMethods = new FosNVRMethodImplToNVR();
        this.nvr = nvr;
    }

    /**
     * Seeks to seekTime inside an explicit sTime–eTime range on the presenter's own NVR. Success
     * goes to the timeline-specific onTimeLineSeekPlayBackVideoSucc, while failures share
     * onSeekPlayBackVideoFail with seekPlayBack.
     */
    public void seekPlayBackRange(NVR nvr, int channel, long sTime, long eTime, long seekTime) {

        sdkMethods.seekNvrPlaybackRange(this.nvr, channel, sTime, eTime, seekTime, new SdkCallback() {
            @Override
            public void onResult(Object result) {
                if (view != null) {
                    view.onTimeLineSeekPlayBackVideoSucc();
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                if (view != null) {
                    view.onSeekPlayBackVideoFail();
                }
            }

            @Override
            public void onLoginError(Object result, int errorCode) {
                if (view != null) {
                    view.onSeekPlayBackVideoFail();
                }
            }
        });

    }

    public void setView(PlaybackCallback view) {
        this.view = view;
    }

    /**
     * Uses closeNvrPlayback. closePlayBackSafely uses closeNvrDiskPlayback instead and must catch
     * NotInUIException, but both report through the same close callbacks.
     */
    public void closePlayBack(int stream) {
        NVR nvr = this.nvr;
        if (nvr != null) {
            sdkMethods.closeNvrPlayback(nvr, stream, new SdkCallback() {
                @Override
                public void onResult(Object result) {
                    if (view != null) {
                        view.onClosePlayBackVideoSucc();
                    }
                }

                @Override
                public void onError(Object result, int errorCode) {
                    if (view != null) {
                        view.onClosePlayBackVideoFail();
                    }
                }

                @Override
                public void onLoginError(Object result, int errorCode) {
                    if (view != null) {
                        view.onClosePlayBackVideoFail();
                    }
                }
            });
        }
    }

    public void closePlayBackSafely(int stream) {
        NVR nvr = this.nvr;
        if (nvr != null) {
            try {
                sdkMethods.closeNvrDiskPlayback(nvr, stream, new SdkCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (view != null) {
                            view.onClosePlayBackVideoSucc();
                        }
                    }

                    @Override
                    public void onError(Object result, int errorCode) {
                        if (view != null) {
                            view.onClosePlayBackVideoFail();
                        }
                    }

                    @Override
                    public void onLoginError(Object result, int errorCode) {
                        if (view != null) {
                            view.onClosePlayBackVideoFail();
                        }
                    }
                });
            } catch (NotInUIException e) {
                e.printStackTrace();
            }



        }
    }

    public void releaseView() {
        view = null;
    }

    /**
     * Downloads from the nvr argument, not the presenter's field. A null nvr or null record info
     * returns before any SDK call and reports nothing.
     */
    public void startDownload(NVR nvr, int stream, DownloadRecord info, String fileId) {

        if (nvr == null || info == null) {
            return;
        }

        sdkMethods.downloadNvrRecord(nvr, stream, info, fileId, new SdkCallback() {
            @Override
            public void onResult(Object result) {
                if (view != null) {
                    view.startDownloadSuccess();
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                if (view != null) {
                    view.startDownloadFail();
                }
            }

            @Override
            public void onLoginError(Object result, int errorCode) {
                if (view != null) {
                    view.startDownloadFail();
                }
            }
        });
    }

    public void cancelDownload(NVR nvr) {
        if (nvr == null) {
            return;
        }

        // The cancel call is given only the NVR; no stream, record or file id is passed.
        sdkMethods.downloadRecordIvyCancel(nvr, new SdkCallback() {

            @Override
            public void onResult(Object result) {
                if (view != null) {
                    view.cancelDownloadSuccess();
                }

            }

            @Override
            public void onError(Object result, int errorCode) {
                if (view != null) {
                    view.cancelDownloadFail();
                }
            }

            @Override
            public void onLoginError(Object result, int errorCode) {
                if (view != null) {
                    view.cancelDownloadFail();
                }
            }
        });
    }

    /**
     * Queries one calendar day of records of the given fileType, always through queryNvrRecordList
     * whether or not the NVR keeps local time. Unlike getPlayBackList, it does not store the
     * window in startTime/endTime, so it does not affect a later openPlayBack.
     */
    public void getPlayBackListByDay(int stream, String date, int fileType) {
        if (nvr == null) {
            return;
        }

        // Midnight of date in milliseconds, shifted by Calendar's DST offset (in milliseconds, 0
        // outside summer time), then converted to seconds. For example, an offset of 3600000 moves
        // begin 3600 s later. The offset is taken for the current moment, not for the queried
        // date.
        long begin = (DateUtils.parseToMillis(date + " 00:00:00") + (long) Calendar.getInstance().get(Calendar.DST_OFFSET)) / 1000;
        // 86400 − 1 = 86399 seconds after begin, giving an inclusive range of exactly 86400
        // seconds.
        long end = begin + 60 * 60 * 24 - 1;//一天最后一秒钟

        sdkMethods.queryNvrRecordList(nvr, stream, begin, end, fileType, new SdkCallback() {
            @Override
            public void onResult(Object result) {
                NVRSDPlayBackInfo nvrSDPlayBackInfo = (NVRSDPlayBackInfo) result;
                // A null list is dropped without notifying the view, so the view sees neither
                // success nor failure.
                if (nvrSDPlayBackInfo == null) {
                    return;
                }

                if (view != null) {
                    view.onGetPlayBackListSucc(nvrSDPlayBackInfo);
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                if (view != null) {
                    view.onGetPlayBackListFail();
                }
                Logger2.error(tag, "getNVRSDPlayBackList onSDKReturnFail-->" + errorCode);
            }

            @Override
            public void onLoginError(Object result, int errorCode) {
                if (view != null) {
                    view.onGetPlayBackListFail();
                }
                Logger2.error(tag, "getNVRSDPlayBackList onNVRLoginFail-->" + errorCode);
            }
        });
    }

    public void getPlayBackList(String date, int stream) {

        NVR nvr = this.nvr;
        if (nvr != null) {
            // Local-time NVRs are searched by event, using a timestamp built from the date's
            // fields. Other NVRs are listed from a DST-adjusted midnight, as in
            // getPlayBackListByDay.
            if (CommonUtils.isLocalTimeNvr(nvr)) {
                // date is converted to yyyyMMdd and split into year, month and day
                String day = CalendarUtils.toDateKey(date);
                // The month field is passed minus one, so a key with month 03 yields 2 here, while
                // the year and day are passed as written.
                long begin = DateUtils.toTimestamp(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(4, 6)) - 1, Integer.parseInt(day.substring(6)));
                // Stored so that a later openPlayBack can reuse this day as its playback window.
                this.startTime = begin;
                this.endTime = begin + 60 * 60 * 24 - 1;

                // Receives the local begin together with the stored endTime, which is begin plus
                // 86399.
                sdkMethods.searchNvrEvents(this.nvr, begin, endTime, stream, new SdkCallback() {
                    @Override
                    public void onResult(Object result) {
                        NVRSDPlayBackInfo nvrSDPlayBackInfo = (NVRSDPlayBackInfo) result;
                        if (nvrSDPlayBackInfo == null) {
                            return;
                        }

                        if (view != null) {
                            view.onGetPlayBackListSucc(nvrSDPlayBackInfo);
                        }
                    }

                    @Override
                    public void onError(Object result, int errorCode) {
                        if (view != null) {
                            view.onGetPlayBackListFail();
                        }
                        Logger2.error(tag, "getNVRSDPlayBackList onSDKReturnFail-->" + errorCode);
                    }

                    @Override
                    public void onLoginError(Object result, int errorCode) {
                        if (view != null) {
                            view.onGetPlayBackListFail();
                        }
                        Logger2.error(tag, "getNVRSDPlayBackList onNVRLoginFail-->" + errorCode);
                    }
                });
            } else {
                // Same DST-adjusted conversion to seconds as in getPlayBackListByDay.
                long begin = (DateUtils.parseToMillis(date + " 00:00:00") + (long) Calendar.getInstance().get(Calendar.DST_OFFSET)) / 1000;
                this.startTime = begin;
                this.endTime = begin + 60 * 60 * 24 - 1;


                // Reads the window back from the fields assigned just above.
                sdkMethods.getNvrPlaybackList(nvr, startTime, endTime, stream, new SdkCallback() {

                    @Override
                    public void onResult(Object result) {
                        NVRSDPlayBackInfo nvrSDPlayBackInfo = (NVRSDPlayBackInfo) result;
                        if (nvrSDPlayBackInfo == null) {
                            return;
                        }

                        if (view != null) {
                            view.onGetPlayBackListSucc(nvrSDPlayBackInfo);
                        }
                    }

                    @Override
                    public void onError(Object result, int errorCode) {
                        if (view != null) {
                            view.onGetPlayBackListFail();
                        }
                        Logger2.error(tag, "getNVRSDPlayBackList onSDKReturnFail-->" + errorCode);
                    }

                    @Override
                    public void onLoginError(Object result, int errorCode) {
                        if (view != null) {
                            view.onGetPlayBackListFail();
                        }
                        Logger2.error(tag, "getNVRSDPlayBackList onNVRLoginFail-->" + errorCode);
                    }
                });
            }
        }
    }

    /**
     * For local-time NVRs the stored window is first replaced by the record's own sTime and eTime.
     * Otherwise the window from the last getPlayBackList is used. The playback start point is
     * infoArgs.sTime in both cases. If nothing was listed before on a non-local NVR, both bounds
     * are sent as 0.
     */
    public void openPlayBack(int stream, final PlaybackRecordListInfoArgsType0 infoArgs, boolean isImitateDownload) {
        if (CommonUtils.isLocalTimeNvr(nvr)) {
            startTime = infoArgs.sTime;
            endTime = infoArgs.eTime;
        }
        NVR nvr = this.nvr;
        if (nvr != null) {
            // The flag picks openNvrPlayback or restartNvrPlayback. Both receive the stored window
            // and infoArgs.sTime, and both report the same open success or failure.
            if (isImitateDownload) {
                sdkMethods.openNvrPlayback(nvr, stream, startTime, endTime, infoArgs.sTime, new SdkCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (view != null) {
                            view.onOpenPlayBackVideoSucc();
                        }
                    }

                    @Override
                    public void onError(Object result, int errorCode) {
                        if (view != null) {
                            view.onOpenPlayBackVideoFail();
                        }
                    }

                    @Override
                    public void onLoginError(Object result, int errorCode) {
                        if (view != null) {
                            view.onOpenPlayBackVideoFail();
                        }
                    }
                });
            } else {
                sdkMethods.restartNvrPlayback(nvr, stream, startTime, endTime, infoArgs.sTime, new SdkCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (view != null) {
                            view.onOpenPlayBackVideoSucc();
                        }
                    }

                    @Override
                    public void onError(Object result, int errorCode) {
                        if (view != null) {
                            view.onOpenPlayBackVideoFail();
                        }
                    }

                    @Override
                    public void onLoginError(Object result, int errorCode) {
                        if (view != null) {
                            view.onOpenPlayBackVideoFail();
                        }
                    }
                });
            }
        }


    }

    /**
     * Opens disk playback with only the record's sTime and eTime and leaves startTime and endTime
     * unchanged. If NotInUIException is thrown, it is printed and the view hears nothing.
     */
    public void openPlayBackSafely(int stream, PlaybackRecordListInfoArgsType0 infoArgs) {
        NVR nvr = this.nvr;
        if (nvr != null) {
            try {
                sdkMethods.openNvrDiskPlayback(nvr, stream, infoArgs.sTime, infoArgs.eTime, new SdkCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (view != null) {
                            view.onOpenPlayBackVideoSucc();
                        }
                    }

                    @Override
                    public void onError(Object result, int errorCode) {
                        if (view != null) {
                            view.onOpenPlayBackVideoFail();
                        }
                    }

                    @Override
                    public void onLoginError(Object result, int errorCode) {
                        if (view != null) {
                            view.onOpenPlayBackVideoFail();
                        }
                    }
                });
            } catch (NotInUIException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Acts on the nvr argument rather than the presenter's field, and a null argument makes it a
     * no-op. Success reaches the view as onPlayBackPause.
     */
    public void pausePlayBack(NVR nvr) {
        if (nvr != null) {
            sdkMethods.pauseNvrPlayback(nvr, new SdkCallback() {
                @Override
                public void onResult(Object result) {
                    if (view != null) {
                        view.onPlayBackPause();
                    }
                }

                @Override
                public void onError(Object result, int errorCode) {
                    if (view != null) {
                    }
                }

                @Override
                public void onLoginError(Object result, int errorCode) {
                    if (view != null) {
                    }
                }
            });
        }
    }

    /**
     * Like pausePlayBack, it uses the nvr argument and reports success as onPlayBackResume.
     */
    public void resumePlayBack(NVR nvr) {
        if (nvr != null) {
            sdkMethods.resumeNvrPlayback(nvr, new SdkCallback() {
                @Override
                public void onResult(Object result) {
                    if (view != null) {
                        view.onPlayBackResume();
                    }
                }

                @Override
                public void onError(Object result, int errorCode) {
                    if (view != null) {
                    }
                }

                @Override
                public void onLoginError(Object result, int errorCode) {
                    if (view != null) {
                    }
                }
            });
        }
    }

    /**
     * Wraps leftMills as the seekTime of a new PlaybackSeekArgsType0 with no unit conversion.
     * Success goes to onSeekPlayBackVideoSucc, not the timeline variant used by seekPlayBackRange.
     */
    public void seekPlayBack(NVR nvr, int stream, int leftMills) {
        if (nvr != null) {
            PlaybackSeekArgsType0 args = new PlaybackSeekArgsType0();
            args.seekTime = leftMills;
            sdkMethods.seekNvrPlayback(nvr, stream, args, new SdkCallback() {
                @Override
                public void onResult(Object result) {
                    if (view != null) {
                        view.onSeekPlayBackVideoSucc();
                    }
                }

                @Override
                public void onError(Object result, int errorCode) {
                    if (view != null) {
                        view.onSeekPlayBackVideoFail();
                    }
                }

                @Override
                public void onLoginError(Object result, int errorCode) {
                    if (view != null) {
                        view.onSeekPlayBackVideoFail();
                    }
                }
            });
        }
    }
}
