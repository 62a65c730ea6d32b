package com.zendevo.zendevo.entity;

public class RegisterCountry {
    private String countryName;
    private String code;
    private int zone;

    public String getCountryName() {
        return countryName;
    }

    public String getCode() {
        return code;
    }

    public int getZone() {
        return zone;
    }
}
