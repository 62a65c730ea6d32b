/*
 * Layout kind of a self-rendered item, as getAdPattern reports it.
 */
package xyz.calretra.amps.ad.unified.inter;

public enum AMPSUnifiedPattern {
    AD_PATTERN_UNKNOWN,
    AD_PATTERN_TEXT_IMAGE,
    AD_PATTERN_3_IMAGES,
    AD_PATTERN_VIDEO
}
