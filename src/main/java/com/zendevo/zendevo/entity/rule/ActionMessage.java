package com.zendevo.zendevo.entity.rule;

import java.util.List;

public class ActionMessage {
    private List<Input> inputs;
    private String messageType;

    public void setInputs(List<Input> inputs) {
        this.inputs = inputs;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
