/*
 * Wraps a list of per-chime entries, each pairing a chime's MAC address and channel with a tone
 * file name and a message type number. The outer object only holds that list; both classes
 * implement Serializable, so the list travels with the wrapper.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The ring tones a doorbell's chimes play, sent to the server as JSON (Gson field names).
 */
public class AudioBellDevice implements Serializable {
    /**
     * Null until setAudioBellDevices is called; the getter hands back this same list, so edits
     * made through it change this object.
     */
    private List<AudioBellDevicesBean> audioBellDevices;

    public List<AudioBellDevicesBean> getAudioBellDevices() {
        return audioBellDevices;
    }

    public void setAudioBellDevices(List<AudioBellDevicesBean> audioBellDevices) {
        this.audioBellDevices = audioBellDevices;
    }

    public static class AudioBellDevicesBean implements Serializable {
        private String macAddr;
        private String channelId;
        private String fileName;
        /**
         * The field and its accessors keep the msgTpye spelling; the number is stored as given,
         * with no range check.
         */
        private int msgTpye;

        public String getMacAddr() {
            return macAddr;
        }

        public void setMacAddr(String macAddr) {
            this.macAddr = macAddr;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getMsgTpye() {
            return msgTpye;
        }

        public void setMsgTpye(int msgTpye) {
            this.msgTpye = msgTpye;
        }
    }
}
