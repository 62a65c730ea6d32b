package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The data type of a TSL property or function input. Enum and string types carry more
 * (EnumType, StringType); an object type lists the properties it is made of.
 */
public class ValueType implements Serializable {
    private ETSLValueType valueType;
    private HashMap<String, Property> properties;

    public ValueType() {
    }

    public ValueType(ETSLValueType valueType) {
        this.valueType = valueType;
    }

    public ETSLValueType getValueType() {
        return valueType;
    }

    public void setValueType(ETSLValueType valueType) {
        this.valueType = valueType;
    }

    /** For OBJECT: its member properties by id. */
    public HashMap<String, Property> getProperties() {
        return properties;
    }

    public void setProperties(HashMap<String, Property> properties) {
        this.properties = properties;
    }
}
