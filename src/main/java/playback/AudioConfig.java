package playback;

/**
 * The mute setting shared by the playback screens: when isMute is true the players keep the
 * sound of the stream off. It holds for the whole app, across screens.
 */
public final class AudioConfig {
    public static volatile boolean isMute;

    private AudioConfig() {
    }
}
