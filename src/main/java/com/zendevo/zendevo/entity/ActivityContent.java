package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import app.db.MessageManager;

/**
 * An entry of the activity centre: a promotion page with its title, picture and link, and whether
 * the user has seen it.
 */
public class ActivityContent implements Serializable {
    private String id;
    private boolean read;
    private String url;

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
