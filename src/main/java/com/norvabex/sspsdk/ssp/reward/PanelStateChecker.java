/*
 * Tells the drag handler whether the web card panel's measured height allows the gesture, by
 * comparing it with the limits in cardSize.
 */
package com.norvabex.sspsdk.ssp.reward;

import gesture.PanelHeightChecker;

/** 卡片尺寸判断，根据是否可以展开判断 */
class PanelStateChecker implements PanelHeightChecker {
    final RewardWebCardView panel;

    PanelStateChecker(RewardWebCardView cardView) {
        this.panel = cardView;
    }

    @Override
    public boolean isAtExpectedHeight(boolean canDrag) {
        int currentHeight = panel.getMeasuredHeight();
        if (canDrag) {
            if (currentHeight == panel.cardSize[1]) {
                return false;
            }
            if (currentHeight == panel.cardSize[0]) {
                return true;
            }
        } else {
            if (currentHeight == panel.cardSize[1]) {
                return panel.webPanel != null && panel.webPanel.getContentView().getScrollY() <= 0;
            }
            if (currentHeight == panel.cardSize[0]) {
                return false;
            }
        }

        return currentHeight < panel.cardSize[1] && currentHeight > panel.cardSize[0];
    }
}
