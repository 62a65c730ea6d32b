package com.zendevo.zendevo.entity;

public class FaceDetectMessage {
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
}
