package com.zendevo.zendevo.entity.tsl;

import java.util.List;

public class EnumType {
    private List<Element> elementList;

    public List<Element> getElementList() {
        return elementList;
    }
}
