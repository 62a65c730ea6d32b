package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The countries of the country picker under one index letter (title).
 */
public class RegisterCountrys implements Serializable {
    private final String title;
    private final List<RegisterCountry> list = new ArrayList<>();

    public RegisterCountrys(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<RegisterCountry> getList() {
        return list;
    }
}
