/*
 * Reads and sets a device's record mode through the camera SDK and reports to a RecordModeView
 * held through a WeakReference, so the view can be garbage-collected while a request is pending.
 * Each callback returns quietly when no view was given or the view has been collected, and onError
 * does nothing in either call.
 */
package presenter2;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.basestation.RecordMode;

import java.lang.ref.WeakReference;

import view.RecordModeView;

/**
 * des: 录像模式的获取与设置
 */

public class RecordModePresenter {

 private final com.zendevo.zendevo.common.sdk.CameraSdkApi2 sdk;
 private WeakReference listenerRef;

 public RecordModePresenter(RecordModeView listener) {
  if (listener != null) {
   listenerRef = new WeakReference(listener);
  }
  sdk = new FosSDKMethodImpl();
 }

 public void getRecordMode(final int devId) {

  sdk.getRecordMode(devId, new CameraCallback() {
   @Override
   public void onFailure() {
    if (listenerRef == null || listenerRef.get() == null) return;
    ((RecordModeView) listenerRef.get()).onGetModeFail();
   }

   @Override
   public void onSuccess(Object o) {
    // A null result is dropped without telling the view.
    if (o == null || listenerRef == null || listenerRef.get() == null) return;
    ((RecordModeView) listenerRef.get()).onGetModeSucc((RecordMode)o);
   }

   @Override
   public void onError(Object o, int i) {

   }
  });
 }

 public void setRecordMode(final int devId, final int mode, final int param) {
  sdk.setRecordMode(devId, mode, param, new CameraCallback() {
   @Override
   public void onFailure() {
    if (listenerRef == null || listenerRef.get() == null) return;
    ((RecordModeView) listenerRef.get()).onSetModeFail();
   }

   @Override
   public void onSuccess(Object o) {
    // The view gets a RecordMode built from the requested mode and param, not from the SDK's
    // reply.
    if (listenerRef == null || listenerRef.get() == null) return;
    ((RecordModeView) listenerRef.get()).onSetModeSucc(new RecordMode(mode, param));
   }

   @Override
   public void onError(Object o, int i) {

   }
  });
 }


}
