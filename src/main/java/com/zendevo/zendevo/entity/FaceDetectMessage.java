/*
 * Adds face-detection fields to what MessageAlarm carries: the id of the stored face it refers to,
 * the message id, the creation time and its own id. All four are strings, set and read through
 * plain accessors with no checks, and stay null until their setter runs.
 */
package com.zendevo.zendevo.entity;


/**
 * An alarm message of a face the camera recognised or saw as a stranger.
 */
public class FaceDetectMessage extends MessageAlarm {
    private String baseFaceId;
    private String messageId;
    private String createTime;
    private String id;

    public String getBaseFaceId() {
        return baseFaceId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public void setBaseFaceId(String baseFaceId) {
        this.baseFaceId = baseFaceId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }
}
