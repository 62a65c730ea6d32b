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

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }
}
