// Stand-in for the NVR / base-station SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.nvr;

public class ProductAllInfo {
    public int model;
    public int sdFlag;
    public int audioFlag;
    public int talkFlag;
    public int ptFlag;
    public int zoomFlag;
    /** The feature bits, in the order of the app's feature list (CommonUtils.FEATURES), 9 words. */
    public int[] reserve = new int[9];
    public String modelName;

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(ProductAllInfo other) {
        this.model = other.model;
        this.sdFlag = other.sdFlag;
        this.audioFlag = other.audioFlag;
        this.talkFlag = other.talkFlag;
        this.ptFlag = other.ptFlag;
        this.zoomFlag = other.zoomFlag;
        this.reserve = other.reserve == null ? null : other.reserve.clone();
        this.modelName = other.modelName;
    }
}
