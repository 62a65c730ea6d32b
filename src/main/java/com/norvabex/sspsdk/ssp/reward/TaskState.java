package com.norvabex.sspsdk.ssp.reward;

/**
 * Where the reward task of a rewarded ad stands: not started, running, its time done, the
 * reward granted (complete), or the grant failed.
 */
enum TaskState {
    TASK_STATE_IDLE,
    TASK_STATE_BEGIN,
    TASK_STATE_DONE,
    TASK_STATE_COMPLETE,
    TASK_STATE_ERROR
}
