/*
 * Carries the function call that an action's Configuration sends: the function id, a message type
 * string and the list of Input name/value pairs.
 */
package com.zendevo.zendevo.entity.rule;

import java.io.Serializable;
import java.util.List;

/**
 * The message an action sends: the function and its inputs.
 */
public class ActionMessage implements Serializable {
    /**
     * Stored as given, not copied; getInputs returns that same list.
     */
    private List<Input> inputs;
    private String messageType;
    private String functionId;

    public void setInputs(List<Input> inputs) {
        this.inputs = inputs;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public List<Input> getInputs() {
        return inputs;
    }
}
