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
    public int[] ability = new int[8];
    public String[] pointName = new String[0];
}
