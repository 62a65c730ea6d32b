package com.zendevo.zendevo.entity.tsl;

import java.util.List;

/**
 * An enum data type: the values it allows, each with its display text.
 */
public class EnumType extends ValueType {
    private List<Element> elementList;

    public EnumType() {
        super(ETSLValueType.ENUM);
    }

    public List<Element> getElementList() {
        return elementList;
    }

    public void setElementList(List<Element> elementList) {
        this.elementList = elementList;
    }

    /** The display text of a value, or null when the enum does not have it. */
    public String getText(String value) {
        if (elementList == null || value == null) {
            return null;
        }
        for (Element element : elementList) {
            if (value.equals(element.getValue())) {
                return element.getText();
            }
        }
        return null;
    }
}
