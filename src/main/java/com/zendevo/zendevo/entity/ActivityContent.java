package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import app.db.MessageManager;

/**
 * An entry of the activity centre: a promotion page with its picture and link, and whether the
 * user has seen it; "place" header or footer shows its picture as a banner of the home list.
 */
public class ActivityContent implements Serializable {
    private String id;
    private boolean read;
    private String url;
    private String picture;
    private String place;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getUrl() {
        return url;
    }

    public String getPicture() {
        return picture;
    }

    public String getPlace() {
        return place;
    }

    /**
     * Marks the activities the user already read (as the local table tab_activity_center
     * remembers) and stores the new ones there as unread.
     */
    public static void compareToLocalData(List<ActivityContent> contents) {
        if (contents == null) {
            return;
        }
        Set<String> readIds = MessageManager.getInstance().getReadActivityContentIds();
        for (ActivityContent content : contents) {
            if (content != null && content.getId() != null && readIds.contains(content.getId())) {
                content.setRead(true);
            }
        }
        MessageManager.getInstance().saveActivityContents(contents);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
