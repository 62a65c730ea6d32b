/*
 * Drag callback that resizes the web card panel as the user drags, keeps its height between
 * cardSize[0] and cardSize[1], and records and reports the start of a drag.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.view.ViewGroup;

import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.constant.DownloadType;

import gesture.DragHandler;

/**
 * 卡片上下滑动事件处理回调
 */
class PanelDragListener implements DragHandler.DragCallback {
    final RewardWebCardView panel;

    PanelDragListener(RewardWebCardView cardView) {
        this.panel = cardView;
    }

    @Override
    public void onDragStart() {
        // Records in clickTimes that a touch began and when; the panel-drag report is sent only
        // for the default click-through type.
        panel.clickTimes[0] = 1;
        panel.clickTimes[1] = System.currentTimeMillis();
        if (panel.rewardInfo.getClickThroughType() == DownloadType.DEFAULT) {
            panel.sendReport(ClickArea.PANEL_DRAG);
        }
    }

    @Override
    public void onDrag(float dx, float dy) {
        // bottomHeight 为拖动后面板的高度
        int bottomHeight = panel.getMeasuredHeight() - (int) dy;
        // dy is trimmed so the height lands exactly on the limit: with height 400, limits 300 and
        // 800 and dy 150 the new height is 300, and with dy -500 it is 800.
        if (bottomHeight < panel.cardSize[0]) {
            // 拖移至最小
            dy -= (panel.cardSize[0] - bottomHeight);
        } else if (bottomHeight > panel.cardSize[1]) {
            // 拖移至最大
            dy -= (panel.cardSize[1] - bottomHeight);
        }

        // 动态设置卡片的高度，响应拖移
        ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
        layoutParams.height = panel.getMeasuredHeight() - (int) dy;
        panel.setLayoutParams(layoutParams);
    }
}
