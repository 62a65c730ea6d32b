/*
 * One property definition of a TSL model; TSLModeParser copies its name onto each matching
 * PropertyValue and uses its ValueType to set the type and, for EnumType, the display text.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

/**
 * A property as the device's TSL model defines it: id, name, data type and extras.
 */
public class Property implements Serializable {
    private String id;
    private String name;
    /**
     * For OBJECT types this ValueType lists the member properties that parsingObjectTSLMode reads.
     */
    private ValueType valueType;
    private Expand expand;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ValueType getValueType() {
        return valueType;
    }

    public void setValueType(ValueType valueType) {
        this.valueType = valueType;
    }

    public Expand getExpand() {
        return expand;
    }

    public void setExpand(Expand expand) {
        this.expand = expand;
    }
}
