package com.zendevo.zendevo.entity;

public class PaidConversionConfig {
    private EPaidConversionType conversion_type;
    private int match;
    private String url;

    public EPaidConversionType getConversion_type() {
        return conversion_type;
    }

    public int getMatch() {
        return match;
    }

    public String getUrl() {
        return url;
    }

    // TODO getUrl(boolean) -> String
}
