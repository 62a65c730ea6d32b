/*
 * Applies each frame of a height animator to the card's layout params, truncating the value to
 * whole pixels (812.7 becomes 812). The params are set back on the view so a new layout pass is
 * requested.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Height Update Listener
 *
 * <p>用于控制View高度随动画变化的动画监听器。</p>
 * <p>该监听器在动画执行过程中被调用，根据动画的进度更新View的高度。
 */
class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RewardWebCardView view;

    HeightUpdateListener(RewardWebCardView cardView) {
        this.view = cardView;
    }

    /**
     * 动画更新回调方法，在动画进度发生变化时被调用。
     *
     * <p>该方法获取当前动画的值，并将其用于更新view的高度。动画值被转换为整数，以适应LayoutParams的height属性。
     *
     * @param valueAnimator 动画实例，代表当前正在执行的动画。
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The animator must be built with ofFloat, because the animated value is cast to Float.
        int value = ((Float) valueAnimator.getAnimatedValue()).intValue();
        layoutParams.height = value;
        view.setLayoutParams(layoutParams);
    }
}
