package voice.encoder;

/** Told when VoicePlayer starts and finishes playing one symbol string. */
public interface VoicePlayerListener {

    void onPlayStart();

    void onPlayEnd();
}
