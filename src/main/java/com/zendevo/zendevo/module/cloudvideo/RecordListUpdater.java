/*
 * Updates the cloud video screen after a record list has loaded, reading and writing the
 * activity's fields directly. run hides the reload and load-failure views, clears the current
 * video, and rebuilds the list adapter from videoList. When a map of videos by time was supplied,
 * it also shows the timeline and list, loads the record data into the timeline and picks a video
 * to play. videoList must be filled before run executes, and because run changes views, Android
 * requires it to run on the main thread.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;

import com.zendevo.zendevo.entity.FosVideo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import log.Logger2;

import adapter.CloudVideoListAdapter;

class RecordListUpdater implements Runnable {
    final CloudVideoPlayActivity playActivity;
    final HashMap videosByTime;

    RecordListUpdater(CloudVideoPlayActivity cloudVideoPlayActivity, HashMap hashMap) {
        this.playActivity = cloudVideoPlayActivity;
        this.videosByTime = hashMap;
    }

    @Override
    public void run() {
        this.playActivity.iv_reload_recodelist.setVisibility(View.GONE);
        this.playActivity.view_loadfail_bg.setVisibility(View.GONE);
        this.playActivity.iv_reload_recodelist.clearAnimation();
        this.playActivity.currentVideo = null;

        // Guarded because an empty list has no last entry. The timeline receives the end time of
        // the final entry in list order.
        if (this.playActivity.videoList.size() > 0) {
            this.playActivity.timeline.setLastestVideoEndTime(this.playActivity.videoList.get(this.playActivity.videoList.size() - 1).getEndTime());
        }
        this.playActivity.videoListAdapter = new CloudVideoListAdapter(this.playActivity, (ArrayList) this.playActivity.videoList, this.playActivity.lv_cloud_video_list);
        this.playActivity.lv_cloud_video_list.setAdapter(this.playActivity.videoListAdapter);
        this.playActivity.videoListAdapter.setData(this.playActivity.videoList);
        Logger2.debug(this.playActivity.tag, "getCloudRecodeListSuccess cloudList=" + new Gson().toJson(this.playActivity.videoList));
        // With a null map, only the reset and the adapter refresh above take effect, and the
        // timeline and list containers keep their visibility.
        if (this.videosByTime != null) {

            this.playActivity.ly_play_error.setVisibility(View.GONE);
            this.playActivity.isScrubbing = false;
            this.playActivity.fl_timeline.setVisibility(View.VISIBLE);
            this.playActivity.ll_cloud_video_list.setVisibility(View.VISIBLE);
            if (this.playActivity.videoList.size() > 0) {
                this.playActivity.timeline.setRecordData(this.videosByTime, CloudVideoPlayActivity.selectedCalendar.getStartTime());
                // A requested play time wins and is used only once, because the flag is cleared.
                // Otherwise descending order starts from the list's last entry, and any other
                // order starts from its first.
                if (this.playActivity.fromPlayTimeIntent) {
                    this.playActivity.fromPlayTimeIntent = false;
                    // The milliseconds are converted to the seconds that findAndPlayVideo takes. For
                    // example, 90_500 ms becomes 90, and integer division drops the 500 ms.
                    this.playActivity.findAndPlayVideo(this.playActivity.playTimeCalendar.getTimeInMillis() / 1000);
                } else if (this.playActivity.sortOrder == CloudVideoPlayActivity.SortOrder.DescendingOrder) {
                    this.playActivity.findAndPlayVideo(this.playActivity.videoList.get(this.playActivity.videoList.size() - 1).getStartTime());
                } else {
                    this.playActivity.findAndPlayVideo(this.playActivity.videoList.get(0).getStartTime());
                }
            }
        }
    }
}
