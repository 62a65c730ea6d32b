/*
 * Builds and positions a full-screen interactive popup over a container: a 280dp image, a title
 * below it and a close button. bindView creates the views with this dialog as their click listener
 * and starts loading the image with countListener; show then waits on a worker thread for the
 * inherited latch and posts showView to the main thread. layoutViews places the views with a
 * ConstraintSet for portrait or landscape and is reapplied on each configuration change, so
 * bindView must run before onConfigurationChanged.
 */
package com.norvabex.sspsdk.ssp.reward;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.CHAIN_PACKED;
import static androidx.constraintlayout.widget.ConstraintSet.LEFT;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.RIGHT;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ad.model.AdConfig;
import ad.model.AdItem;
import ad.model.StyledTextSegment;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import thread.ThreadPool;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.util.DisplayUtils;

import util.TextStyler;

import java.util.concurrent.TimeUnit;

/**
 * 秒停互动弹窗
 */
class RewardInteractiveView extends RewardInteractiveDialog {

    public RewardInteractiveView(ViewGroup container, AdItem adItem, long duration, AdConfig.ActionConfig actionConfig, RewardViewController.RewardViewListener rewardViewListener) {
        super(container, adItem, duration, actionConfig, rewardViewListener);
    }

    /**
     * A fresh ConstraintSet on each call means only the constraints for the current orientation
     * are applied.
     */
    private void layoutViews(Context context, ConstraintLayout constraintLayout) {
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration
                .ORIENTATION_LANDSCAPE;
        ConstraintSet constraintSet = new ConstraintSet();

        {
            // Background image: a 280dp square, centered horizontally.
            int backgroundSize = DisplayUtils.dpToPx(context, 280);
            int backgroundId = R.id.qy_reward_interactive_background;
            constraintSet.constrainWidth(backgroundId, backgroundSize);
            constraintSet.constrainHeight(backgroundId, backgroundSize);
            constraintSet.connect(backgroundId, LEFT, PARENT_ID, LEFT);
            constraintSet.connect(backgroundId, RIGHT, PARENT_ID, RIGHT);
            constraintSet.connect(backgroundId, TOP, PARENT_ID, TOP);
            // In landscape the background's bottom links to the title's top and the title's bottom
            // to the parent, forming a packed vertical chain that centers both; portrait instead
            // pins the background 215dp below the parent top.
            if (landscape) {
                constraintSet.connect(backgroundId, BOTTOM, R.id.qy_reward_interactive_title, TOP);
                constraintSet.setVerticalChainStyle(backgroundId, CHAIN_PACKED);
            } else {
                constraintSet.setMargin(backgroundId, TOP, DisplayUtils.dpToPx(context, 215));
            }
        }

        {
            int titleId = R.id.qy_reward_interactive_title;
            constraintSet.constrainWidth(titleId, ConstraintSet.WRAP_CONTENT);
            constraintSet.constrainHeight(titleId, ConstraintSet.WRAP_CONTENT);
            constraintSet.connect(titleId, LEFT, R.id.qy_reward_interactive_background, LEFT);
            constraintSet.connect(titleId, RIGHT, R.id.qy_reward_interactive_background, RIGHT);
            constraintSet.connect(titleId, TOP, R.id.qy_reward_interactive_background, BOTTOM);
            constraintSet.setMargin(titleId, TOP, DisplayUtils.dpToPx(context, 25));
            // Closes the chain begun in the background block; without this bottom link the
            // landscape pair would not be centered.
            if (landscape) {
                constraintSet.connect(titleId, BOTTOM, PARENT_ID, BOTTOM);
                constraintSet.setVerticalChainStyle(titleId, CHAIN_PACKED);
            }
        }

        {
            // Close button, a 34dp square. In landscape without a notch it sits beside the
            // background, 16dp to its right and 42dp below its top; otherwise it is centered under
            // the title with a 42dp gap.
            int titleId = R.id.qy_reward_interactive_close;
            int closeSize = DisplayUtils.dpToPx(context, 34);
            constraintSet.constrainWidth(titleId, closeSize);
            constraintSet.constrainHeight(titleId, closeSize);
            if (landscape && !DisplayUtils.hasNotch(context)) {
                constraintSet.connect(titleId, LEFT, R.id.qy_reward_interactive_background, RIGHT);
                constraintSet.connect(titleId, TOP, R.id.qy_reward_interactive_background, TOP);
                constraintSet.setMargin(titleId, TOP, DisplayUtils.dpToPx(context, 42));
                constraintSet.setMargin(titleId, LEFT, DisplayUtils.dpToPx(context, 16));
            } else {
                constraintSet.connect(titleId, TOP, R.id.qy_reward_interactive_title, BOTTOM);
                constraintSet.connect(titleId, LEFT, PARENT_ID, LEFT);
                constraintSet.connect(titleId, RIGHT, PARENT_ID, RIGHT);
                constraintSet.setMargin(titleId, TOP, DisplayUtils.dpToPx(context, 42));
            }
        }

        // Must run after the three views were added with these ids, since constraints are matched
        // to views by id.
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Waits off the main thread for up to 3000 ms on the latch; the view is shown on the main
     * thread only if the count reaches zero in time, otherwise nothing is displayed. An
     * interruption ends the wait without showing.
     */
    @Override
    public void show() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final boolean result = latch.await(3000, TimeUnit.MILLISECONDS);
                    if (result) {
                        ThreadPool.getInstance().runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                showView();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    /**
     * Builds the view tree without displaying it; displaying is left to show. The image falls back
     * to a fixed default URL when the action config has none.
     */
    @Override
    protected void bindView(AdItem adItem) {
        String imageUrl = actionConfig.imageUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "https://images.example/reward/gift_box.png";
        }

        Context context = container.getContext();

        rootLayout = new ConstraintLayout(context);
        rootLayout.setId(R.id.qy_reward_interactive_container);
        rootLayout.setBackgroundResource(R.color.qy_dialog_bg);
        // The dim root, the image and the close button all route clicks to this dialog's click
        // handler.
        rootLayout.setOnClickListener(this);

        QYNiceImageView factory = new QYNiceImageView(context);
        // Attached before loadUrl so the load started on the next line reports to countListener.
        factory.setLoadListener(countListener);
        factory.loadUrl(imageUrl);
        factory.setScaleType(ImageView.ScaleType.FIT_CENTER);
        factory.setId(R.id.qy_reward_interactive_background);
        factory.setOnClickListener(this);
        rootLayout.addView(factory);

        titleView = new TextView(context);
        titleView.setId(R.id.qy_reward_interactive_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Color.WHITE);
        // %nrt in the configured title segments becomes whole seconds of duration, so both 5000 ms
        // and 5999 ms give "5秒".
        titleView.setText(StyledTextSegment.buildReplacedText(actionConfig.titles, "%nrt", (duration / 1000L) + "秒"));
        // The otherTitle styling is applied after the text has been set.
        TextStyler.applyStyle(context, titleView, actionConfig.otherTitle);
        rootLayout.addView(titleView);

        ImageView closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.qy_ic_close);
        closeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        closeView.setId(R.id.qy_reward_interactive_close);
        closeView.setOnClickListener(this);
        rootLayout.addView(closeView);

        layoutViews(context, rootLayout);
    }

    /**
     * Reapplies the constraints for the new orientation; rootLayout must already exist from
     * bindView.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        layoutViews(container.getContext(), rootLayout);
    }
}
