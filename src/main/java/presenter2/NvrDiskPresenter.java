/*
 * Drives disk management for one NVR on behalf of a DiskView: formatting a disk, reading disk and
 * storage configuration, and writing storage settings. Each read or format first calls loginNVR
 * and sends its real request only from the login success callback, while the two setters call
 * setDiskConfig directly on the NVR's SDK handler. Every outcome arrives through SdkCallback and
 * is forwarded to the view. Each callback re-reads and null-checks the view because releaseView
 * can clear it while a request is still running. With a null NVR the public methods do nothing and
 * report nothing.
 */
package presenter2;

import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.entity.nvr.NVR;

import model.DiskConfigModel;
import model.DiskInfoParser;
import model.StorageConfigModel;
import ui.DiskView;

import org.json.JSONException;
import org.json.JSONObject;

public class NvrDiskPresenter {

    /**
     * Receives every result. setView replaces it and releaseView clears it, so callbacks read the
     * field when they fire instead of capturing it when the request starts.
     */
    private DiskView view;

    /**
     * SDK facade created per presenter in the constructor; every request in this class goes
     * through it.
     */
    private CameraSdkApi sdkMethods;

    /**
     * Target recorder. It may be null, in which case each request method returns without touching
     * the SDK or the view.
     */
    private NVR nvr;


    public NvrDiskPresenter(DiskView view, NVR nvr) {
        this.view = view;
        this.sdkMethods = new FosNVRMethodImplToNVR();
        this.nvr = nvr;
    }

    public void setView(DiskView stub) {
        this.view = stub;
    }

    public void releaseView() {
        view = null;
    }

