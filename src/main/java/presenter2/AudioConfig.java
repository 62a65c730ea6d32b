package presenter2;

/**
 * Whether playback sound is muted, shared by the NVR playback screens and their players.
 */
public final class AudioConfig {
    public static volatile boolean isMute = false;

    private AudioConfig() {
    }
}
