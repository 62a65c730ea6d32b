package com.zendevo.zendevo.entity.tsl;

public enum ETSLValueType {
    OBJECT,
    ENUM,
    DATE,
    BOOLEAN,
    NUMBER,
    FUNCTION,
    STRING;
}
