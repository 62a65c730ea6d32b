package com.zendevo.zendevo.entity.tsl;

public class PropertyValue {
    private String value;
    private ETSLValueType type;
    private int property;
    private int tslProperty;
    private String deviceId;
    private String propertyName;
    private String formatValue;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ETSLValueType getType() {
        return type;
    }

    public int getProperty() {
        return property;
    }

    public int getTslProperty() {
        return tslProperty;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setFormatValue(String formatValue) {
        this.formatValue = formatValue;
    }
}
