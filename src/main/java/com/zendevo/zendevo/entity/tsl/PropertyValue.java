/*
 * A mutable record of one reported property value. It is created with device id, property id and
 * raw value; TSLModeParser then sets tslProperty, propertyName, type and formatValue from the
 * matching Property, or, when none matches, fills an unset formatValue with the raw value.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

/**
 * The current value of one property of an IoT device, with the property's TSL definition once it
 * was matched (TSLModeParser) and the text shown for the value.
 */
public class PropertyValue implements Serializable {
    private String deviceId;
    private String property;
    private String propertyName;
    /**
     * The raw value as a string; for OBJECT properties it holds JSON text that
     * parsingObjectTSLMode splits into member values.
     */
    private String value;
    /**
     * Null until TSLModeParser runs; then an enum value's display text, else the raw value.
     */
    private String formatValue;
    private ETSLValueType type;
    private Property tslProperty;

    public PropertyValue() {
    }

    public PropertyValue(String deviceId, String property, String value) {
        this.deviceId = deviceId;
        this.property = property;
        this.value = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** The property id. */
    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFormatValue() {
        return formatValue;
    }

    public void setFormatValue(String formatValue) {
        this.formatValue = formatValue;
    }

    public ETSLValueType getType() {
        return type;
    }

    public void setType(ETSLValueType type) {
        this.type = type;
    }

    public Property getTslProperty() {
        return tslProperty;
    }

    public void setTslProperty(Property tslProperty) {
        this.tslProperty = tslProperty;
    }
}
