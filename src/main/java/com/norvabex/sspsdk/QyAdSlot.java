/*
 * Holds one ad request as values fixed through the nested Builder: the builder collects settings
 * through chained calls, and build() copies them into a new slot.
 */
package com.norvabex.sspsdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One ad request of the host app: the slot (code) id and how its ad is played and rewarded.
 */
public class QyAdSlot {
    private final String codeId;
    private final boolean mute;
    private final int videoAdOrientation;
    private final String rewardTips;
    private final String videoId;
    private final String albumId;
    private final Map<String, String> rewardParams;

    private QyAdSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.mute = builder.mute;
        this.videoAdOrientation = builder.videoAdOrientation;
        this.rewardTips = builder.rewardTips;
        this.videoId = builder.videoId;
        this.albumId = builder.albumId;
        // Copies the builder's map and wraps it read-only, so later rewardParam calls on the same
        // builder leave a slot already built unchanged, and holders of getRewardParams() cannot
        // modify it.
        this.rewardParams = Collections.unmodifiableMap(new HashMap<>(builder.rewardParams));
    }

    public String getCodeId() {
        return codeId;
    }

    public boolean isMute() {
        return mute;
    }

    /** 1 for a portrait video ad, 2 for landscape. */
    public int getVideoAdOrientation() {
        return videoAdOrientation;
    }

    public String getRewardTips() {
        return rewardTips;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getAlbumId() {
        return albumId;
    }

    /** The host's values sent with a reward check (user id, extra data). */
    public Map<String, String> getRewardParams() {
        return rewardParams;
    }

    public static class Builder {
        private String codeId;
        /**
         * These are the values used when a setter is never called: muted, and orientation 1, which
         * is portrait as getVideoAdOrientation documents.
         */
        private boolean mute = true;
        private int videoAdOrientation = 1;
        private String rewardTips;
        private String videoId;
        private String albumId;
        private final Map<String, String> rewardParams = new HashMap<>();

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder mute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder videoAdOrientation(int videoAdOrientation) {
            this.videoAdOrientation = videoAdOrientation;
            return this;
        }

        public Builder rewardTips(String rewardTips) {
            this.rewardTips = rewardTips;
            return this;
        }

        public Builder videoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder albumId(String albumId) {
            this.albumId = albumId;
            return this;
        }

        /**
         * Keys go into a HashMap, so a repeated key keeps the last value: rewardParam("uid", "a")
         * followed by rewardParam("uid", "b") yields b.
         */
        public Builder rewardParam(String key, String value) {
            this.rewardParams.put(key, value);
            return this;
        }

        /**
         * No field is checked here, so codeId may stay null; each call yields a separate snapshot
         * of the builder's current values.
         */
        public QyAdSlot build() {
            return new QyAdSlot(this);
        }
    }
}
