package video;

import ad.model.AdItem;

/**
 * What an ad's player (VideoPlayer2) tells its screen. Every callback is optional.
 * Positions and durations are in ms.
 */
public interface PlayerListener {

    default void onPrepared(AdItem adItem) {
    }

    /** Playback (or, for an image ad, the display) started. */
    default void onStarted(AdItem adItem) {
    }

    /** The first video frame is drawn. */
    default void onRenderingStart(AdItem adItem) {
    }

    default void onProgress(AdItem adItem, long position, long duration) {
    }

    default void onCompleted(AdItem adItem) {
    }

    default void onVolumeChanged(AdItem adItem, float volume) {
    }

    default void onError(AdItem adItem, int what, int extra) {
    }
}
