/*
 * Matches raw property values with a TSL model's definitions. parsingTSLMode looks each value up
 * in the model's properties by property id; parsingObjectTSLMode splits one OBJECT value's JSON
 * text into member values. Both hand each value and its definition to apply, which copies
 * definition, name and type and computes the display text.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Matches a device's property values with the definitions of its TSL model: each value gets its
 * definition, type, name and display text.
 */
public class TSLModeParser implements Serializable {

    /**
     * No instances; every method is static.
     */
    private TSLModeParser() {
    }

    /** Fills in the definition of every value the model defines; the others stay as they are. */
    public static void parsingTSLMode(IvyTSLMode mode, HashMap<String, PropertyValue> values) {
        if (mode == null || values == null || mode.getProperties() == null) {
            return;
        }
        for (Map.Entry<String, PropertyValue> entry : values.entrySet()) {
            PropertyValue value = entry.getValue();
            if (value == null) {
                continue;
            }
            // The value's own property id wins over the map key, so a value stored under another
            // key still matches by its id.
            String id = value.getProperty() != null ? value.getProperty() : entry.getKey();
            apply(mode.getProperties().get(id), value);
        }
    }

    /**
     * The member values of an OBJECT value, by member id: the parent's value is a JSON object,
     * its members are defined by the parent's definition (or, without one, by the model's).
     */
    public static HashMap<String, PropertyValue> parsingObjectTSLMode(IvyTSLMode mode, PropertyValue parent) {
        HashMap<String, PropertyValue> children = new HashMap<>();
        if (parent == null) {
            return children;
        }
        Property definition = parent.getTslProperty();
        if (definition == null && mode != null && mode.getProperties() != null) {
            definition = mode.getProperties().get(parent.getProperty());
        }
        HashMap<String, Property> members = definition != null && definition.getValueType() != null
                ? definition.getValueType().getProperties() : null;
        JSONObject json = null;
        try {
            // Text that is not a JSON object, such as "42", leaves json null, so every member
            // below gets a null value.
            json = parent.getValue() == null ? null : new JSONObject(parent.getValue());
        } catch (JSONException e) {
            json = null;
        }
        if (members != null) {
            for (Map.Entry<String, Property> member : members.entrySet()) {
                // A member missing from the JSON or set to JSON null gets a null value; others
                // take optString's string form, so {"t":5} gives "5".
                PropertyValue child = new PropertyValue(parent.getDeviceId(), member.getKey(),
                        json == null || json.isNull(member.getKey()) ? null : json.optString(member.getKey()));
                apply(member.getValue(), child);
                children.put(member.getKey(), child);
            }
        } else if (json != null) {
            // With no member definitions, every JSON key becomes a child whose name and display
            // text are the key and raw value.
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                PropertyValue child = new PropertyValue(parent.getDeviceId(), key, json.optString(key));
                child.setPropertyName(key);
                child.setFormatValue(child.getValue());
                children.put(key, child);
            }
        }
        return children;
    }

    private static void apply(Property definition, PropertyValue value) {
        if (definition == null) {
            // No definition: keep a display text already set, else show the raw value.
            if (value.getFormatValue() == null) {
                value.setFormatValue(value.getValue());
            }
            return;
        }
        value.setTslProperty(definition);
        if (value.getProperty() == null) {
            value.setProperty(definition.getId());
        }
        value.setPropertyName(definition.getName());
        ValueType valueType = definition.getValueType();
        value.setType(valueType == null ? null : valueType.getValueType());
        String text = null;
        // Only enum types map values to text; value "1" with element ("1","On") shows "On", while
        // an unknown value falls back to the raw value.
        if (valueType instanceof EnumType) {
            text = ((EnumType) valueType).getText(value.getValue());
        }
        value.setFormatValue(text != null ? text : value.getValue());
    }
}
