/*
 * Holds one emergency contact as a plain bean: a number, a name and an id, each read and written
 * through its own getter and setter without checks.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * An emergency contact of a device: name and number.
 */
public class SosInfo implements Serializable {
    private String number;
    private String name;
    /**
     * Set only through setId; nothing here creates it.
     */
    private String id;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
