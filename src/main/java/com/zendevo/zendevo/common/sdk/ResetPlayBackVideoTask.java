/*
 * Logs in, closes the camera's current playback, then opens playback again for filePath through
 * the native SDK, and posts a result runnable to impl's mainHandler. The open step runs only after
 * a successful close, and success needs both calls to return 0. A failed login skips both calls
 * and posts the login-failure runnable.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyio.sdk.ClosePlaybackArgs;
import com.ivyio.sdk.OpenPlaybackArgsType3;
import com.ivyio.sdk.PlaybackVideoInfo;

import log.Logger2;

class ResetPlayBackVideoTask implements Runnable {
final FosSDKMethodImpl impl;
final Camera camera;
 final String filePath;
 final CameraCallback callback;

 ResetPlayBackVideoTask(FosSDKMethodImpl impl, Camera camera, String filePath, CameraCallback callback) {
  this.impl = impl;
  this.camera = camera;
  this.filePath = filePath;
  this.callback = callback;
 }

 @Override
 public void run() {
  int loginResult = camera.login();
  if (loginResult == 0) {
   int closeResult;
   ClosePlaybackArgs closeArgs = new ClosePlaybackArgs();
   Logger2.debug("FosSDKMethodImpl", "resetPlayBackVideo FosSdkJNI.closePBVideo before handlerNO==" + camera.getHandlerNO() + (",uid==" + camera.getIpcUid()));
   closeResult = FosSdkJNI.ClosePBVideo(camera.getHandlerNO(), 30000, closeArgs);
   Logger2.debug("FosSDKMethodImpl", "resetPlayBackVideo FosSdkJNI.closePBVideo after handlerNO==" + camera.getHandlerNO() + (",uid==" + camera.getIpcUid()) + (",result==" + closeResult));
   // Starts at -1 so that when the close fails and the open is skipped, the check below still
   // takes the failure path.
   int result = -1;
   // Created before the branch so the success runnable can carry it; OpenPBVideoEx fills it in
   // place.
   PlaybackVideoInfo videoInfo = new PlaybackVideoInfo();
   if (closeResult == 0) {
    OpenPlaybackArgsType3 openArgs = new OpenPlaybackArgsType3();
    openArgs.filePath = filePath;
    Logger2.debug("FosSDKMethodImpl", "resetPlayBackVideo FosSdkJNI.openPBVideo before handlerNO==" + camera.getHandlerNO() + (",uid==" + camera.getIpcUid()));
    int openResult = FosSdkJNI.OpenPBVideoEx(camera.getHandlerNO(), openArgs, videoInfo, 30000);
    Logger2.debug("FosSDKMethodImpl", "resetPlayBackVideo FosSdkJNI.openPBVideo after handlerNO==" + camera.getHandlerNO() + (",uid==" + camera.getIpcUid()) + (",result==" + openResult));
    result = openResult;
   }
   // Example: close 0 and open 0 gives success; close nonzero leaves result at -1, so failure is
   // posted with no open attempt.
   if (closeResult == 0 && result == 0) {
    impl.mainHandler.post(new ResetPlayBackVideoSuccess(this,videoInfo));
   } else {
    impl.mainHandler.post(new ResetPlayBackVideoFailure(this));
   }
  } else {
   Logger2.warn("FosSDKMethodImpl", "resetPlayBackVideo loginResult=" + loginResult);
   impl.mainHandler.post(new ResetPlayBackVideoLoginFailure(this,loginResult));
  }
 }
}
