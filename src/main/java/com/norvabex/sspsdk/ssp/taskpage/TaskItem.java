/*
 * Wraps one AdItem as a browse-for-reward task. It reads its duration and texts from the ad's task
 * config and tracks progress through a TaskState that only moves forward. Button and progress
 * texts depend on the current state, and the %nrt placeholder is replaced with the duration in
 * whole seconds.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import com.norvabex.unionsdk.QiNativeAd;

import ad.model.AdItem;

import java.util.Locale;

import org.json.JSONObject;

class TaskItem {
    private final AdItem adInfo;
     private final String finishToast;
     private TaskState state;
     private String desc;
     private String runningDesc;
     private long durationMs;

    /**
     * updateState compares the code values, so ERROR(3) can move to COMPLETED(4) but can never
     * return to CHECKING(2).
     */
    enum TaskState {
         IDLE(0),
         RUNNING(1),
         CHECKING(2),
         ERROR(3),
         COMPLETED(4);

         final int code;


        TaskState(int code) {
            this.code = code;
        }
    }

    TaskItem( AdItem adInfo,  QiNativeAd ad) {
        this.state = TaskState.IDLE;
        this.desc = "浏览%nrt秒后可领取奖励";
        this.runningDesc = "继续浏览%nrt秒后可领取奖励";
        this.adInfo = adInfo;
        JSONObject config = adInfo.getTaskConfig();
        // nrt is in seconds with a default of 15, and it is stored in ms, so nrt 20 gives 20000.
        durationMs =  (long)config.optInt("nrt", 15) * 1000L;
        desc = config.optString("desc", desc);
        runningDesc = config.optString("rdesc", runningDesc);
        // The default toast embeds the duration from config. A later setDuration call does not
        // change it, because the toast is fixed here.
        finishToast = config.optString("ftoast",
                "需要浏览" + durationMs / 1000L + "秒才可以领取奖励！");
    }

    AdItem getAdInfo() {
        return adInfo;
    }
    void setDuration( long duration) {
        this.durationMs =  duration;
    }
    void updateState( TaskState newState) {
        // A task never moves back to an earlier state
        if (state.code > newState.code) {
            return;
        }
        state = newState;
    }

    String getButtonText() {
        TaskState currentState = state;
        String text;
        if (currentState == TaskState.COMPLETED) {
            text = "已完成";
        } else if (currentState == TaskState.ERROR) {
            text = "领取奖励";
        } else if (currentState == TaskState.CHECKING) {
            text = "下发中";
        } else {
            // %% prints a literal percent sign, so a reward percent of 5 shows +5%. IDLE and
            // RUNNING both use this text.
            text = String.format(Locale.CHINA, "浏览 +%d%%", adInfo.getRewardPercent());
        }
        return text;
    }

    String getAdTitle() {
        return adInfo.getTitle();
    }
     String getAdKey() {
        return adInfo.getUniqueKey();
    }
     String getAdLabel() {
        return adInfo.getLabel();
    }
     long getDuration() {
        return durationMs;
    }
     TaskState getState() {
        return state;
    }
     String getProgressText() {
        TaskState currentState = state;
        String text;
        if (currentState == TaskState.RUNNING) {
            // Rounding up turns a partial second into a whole one, so 12500 ms shows 13.
            text = runningDesc.replace("%nrt", (int) Math.ceil(durationMs / 1000.0) + "秒");
        } else if (currentState == TaskState.CHECKING) {
            text = "进度奖励下发中";
        } else if (currentState == TaskState.COMPLETED) {
            text = "任务已完成";
        } else if (currentState == TaskState.ERROR) {
            text = "奖励下发失败点击重新领取";
        } else {
            text = desc.replace("%nrt", (int) Math.ceil(durationMs / 1000.0) + "秒");
        }

        return text;
    }

    String getFinishToast() {
        return this.finishToast;
    }

    boolean isVipAd() {
        return adInfo.isVip();
    }
    boolean isRewardType() {
        // Task type 1 marks a reward task. TaskListCallback checks the first item for it.
        return adInfo.getTaskType() == 1;
    }
}
