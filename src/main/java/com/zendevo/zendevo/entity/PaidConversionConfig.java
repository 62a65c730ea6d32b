package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The paid-conversion offer shown to an account (free trial, first discount...) and its page.
 */
public class PaidConversionConfig implements Serializable {
    private EPaidConversionType conversion_type;
    private int match;
    private String url;
    /** The page for each language (language code to address). */
    private Map<String, String> urls = new HashMap<>();

    public EPaidConversionType getConversion_type() {
        return conversion_type;
    }

    public int getMatch() {
        return match;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The page in the phone's language; without one, "" when onlyCurrentLanguage, otherwise the
     * default page.
     */
    public String getUrl(boolean onlyCurrentLanguage) {
        String page = urls == null ? null : urls.get(Locale.getDefault().getLanguage());
        if (page != null && !page.isEmpty()) {
            return page;
        }
        return onlyCurrentLanguage ? "" : url;
    }

    public Map<String, String> getUrls() {
        return urls;
    }

    public void setUrls(Map<String, String> urls) {
        this.urls = urls;
    }

    public void setConversion_type(EPaidConversionType conversion_type) {
        this.conversion_type = conversion_type;
    }

    public void setMatch(int match) {
        this.match = match;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
