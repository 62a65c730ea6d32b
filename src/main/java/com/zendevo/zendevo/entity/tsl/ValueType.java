package com.zendevo.zendevo.entity.tsl;

public class ValueType {
    private ETSLValueType valueType;

    public ETSLValueType getValueType() {
        return valueType;
    }
}
