// Stand-in for the IP camera SDK's data class of the same name (native SDK, not available here): a plain holder of the
// fields the app reads and writes; the stand-in SDK fills it with defaults or with what was set.
package com.fossdk.sdk.ipc;

public class ProductAllInfo {
    public boolean bStreamMode;
    public int sensorType;
    public int isEnableKvs;
    public int model;
    public int sdFlag;
    public int rs485Flag;
    public int wifiType;
    public int ptFlag;
    public int zoomFlag;
    public int audioFlag;
    public int talkFlag;
    public int outdoorFlag;
    public int platType;
    public int isEnablePIRDetect;
    public int pointCnt;
    public String modelName;
    /**
     * The feature bits, in the order of the app's feature list (CommonUtils.FEATURES): 9 words,
     * so each of its 279 features has a bit.
     */
    public int[] ability = new int[9];
    public String[] pointName = new String[0];

    /** Copies every field of the given value into this one (the stand-in SDK fills out-parameters this way). */
    public void copyFrom(ProductAllInfo other) {
        this.bStreamMode = other.bStreamMode;
        this.sensorType = other.sensorType;
        this.isEnableKvs = other.isEnableKvs;
        this.model = other.model;
        this.sdFlag = other.sdFlag;
        this.rs485Flag = other.rs485Flag;
        this.wifiType = other.wifiType;
        this.ptFlag = other.ptFlag;
        this.zoomFlag = other.zoomFlag;
        this.audioFlag = other.audioFlag;
        this.talkFlag = other.talkFlag;
        this.outdoorFlag = other.outdoorFlag;
        this.platType = other.platType;
        this.isEnablePIRDetect = other.isEnablePIRDetect;
        this.pointCnt = other.pointCnt;
        this.modelName = other.modelName;
        this.ability = other.ability == null ? null : other.ability.clone();
        this.pointName = other.pointName == null ? null : other.pointName.clone();
    }
}
