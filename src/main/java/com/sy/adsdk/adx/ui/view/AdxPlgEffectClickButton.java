/*
 * Stacks an AdxPlgClickButton and an EffectView in one frame, both filling it. The effect view is
 * added second, so it draws above the button. It stays hidden until showEffect makes it visible,
 * picks one of two effect types at random and posts an EffectStarter to the view's queue.
 */
package com.sy.adsdk.adx.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.EffectStarter;
import com.sy.adsdk.core.EffectView;
import com.sy.adsdk.ui.view.KeepView;

import java.util.Random;

public final class AdxPlgEffectClickButton extends FrameLayout implements KeepView {

    public final EffectView effectView;
    public final AdxPlgClickButton clickButton;

    public final AdxPlgClickButton getClickButton() {
        return clickButton;
    }

    public final void showEffect() {
        effectView.setVisibility(VISIBLE);
        // nextInt(100) gives 0 to 99. Odd values select type 1 and even values select type 0, so
        // each type has an even chance.
        effectView.effectType = new Random().nextInt(100) % 2 != 0 ? 1 : 0;
        AdLog.log("", "effect view start mEffectType=" + effectView.effectType + ", repeat=" + effectView.repeat);
        // Posting defers the start to the UI thread's message queue, so it runs after the current
        // work, once the visibility change has been applied.
        effectView.post(new EffectStarter(effectView));
    }

    public final EffectView getEffectView() {
        return effectView;
    }

    public AdxPlgEffectClickButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clickButton = new AdxPlgClickButton(context);
        clickButton.setGravity(Gravity.CENTER);
        // -1 is MATCH_PARENT for both width and height, so the button covers the whole frame under
        // the effect view.
        LayoutParams layoutParamsWMWM = new LayoutParams(-1, -1);
        addView(clickButton, layoutParamsWMWM);

        effectView = new EffectView(context);
        effectView.setVisibility(GONE);
        LayoutParams layoutParamsWMWM2 = new LayoutParams(-1, -1);
        addView(effectView, layoutParamsWMWM2);
    }

    public AdxPlgEffectClickButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdxPlgEffectClickButton(Context context) {
        this(context, null);
    }

}
