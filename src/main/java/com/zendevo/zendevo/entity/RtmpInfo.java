/*
 * Holds one push target's settings, all supplied by the six-argument constructor and then editable
 * one by one; there is no no-argument constructor, so every instance starts with all six values
 * given.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A live push target of a camera (RTMP): slot, name, server url, stream key (code), sound on and
 * resolution.
 */
public class RtmpInfo implements Serializable {
    private int idx;
    private String name;
    private String url;
    private int audio;
    private String code;
    private int resolution;

    /**
     * The argument order is audio, code, idx, name, resolution, url, which differs from the field
     * order, so swapping the Strings code and url, or the ints, compiles without error.
     */
    public RtmpInfo(int audio, String code, int idx, String name, int resolution, String url) {
        this.audio = audio;
        this.code = code;
        this.idx = idx;
        this.name = name;
        this.resolution = resolution;
        this.url = url;
    }

    public int getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAudio() {
        return audio;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
