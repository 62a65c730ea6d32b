package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * A country offered at registration: its code, its name and the cloud zone ("com" or "cn") its
 * accounts live on.
 */
public class RegisterCountry implements Serializable {
    private String code;
    private String countryName;
    private String zone;

    public RegisterCountry() {
    }

    public RegisterCountry(String code, String countryName, String zone) {
        this.code = code;
        this.countryName = countryName;
        this.zone = zone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
