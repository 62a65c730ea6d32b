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
    public int[] reserve;
    public String modelName;
}
