/*
 * One input of a TSL Function: its id, name and ValueType; the ValueType may be an EnumType or
 * StringType subclass carrying more details.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

/**
 * An input of a TSL function and its data type.
 */
public class FunctionInput implements Serializable {
    private String id;
    private ValueType valueType;
    private String name;

    public String getId() {
        return id;
    }

    public ValueType getValueType() {
        return valueType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }
}
