/*
 * Declares the listener methods through which a player reports video size and playback state
 * changes.
 */
package com.zendevo.zendevo.module.cloudvideo;

public interface PlaybackCallback {
  void onVideoSizeChanged(int width, int height);

  void onStart();

  void onStop();

  void onPause();

  void onPrepared();

  void onError();

  void onCompletion();
}
