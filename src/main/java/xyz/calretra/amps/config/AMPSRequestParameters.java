/*
 * Made only through Builder, and every field is final afterwards; build copies the builder's
 * values without checks, so an unset space id stays null and an unset size stays 0.
 */
package xyz.calretra.amps.config;

/**
 * One ad request: the space (slot) id, the timeout in ms, the wanted size and the number of ads.
 */
public class AMPSRequestParameters {
    private final String spaceId;
    private final int timeOut;
    private final int width;
    private final int height;
    private final int adCount;

    private AMPSRequestParameters(Builder builder) {
        this.spaceId = builder.spaceId;
        this.timeOut = builder.timeOut;
        this.width = builder.width;
        this.height = builder.height;
        this.adCount = builder.adCount;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private String spaceId;
        /**
         * Used when setTimeOut is never called; zero and negative values pass through as given.
         */
        private int timeOut = 5000;
        private int width;
        private int height;
        /**
         * One ad by default; the splash ad reads only the first ad of what it gets.
         */
        private int adCount = 1;

        public Builder setSpaceId(String spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * Each call makes a new object, so the builder can be changed and built again without
         * touching earlier results.
         */
        public AMPSRequestParameters build() {
            return new AMPSRequestParameters(this);
        }
    }
}
