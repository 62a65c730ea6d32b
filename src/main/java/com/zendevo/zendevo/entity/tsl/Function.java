package com.zendevo.zendevo.entity.tsl;

import java.util.List;

public class Function {
    private String id;
    private String name;
    private List<FunctionInput> inputs;
    private Expand expand;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<FunctionInput> getInputs() {
        return inputs;
    }

    public Expand getExpand() {
        return expand;
    }
}
