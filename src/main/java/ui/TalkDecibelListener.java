package ui;

/**
 * Hears the loudness of the user's voice while talking to a device, in decibels.
 */
public interface TalkDecibelListener {
    void onListerTalkDecibel(int decibel);
}
