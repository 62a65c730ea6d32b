/*
 * Holds one request to an ad network. The values are gathered in Builder and copied by the private
 * constructor at build time, and only mute can still change after that. Unless they are set, count
 * and orientation default to 1 and mute defaults to true.
 */
package com.norvabex.unionsdk;

/**
 * A request to one ad network: its code id, how many ads, the ad type, the orientation, the
 * bidding token and whether video starts muted.
 */
public class QiSlot {
    private final String codeId;
    private final int count;
    private final int adType;
    private final int orientation;
    private final String token;
    /**
     * Builder has no mute setting, so every slot starts muted until setMute is called on the built
     * slot.
     */
    private boolean mute = true;

    private QiSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.count = builder.count;
        this.adType = builder.adType;
        this.orientation = builder.orientation;
        this.token = builder.token;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getCount() {
        return count;
    }

    public int getAdType() {
        return adType;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getToken() {
        return token;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public static class Builder {
        private String codeId;
        private int count = 1;
        private int adType;
        /**
         * Defaults to 1 when orientation is never called; the value is passed on as it is.
         */
        private int orientation = 1;
        private String token;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        /**
         * The builder's fields are copied into the new slot, so changing the builder afterwards
         * does not affect slots that were already built.
         */
        public QiSlot build() {
            return new QiSlot(this);
        }
    }
}
