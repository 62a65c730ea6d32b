package com.zendevo.zendevo.entity.rule;

public class Configuration {
    private ActionMessage message;

    public ActionMessage getMessage() {
        return message;
    }

    public void setMessage(ActionMessage message) {
        this.message = message;
    }
}
