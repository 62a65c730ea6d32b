/*
 * Reports a twist gesture from the twist view as a click on the reward card, with the TWIST click
 * area and the twist view as source, via RewardCardView.sendClickEvent.
 */
package com.norvabex.sspsdk.ssp.reward;

import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.component.interaction.InteractionListener;
import com.norvabex.sspsdk.component.interaction.QyTwistView;

class TwistViewListener implements InteractionListener {
    final RewardCardView host;
    final QyTwistView twistView;

    TwistViewListener(RewardCardView host, QyTwistView twistView) {
        this.host = host;
        this.twistView = twistView;
    }

    @Override
    public void onTwist() {
        RewardCardView.sendClickEvent(host, ClickArea.TWIST, twistView);
    }
}
