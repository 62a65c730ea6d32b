package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The smart review clips of one day (title "MM-dd-yyyy"), newest day first when sorted.
 */
public class SmartReviews implements Serializable, Comparable<SmartReviews> {
    private String title;
    private List smartReview;

    public String getTitle() {
        return title;
    }

    public List getSmartReview() {
        return smartReview;
    }

    @Override
    public int compareTo(SmartReviews other) {
        return dateKey(other.title).compareTo(dateKey(title));
    }

    /** "MM-dd-yyyy" as "yyyyMMdd", so keys sort by date. */
    private static String dateKey(String title) {
        if (title == null) {
            return "";
        }
        String[] parts = title.split("-");
        return parts.length == 3 ? parts[2] + parts[0] + parts[1] : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSmartReview(List smartReview) {
        this.smartReview = smartReview;
    }
}
