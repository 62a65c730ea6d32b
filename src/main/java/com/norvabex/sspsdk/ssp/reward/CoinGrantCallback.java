package com.norvabex.sspsdk.ssp.reward;

import com.norvabex.sspsdk.internal.callback.AdClickListener;

import toast.ToastUtils;

/**
 * 回调，用于接收激励金币领取的结果通知。
 */
class CoinGrantCallback implements AdClickListener {
    final RewardView adGrantResult;

    CoinGrantCallback(RewardView result) {
        this.adGrantResult = result;
    }

    /**
     * 当金币领取请求完成时，被调用以处理结果。
     *
     * <p>根据不同的响应代码更新UI和任务状态，以反映金币领取的结果。
     *
     * @param o 激励请求的结果对象。
     */
    @Override
    public void onResult(Object o) {
        // `o` is cast to ExtraTaskResponse and its code is read directly, so it must be a non-null
        // response.
        ExtraTaskResponse result = (ExtraTaskResponse) o;
        // Codes 0 and 8 both count as success. Any other code shows the error state and a 3000 ms
        // toast.
        if (result.code != 0 && result.code != 8) {
            adGrantResult.taskState = TaskState.TASK_STATE_ERROR;
            adGrantResult.cardView.setTaskState(adGrantResult.taskState, adGrantResult.minWatchSec);
            ToastUtils.show(adGrantResult.activity, "金币下发失败，请点击下方按钮手动领取。", 3000);
            return;
        }
        // The state is set to done before showPopupController and the card update, so both see the
        // finished task.
        adGrantResult.taskState = TaskState.TASK_STATE_DONE;
        RewardView.showPopupController(adGrantResult);
        adGrantResult.cardView.setTaskState(adGrantResult.taskState, adGrantResult.minWatchSec);
    }
}
