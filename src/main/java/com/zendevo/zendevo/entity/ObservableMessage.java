package com.zendevo.zendevo.entity;

public class ObservableMessage {
    public String key;
    public int object;
}
