/*
 * Collects the parameters of one ad load through Builder. The builder adjusts input as it goes: a
 * null slot id becomes "", the ad count is raised to at least 1, and null ext keys or values are
 * dropped. The ext map is copied when build runs, but the built object's own map stays open to
 * putExt and to callers of getExt.
 */
package com.sy.adsdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * What the host asks for in one load: the slot id, how many ads, the size of an express view and
 * free extra values. Built through Builder.
 */
public class SYAdLoadParams {
    private final String slotId;
    private final int adCount;
    private final int expressWidth;
    private final int expressHeight;
    private final Map<String, Object> ext;

    private SYAdLoadParams(Builder builder) {
        this.slotId = builder.slotId;
        this.adCount = builder.adCount;
        this.expressWidth = builder.expressWidth;
        this.expressHeight = builder.expressHeight;
        // The copy means later putExt calls on the builder do not change params that were already
        // built.
        this.ext = new HashMap<>(builder.ext);
    }

    public String getSlotId() {
        return slotId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getExpressWidth() {
        return expressWidth;
    }

    public int getExpressHeight() {
        return expressHeight;
    }

    public Map<String, Object> getExt() {
        // The map itself is returned, not a copy, so changes a caller makes through it show up in
        // this object.
        return ext;
    }

    public SYAdLoadParams putExt(String key, Object value) {
        // A null key or value is ignored without any error, the same rule the builder uses.
        if (key != null && value != null) {
            ext.put(key, value);
        }
        return this;
    }

    @Override
    public String toString() {
        return "SYAdLoadParams{slotId=" + slotId + ", adCount=" + adCount + ", width=" + expressWidth
                + ", height=" + expressHeight + ", ext=" + ext + "}";
    }

    public static class Builder {
        private String slotId = "";
        private int adCount = 1;
        private int expressWidth;
        private int expressHeight;
        private final Map<String, Object> ext = new HashMap<>();

        public Builder setSlotId(String slotId) {
            // A null slot id is stored as "", so getSlotId never returns null.
            this.slotId = slotId == null ? "" : slotId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            // A count of 0 or less becomes 1; for example, setAdCount(-3) stores 1.
            this.adCount = Math.max(1, adCount);
            return this;
        }

        /**
         * Width and height are stored as given; without this call both stay 0.
         */
        public Builder setExpressSize(int width, int height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public Builder putExt(String key, Object value) {
            if (key != null && value != null) {
                ext.put(key, value);
            }
            return this;
        }

        public SYAdLoadParams build() {
            return new SYAdLoadParams(this);
        }
    }
}
