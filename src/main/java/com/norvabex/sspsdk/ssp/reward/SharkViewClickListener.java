/*
 * Turns a detected shake into a click on the reward card, reporting it through
 * RewardCardView.sendClickEvent with the SHAKE click area and the shake view as source; the touch
 * view goes to OnShakeListener.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.view.View;

import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.component.interaction.OnShakeListener;
import com.norvabex.sspsdk.component.interaction.QySharkView;

class SharkViewClickListener extends OnShakeListener {
    final RewardCardView host;
    final QySharkView sharkView;

    SharkViewClickListener(RewardCardView host, View touchView, QySharkView sharkView) {
        super(touchView);
        this.host = host;
        this.sharkView = sharkView;
    }

    @Override
    public void onShake() {
        RewardCardView.sendClickEvent(host, ClickArea.SHAKE, sharkView);
    }
}
