/*
 * Holds a serializable copy of a TrackingResponse: each tracking URL list is copied into a new
 * ArrayList, and each ResponseDelayUrl becomes a DelayedEvent with its URL and delay. Missing
 * lists, or a missing response, become empty lists, so readers can iterate every field without
 * null checks.
 */
package com.dalrito.sdk;

import app.ads.AdLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 配置快照
 */
public class ConfigSnapshot implements Serializable {

  public List<String> impressionUrls;

  public List<String> clickUrls;

  public List<String> closeUrls;

  public List<String> rewardUrls;

  public List<String> startUrls;

  public List<String> completeUrls;

  public List<String> skipUrls;

  public List<String> errorUrls;

  public List<String> viewUrls;

  public List<String> pauseUrls;

  public List<DelayedEvent> delayedEvents;

  /**
   * Both branches assign all eleven list fields, so none is null once construction finishes, and
   * later changes to the response's own lists do not reach these copies.
   */
  public ConfigSnapshot(TrackingResponse config) {
    if (config != null) {
      impressionUrls = config.impressionUrls != null ? new ArrayList<>(config.impressionUrls) : new ArrayList<>();
      clickUrls = config.clickUrls != null ? new ArrayList<>(config.clickUrls) : new ArrayList<>();
      closeUrls = config.closeUrls != null ? new ArrayList<>(config.closeUrls) : new ArrayList<>();
      rewardUrls = config.rewardUrls != null ? new ArrayList<>(config.rewardUrls) : new ArrayList<>();
      startUrls = config.startUrls != null ? new ArrayList<>(config.startUrls) : new ArrayList<>();
      completeUrls = config.completeUrls != null ? new ArrayList<>(config.completeUrls) : new ArrayList<>();
      skipUrls = config.skipUrls != null ? new ArrayList<>(config.skipUrls) : new ArrayList<>();
      errorUrls = config.errorUrls != null ? new ArrayList<>(config.errorUrls) : new ArrayList<>();
      viewUrls = config.viewUrls != null ? new ArrayList<>(config.viewUrls) : new ArrayList<>();
      pauseUrls = config.pauseUrls != null ? new ArrayList<>(config.pauseUrls) : new ArrayList<>();
      delayedEvents = new ArrayList<>();

      List<ResponseDelayUrl> delayUrls = config.delayUrls;
      if (delayUrls != null) {
        for (ResponseDelayUrl responseDelayUrl : delayUrls) {
          // A null entry in delayUrls still adds an event, with a null url and the default delay
          // of 10, because the DelayedEvent constructor skips a null argument.
          delayedEvents.add(new DelayedEvent(responseDelayUrl));
        }
      }
    } else {
      impressionUrls = new ArrayList<>();
      clickUrls = new ArrayList<>();
      closeUrls = new ArrayList<>();
      rewardUrls = new ArrayList<>();
      startUrls = new ArrayList<>();
      completeUrls = new ArrayList<>();
      skipUrls = new ArrayList<>();
      errorUrls = new ArrayList<>();
      viewUrls = new ArrayList<>();
      pauseUrls = new ArrayList<>();
      delayedEvents = new ArrayList<>();
    }
  }

  public static class DelayedEvent implements Serializable {
    public String url;
    /**
     * Stays 10 when built with no arguments or when the response gives no delay; a response delay
     * of 500 gives 500.
     */
    public int delayMillis = 10;
    /**
     * Neither constructor sets this flag, so it stays false until assigned directly.
     */
    public boolean enabled;

    public DelayedEvent() {

    }

    public DelayedEvent(ResponseDelayUrl delayUrl) {
      if (delayUrl != null) {
        this.url = delayUrl.url;
        this.delayMillis = delayUrl.delay != null ? delayUrl.delay : 10;
        if (AdLog.isDebug()) {
            AdLog.debug("\ndelayevent delay = " + this.delayMillis + "  url = " + this.url);
        }
      }
    }
  }

}
