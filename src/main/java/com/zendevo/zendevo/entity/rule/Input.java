package com.zendevo.zendevo.entity.rule;

public class Input {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
