package com.zendevo.zendevo.entity;

public class SosInfo {
    private int number;
    private String name;
    private String id;

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
