// Stand-in for the voice-quality (echo cancel / noise suppression) engine's Java wrapper, a native
// library not available here. b() hands the microphone frame through unchanged; c() releases.
package com.si.audio.media.javaimpl;

import java.nio.ShortBuffer;

public class VqeWrapper {
    private boolean released;

    public VqeWrapper(int sampleRate) {
    }

    /**
     * Processes one frame: copies frameSize samples of the microphone input to out (the far-end
     * reference is not used). Returns 0, or -1 after c() or when a buffer is too small.
     */
    public int b(ShortBuffer in, ShortBuffer reference, ShortBuffer out, int frameSize, int sampleRate) {
        if (released || in == null || out == null || in.capacity() < frameSize || out.capacity() < frameSize) {
            return -1;
        }
        for (int i = 0; i < frameSize; i++) {
            out.put(i, in.get(i));
        }
        return 0;
    }

    /** Releases the engine. */
    public void c() {
        released = true;
    }
}
