package com.zendevo.zendevo.entity.tsl;

/**
 * The data types of TSL properties.
 */
public enum ETSLValueType {
    OBJECT,
    ENUM,
    DATE,
    BOOLEAN,
    NUMBER,
    FUNCTION,
    STRING;
}
