package com.norvabex.sspsdk.ssp.activity;

/**
 * The reward page of a single ad of the ad server's own (a "true view"): the same page as
 * QyRewardActivity, started without the caller's orientation, so it is laid out for portrait.
 */
public class QyTrueViewActivity extends QyRewardActivity {
}
