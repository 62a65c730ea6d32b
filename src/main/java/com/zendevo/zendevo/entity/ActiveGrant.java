package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

/**
 * The cloud services granted to a device: recording and rich-media services, and the stream id
 * the recordings are stored under.
 */
public class ActiveGrant implements Serializable {
    private List<CloudRecordService> richMediaServiceList = new ArrayList<>();
    private List<CloudRecordService> cloudRecordServiceList = new ArrayList<>();
    private String stramId;

    public List<CloudRecordService> getRichMediaServiceList() {
        return richMediaServiceList;
    }

    public void setRichMediaServiceList(List<CloudRecordService> richMediaServiceList) {
        this.richMediaServiceList = richMediaServiceList;
    }

    public void setCloudRecordServiceList(List<CloudRecordService> cloudRecordServiceList) {
        this.cloudRecordServiceList = cloudRecordServiceList;
    }

    public void setStramId(String stramId) {
        this.stramId = stramId;
    }

    public List<CloudRecordService> getCloudRecordServiceList() {
        return cloudRecordServiceList;
    }

    public String getStramId() {
        return stramId;
    }

    /** The list becomes this one CloudRecordService (the grant a purchase page signals). */
    public void setCloudRecordServiceList(CloudRecordService item) {
        cloudRecordServiceList = new ArrayList<>();
        cloudRecordServiceList.add(item);
    }

    /** The list becomes this one CloudRecordService (the grant a purchase page signals). */
    public void setRichMediaServiceList(CloudRecordService item) {
        richMediaServiceList = new ArrayList<>();
        richMediaServiceList.add(item);
    }
}
