package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import app.db.MessageManager;

/**
 * A system message of the account (share invitations, service notices) and whether it was
 * read.
 */
public class MessageSystem implements Serializable {
    private String code;
    private boolean read;
    private String id;
    private long leftDays;
    private String title;
    private String jumpType;
    private String devName;
    private String mac;
    private int dataParam;

    public String getCode() {
        return code;
    }

    /** One device name: the list's notices read it as _devName, the renew page as devName. */
    public String get_devName() {
        return devName;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getId() {
        return id;
    }

    public long getLeftDays() {
        return leftDays;
    }

    public String getTitle() {
        return title;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getDevName() {
        return devName;
    }

    /** The device's MAC, under the renew page's name. */
    public String getIpcMac() {
        return mac;
    }

    public String getMac() {
        return mac;
    }

    public int getDataParam() {
        return dataParam;
    }

    /**
     * Marks the messages the user already read (as the local table tab_systemmsg remembers) and
     * stores the new ones there as unread.
     */
    public static void compareToLocalData(List<MessageSystem> messages) {
        if (messages == null) {
            return;
        }
        Set<String> readIds = MessageManager.getInstance().getReadSystemMessageIds();
        for (MessageSystem message : messages) {
            if (message != null && message.getId() != null && readIds.contains(message.getId())) {
                message.setRead(true);
            }
        }
        MessageManager.getInstance().saveSystemMessages(messages);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void set_devName(String _devName) {
        this.devName = _devName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftDays(long leftDays) {
        this.leftDays = leftDays;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setIpcMac(String ipcMac) {
        this.mac = ipcMac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDataParam(int dataParam) {
        this.dataParam = dataParam;
    }
}
