/*
 * One event of a TSL model: its id, display name and Expand extras; IvyTSLMode keeps events in a
 * map.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

/**
 * An event of a device's TSL model.
 */
public class Event implements Serializable {
    /**
     * Null unless setExpand is called.
     */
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

    public void setExpand(Expand expand) {
        this.expand = expand;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
