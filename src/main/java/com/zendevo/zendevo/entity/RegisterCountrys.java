package com.zendevo.zendevo.entity;

import java.util.List;

public class RegisterCountrys {
    private String title;
    private List list;

    public String getTitle() {
        return title;
    }

    public List getList() {
        return list;
    }
}
