package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

public class Event implements Serializable {
    private Expand expand;
    private String name;
    private String id;

    public Expand getExpand() {
        return expand;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
