package com.zendevo.zendevo.entity.tsl;

/**
 * A string data type; expands tells how the text is encoded (encodeType "base64").
 */
public class StringType extends ValueType {
    private Expand expands;

    public StringType() {
        super(ETSLValueType.STRING);
    }

    public Expand getExpands() {
        return expands;
    }

    public void setExpands(Expand expands) {
        this.expands = expands;
    }
}
