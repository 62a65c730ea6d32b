package com.zendevo.zendevo.entity;

import java.util.List;

public class SmartReviews {
    private String title;
    private List smartReview;

    public String getTitle() {
        return title;
    }

    public List getSmartReview() {
        return smartReview;
    }
}
