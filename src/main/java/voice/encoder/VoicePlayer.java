package voice.encoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays a DataEncoder symbol string as a sequence of sine tones, one per symbol: symbol n sounds
 * at baseFrequency + n * STEP Hz for TONE_MS milliseconds. Each play runs on its own thread; the
 * listener hears onPlayStart before the first tone and onPlayEnd after the last, on that thread.
 */
public class VoicePlayer {
    static final int STEP = 150;
    static final int TONE_MS = 50;

    private final int sampleRate;
    private final int baseFrequency;
    private VoicePlayerListener listener;
    /** The thread of the current play; a play whose thread is no longer this one stops. */
    private volatile Thread thread;

    public VoicePlayer(int sampleRate, int baseFrequency) {
        this.sampleRate = sampleRate;
        this.baseFrequency = baseFrequency;
    }

    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    /** Starts playing symbols; a play already running is stopped first. */
    public synchronized void play(final String symbols) {
        stop();
        Thread player = new Thread(() -> playTones(symbols == null ? "" : symbols), "VoicePlayer");
        thread = player;
        player.start();
    }

    /** Stops the tones; the listener is not told the play ended. */
    public synchronized void stop() {
        Thread player = thread;
        thread = null;
        if (player != null && player != Thread.currentThread()) {
            player.interrupt();
        }
    }

    private void playTones(String symbols) {
        VoicePlayerListener l = listener;
        if (l != null) {
            l.onPlayStart();
        }
        int samplesPerTone = sampleRate * TONE_MS / 1000;
        short[] pcm = new short[samplesPerTone * symbols.length()];
        for (int s = 0; s < symbols.length(); s++) {
            int index = DataEncoder.SYMBOLS.indexOf(symbols.charAt(s));
            double frequency = baseFrequency + Math.max(index, 0) * STEP;
            for (int i = 0; i < samplesPerTone; i++) {
                pcm[s * samplesPerTone + i] = (short) (Math.sin(2 * Math.PI * frequency * i / sampleRate) * Short.MAX_VALUE * 0.8);
            }
        }
        int minBuffer = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 2048), AudioTrack.MODE_STREAM);
        try {
            track.play();
            int chunk = Math.max(samplesPerTone, 1);
            for (int offset = 0; offset < pcm.length && isCurrent(); offset += chunk) {
                track.write(pcm, offset, Math.min(chunk, pcm.length - offset));
            }
            track.stop();
        } catch (IllegalStateException e) {
            boolean current = isCurrent();
            thread = null;
            if (current && l != null) {
                l.onPlayEnd();
            }
        } finally {
            track.release();
        }
        if (isCurrent() && l != null) {
            l.onPlayEnd();
        }
    }

    private boolean isCurrent() {
        return thread == Thread.currentThread();
    }
}
