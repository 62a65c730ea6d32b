/*
 * Handles clicks in the exit dialog: each click is reported through the owning RewardView, the
 * dialog is dismissed, and only the negative button also closes the ad.
 */
package com.norvabex.sspsdk.ssp.reward;

import com.norvabex.sspsdk.report.event.AdEvent;

/** QYExitDialog 弹窗关闭事件添加点击 */
class ExitDialogListener implements QYExitDialog.ExitListener {
    final RewardView owner;

    ExitDialogListener(RewardView rewardView) {
        this.owner = rewardView;
    }

    @Override
    public void onExitDialogClick(QYExitDialog dialog, QYExitDialog.ClickEvent event, AdEvent adEvent) {
        owner.handleClick(adEvent);
        dialog.dismiss();
        if (event == QYExitDialog.ClickEvent.BUTTON_NEGATIVE) {
            owner.closeAd();
        }
    }
}