    /**
     * Runs two chained requests: loginNVR, then formatDisk with diskId. A
     * failure at either step reports -1. The second step's "ret" value is passed on as is.
     */
    public void formatDisk(final int diskId) {

        // The field is copied once for the null check, but the nested format request below reads
        // the field again, not this copy.
        NVR nvr = this.nvr;
        if (nvr != null) {
            sdkMethods.loginNVR(nvr, new SdkCallback() {
                @Override
                public void onResult(Object result) {
                    // Sent only from the login success path, so formatting never starts without a
                    // completed login. The login result object itself is not read.
                    sdkMethods.formatDisk(NvrDiskPresenter.this.nvr, diskId, new SdkCallback() {
                        @Override
                        public void onResult(Object data) {
                            JSONObject result = (JSONObject) data;
                            // Starts at 0, so a response with no "ret" key, or a null one, counts
                            // as success. Any other value, say 3, reaches onFormatDiskFail(3).
                            int ret = 0;
                            try {
                                if (!result.isNull("ret")) {
                                    ret = result.getInt("ret");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (view != null) {
                                if (ret == 0) {
                                    view.onFormatDiskSucc();
                                } else {
                                    view.onFormatDiskFail(ret);
                                }
                            }
                        }

                        @Override
                        public void onError(Object data, int errorCode) {
                            if (view != null) {
                                view.onFormatDiskFail(-1);
                            }
                        }

                        @Override
                        public void onLoginError(Object data, int errorCode) {
                            if (view != null) {
                                view.onFormatDiskFail(-1);
                            }
                        }
                    });
                }

                @Override
                public void onError(Object result, int errorCode) {
                    if (view != null) {
                        view.onFormatDiskFail(-1);
                    }
                }

                @Override
                public void onLoginError(Object result, int errorCode) {
                    if (view != null) {
                        view.onFormatDiskFail(-1);
                    }
                }
            });
        }
    }

    /**
     * Runs loginNVR, then a query on the SDK handler. For Fos NVRs the one response is parsed
     * twice, into disk info and into storage config. Other NVRs get disk info only.
     */
    public void getDiskInfo() {
        // The local copy is captured by the anonymous callbacks below, which is why it has to stay
        // effectively final.
        NVR nvr = this.nvr;
        if (nvr != null) {
            sdkMethods.loginNVR(nvr, new SdkCallback() {
                @Override
                public void onResult(Object result) {
                    // Unlike formatDisk, this query is addressed by nvr.getSDKHandler() rather
                    // than by the NVR object.
                    sdkMethods.getDiskConfig(nvr.getSDKHandler(), new SdkCallback() {
                        @Override
                        public void onResult(Object result) {
                            JSONObject content = (JSONObject) result;
                            // For Fos NVRs, disk info is delivered before the storage config. A
                            // view reacting to onGetDiskInfoSucc has therefore not yet received
                            // the storage model.
                            if (nvr.isFosNVR()) {
                                DiskConfigModel diskConfigModel = DiskInfoParser.parseFosDiskInfo(content);
                                if (view != null) {
                                    view.onGetDiskInfoSucc(diskConfigModel);
                                }

                                StorageConfigModel model = DiskInfoParser.parseStorageConfig(content);
                                if (view != null) {
                                    view.onGetIntellInfoSucc(model);
                                }
                            } else {
                                DiskConfigModel model = DiskInfoParser.parseDiskInfo(content);
                                if (view != null) {
                                    view.onGetDiskInfoSucc(model);
                                }
                            }

                        }

                        @Override
                        public void onError(Object result, int errorCode) {
                            // Failures mirror the success split: Fos NVRs are told both results
                            // are lost, other NVRs only the disk info.
                            if (view != null) {
                                view.onGetDiskInfoFail();
                            }
                            if (nvr.isFosNVR()) {
                                if (view != null) {
                                    view.onGetIntellInfoFail();
                                }
                            }
                        }

                        @Override
                        public void onLoginError(Object result, int errorCode) {
                            if (view != null) {
                                view.onGetDiskInfoFail();
                            }
                            if (nvr.isFosNVR()) {
                                if (view != null) {
                                    view.onGetIntellInfoFail();
                                }
                            }
                        }
                    });

                }

                // A login failure reports the same pair as a query failure, since neither result
                // can be produced without the query.
                @Override
                public void onError(Object result, int errorCode) {
                    if (view != null) {
                        view.onGetDiskInfoFail();
                    }
                    if (nvr.isFosNVR()) {
                        if (view != null) {
                            view.onGetIntellInfoFail();
                        }
                    }
                }

                @Override
                public void onLoginError(Object result, int errorCode) {
                    if (view != null) {
                        view.onGetDiskInfoFail();
                    }
                    if (nvr.isFosNVR()) {
                        if (view != null) {
                            view.onGetIntellInfoFail();
                        }
                    }
                }
            });
        }
    }


    public void getIntellInfo() {
        NVR nvr = this.nvr;
        if (nvr != null) {
            sdkMethods.loginNVR(nvr, new SdkCallback() {
                @Override
                public void onResult(Object result) {
                    // the disk config (28047) carries what its setter (28045) wrote
                    sdkMethods.getDiskConfig(nvr.getSDKHandler(), new SdkCallback() {
                        @Override
                        public void onResult(Object result) {
                            JSONObject content = (JSONObject) result;
                            // A null response ends the call silently. Neither success nor failure
                            // reaches the view, so a view waiting on this call gets no callback.
                            if (content == null) {
                                return;
                            }


                            // Only the storage half is parsed here, for any NVR type, whereas
                            // getDiskInfo parses it only for Fos NVRs.
                            StorageConfigModel model = DiskInfoParser.parseStorageConfig(content);
                            if (view != null) {
                                view.onGetIntellInfoSucc(model);
                            }

                        }

                        @Override
                        public void onError(Object result, int errorCode) {
                            if (view != null) {
                                view.onGetIntellInfoFail();
                            }
                        }

                        @Override
                        public void onLoginError(Object result, int errorCode) {
                            if (view != null) {
                                view.onGetIntellInfoFail();
                            }
                        }
                    });
                }

                @Override
                public void onError(Object result, int errorCode) {
                    if (view != null) {
                        view.onGetIntellInfoFail();
                    }
                }

                @Override
                public void onLoginError(Object result, int errorCode) {
                    if (view != null) {
                        view.onGetIntellInfoFail();
                    }
                }
            });
        }
    }


    /**
     * Sends the three-part disk config with motionSensitive in the third slot and keeps
     * overwriteMode and storageMode from intellInfo. setOverwriteInfo fills the same call but puts
     * startHour in the first slot instead, so each setter changes one slot and copies the rest
     * from the model it is given. Unlike the getters, no loginNVR call comes first.
     */
    public void setIntellInfo(int motionSensitive, StorageConfigModel intellInfo) {
        if (nvr != null) {
            if (intellInfo != null) {
                sdkMethods.setDiskConfig(nvr.getSDKHandler(), intellInfo.overwriteMode, intellInfo.storageMode, motionSensitive, new SdkCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (view != null) {
                            view.onSetIntellInfoSucc();
                        }
                    }

                    @Override
                    public void onError(Object result, int errorCode) {
                        if (view != null) {
                            view.onSetIntellInfoFail();
                        }
                    }

                    @Override
                    public void onLoginError(Object result, int errorCode) {
                        if (view != null) {
                            view.onSetIntellInfoFail();
                        }
                    }
                });
            } else {

                // A missing model is reported as a failure without any SDK call. A missing NVR,
                // which is checked first, reports nothing at all.
                if (view != null) {
                    view.onSetIntellInfoFail();
                }
            }
        }

    }

    public void setOverwriteInfo(int startHour, StorageConfigModel overwriteInfo) {
        if (nvr != null) {
            if (overwriteInfo != null) {
                // The first slot gets startHour where setIntellInfo sends overwriteMode.
                // storageMode and intelligentMode are copied unchanged from overwriteInfo.
                sdkMethods.setDiskConfig(nvr.getSDKHandler(), startHour, overwriteInfo.storageMode, overwriteInfo.intelligentMode, new SdkCallback() {
                    @Override
                    public void onResult(Object result) {
                        if (view != null) {
                            view.onSetOverwriteInfoSucc();
                        }
                    }

                    @Override
                    public void onError(Object result, int errorCode) {
                        if (view != null) {
                            view.onSetOverwriteInfoFail();
                        }
                    }

                    @Override
                    public void onLoginError(Object result, int errorCode) {
                        if (view != null) {
                            view.onSetOverwriteInfoFail();
                        }
                    }
                });
            } else {
                if (view != null) {
                    view.onSetOverwriteInfoFail();
                }
            }

        }

    }
}
