package com.zendevo.zendevo.entity.rule;

public class Input {
    private String value;
    private String name;

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }
}
