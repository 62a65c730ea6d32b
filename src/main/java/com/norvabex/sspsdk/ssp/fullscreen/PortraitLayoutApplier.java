/*
 * Lays out the full-screen ad in a centred style whatever the orientation: the card views are
 * hidden, the main creative is scaled to fit the screen, and it is packed in a vertical chain with
 * the action button beneath it. Orientation changes only the creative's height limit. Like the
 * other layout strategy, it clones the root ConstraintLayout's constraints, edits them, styles the
 * title and interaction views directly, and applies the set at the end. When an interaction view
 * exists, its placement depends on whether the creative is wider or taller.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.interaction.InteractionView;
import com.norvabex.sspsdk.util.DisplayUtils;

import ad.model.AdConfig;

/**
 * 全屏布局: 主创意居中, 按钮位于主创意下方.
 */
class PortraitLayoutApplier implements LayoutStrategy {

    /**
     * The ad view supplying aspect ratio, title, interaction view, download button and creative
     * config; its titleHidden flag is written on every call.
     */
    private final FullScreenAdView host;
    /**
     * Colour handed to every DisplayUtils.decorate call here.
     */
    private final int themeColor;

    /**
     * Backdrop used behind the title only when there is no interaction view.
     */
    private static final int gradientBackgroundRes = R.drawable.qy_gradient_black_100_to_0_bg;

    PortraitLayoutApplier(FullScreenAdView host, int themeColor) {
        this.host = host;
        this.themeColor = themeColor;
    }

    /**
     * root must be the ConstraintLayout holding the qy_full_screen ids; constraintSet is replaced
     * by the clone.
     */
    @Override
    public void applyLayout(ConstraintSet constraintSet, Configuration config, View root) {
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // This layout never hides the title, so the flag is cleared on every call.
        host.titleHidden = false;

        ConstraintLayout parent = (ConstraintLayout) root;
        // clone copies each child's current constraints, so anything not cleared or reconnected
        // below keeps the value from the previous layout.
        constraintSet.clone(parent);

        constraintSet.setVisibility(R.id.qy_full_screen_app_icon, View.GONE);
        constraintSet.setVisibility(R.id.qy_full_screen_app_name, View.GONE);
        constraintSet.setVisibility(R.id.qy_full_screen_background, View.GONE);

        // The width limit is 87.2% of the screen in both orientations; the height limit is 60% in
        // landscape and 70% otherwise.
        final float creativeMaxWidth = DisplayUtils.getScreenWidth(host.getContext()) *
                (isLandscape ? 0.872F : 0.872F);
        final float creativeMaxHeight = DisplayUtils.getScreenHeight(host.getContext()) *
                (isLandscape ? 0.6F : 0.7F);

        // The smaller of the two bounds becomes the creative's height. On a 2340 × 1080 landscape
        // screen, a 16:9 creative gives min(2040.48 / 1.778 ≈ 1147.8, 648) = 648, so 1152 × 648
        // px.
        final float scaleFactor = Math.min(creativeMaxWidth / host.aspectRatio,
                creativeMaxHeight);
        final int widthPx = Math.round(host.aspectRatio * scaleFactor);
        final int heightPx = Math.round(scaleFactor);

        constraintSet.clear(R.id.qy_full_screen_main_creative);
        constraintSet.constrainWidth(R.id.qy_full_screen_main_creative, widthPx);
        constraintSet.constrainHeight(R.id.qy_full_screen_main_creative, heightPx);
        constraintSet.connect(R.id.qy_full_screen_main_creative, ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(R.id.qy_full_screen_main_creative, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        // Creative and button form a packed vertical chain between the parent's top and bottom,
        // centred together with a 12 dp gap.
        constraintSet.connect(R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM,
                R.id.qy_full_screen_ad_button, ConstraintSet.TOP,
                DisplayUtils.dp2px(host.getContext(), 12F));
        constraintSet.setVerticalChainStyle(R.id.qy_full_screen_main_creative,
                ConstraintSet.CHAIN_PACKED);

        DisplayUtils.decorate(host.mainCreativeView, themeColor);

        final AdConfig creativeConfig = host.getCreativeConfig();
        final int margin = DisplayUtils.dp2px(host.getContext(), 12F);
        // A null config or a clickPolicy of 2 puts the close icon top right and the volume control
        // top left of the creative; any other policy swaps the two sides.
        final boolean reverse = creativeConfig == null || creativeConfig.clickPolicy == 2;

        constraintSet.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP,
                R.id.qy_full_screen_main_creative, ConstraintSet.TOP, margin);
        if (reverse) {
            constraintSet.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT,
                    R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, margin);
        } else {
            constraintSet.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT,
                    R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, margin);
        }
        constraintSet.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.TOP,
                R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, 0);
        if (reverse) {
            constraintSet.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT,
                    R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, margin);
        } else {
            constraintSet.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT,
                    R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, margin);
        }

        final TextView tv = host.titleView;
        // Before video starts, the title overlays the creative's bottom edge; once it has started,
        // the title is made INVISIBLE.
        if (!host.videoStarted) {
            constraintSet.clear(R.id.qy_full_screen_ad_title);
            // 无交互区时 title 使用渐变背景; 有交互区时 title 透明
            if (host.interactionView == null) {
                tv.setBackgroundResource(gradientBackgroundRes);
                constraintSet.constrainHeight(R.id.qy_full_screen_ad_title,
                        DisplayUtils.dp2px(host.getContext(), 60F));
            } else {
                constraintSet.constrainHeight(R.id.qy_full_screen_ad_title,
                        ConstraintSet.WRAP_CONTENT);
                tv.setBackgroundColor(Color.TRANSPARENT);
            }
            // Width 0 is MATCH_CONSTRAINT, stretching the title across the creative.
            constraintSet.constrainWidth(R.id.qy_full_screen_ad_title, 0);
            constraintSet.connect(R.id.qy_full_screen_ad_title, ConstraintSet.LEFT,
                    R.id.qy_full_screen_main_creative, ConstraintSet.LEFT);
            constraintSet.connect(R.id.qy_full_screen_ad_title, ConstraintSet.RIGHT,
                    R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT);
            constraintSet.connect(R.id.qy_full_screen_ad_title, ConstraintSet.BOTTOM,
                    R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM);

            // The title is styled directly, so these values apply at once rather than at applyTo;
            // the wide right padding keeps text clear of that end.
            tv.setPadding(
                    DisplayUtils.dp2px(host.getContext(), 7F),
                    DisplayUtils.dp2px(host.getContext(), 12F),
                    DisplayUtils.dp2px(host.getContext(), 40F),
                    DisplayUtils.dp2px(host.getContext(), 7F));
            tv.setMaxLines(1);
            tv.setGravity(Gravity.BOTTOM);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
            tv.setTextColor(Color.WHITE);
            DisplayUtils.decorate(tv, themeColor);
        } else {
            constraintSet.setVisibility(R.id.qy_full_screen_ad_title, View.INVISIBLE);
        }

        // Only LEFT is cleared; the remaining cloned anchors are overwritten by the connects that
        // follow.
        constraintSet.clear(R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
        constraintSet.constrainWidth(R.id.qy_full_screen_ad_button, widthPx);
        constraintSet.constrainHeight(R.id.qy_full_screen_ad_button,
                DisplayUtils.dp2px(host.getContext(), 36F));
        constraintSet.connect(R.id.qy_full_screen_ad_button, ConstraintSet.TOP,
                R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM,
                0);
        constraintSet.connect(R.id.qy_full_screen_ad_button, ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        constraintSet.connect(R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        constraintSet.connect(R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        constraintSet.setVerticalChainStyle(R.id.qy_full_screen_ad_button,
                ConstraintSet.CHAIN_PACKED);

        constraintSet.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                DisplayUtils.dp2px(host.getContext(), 4F));
        constraintSet.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                DisplayUtils.dp2px(host.getContext(), 4F));
        // Explicit 0 margins override any side margins left in the cloned constraints.
        constraintSet.connect(R.id.qy_card_app_developer_info, ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        constraintSet.connect(R.id.qy_card_app_developer_info, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        constraintSet.connect(R.id.qy_card_app_developer_info, ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                DisplayUtils.dp2px(host.getContext(), 20F));

        final InteractionView iv = host.interactionView;
        if (iv != null) {
            constraintSet.clear(R.id.qy_full_screen_action);
            // A creative taller than wide (aspectRatio below 1) gets the action area over its
            // lower half, e.g. 1638 / 2 = 819 px for a 921 × 1638 creative. Otherwise the action
            // area covers the ad button.
            if (host.aspectRatio < 1) {
                constraintSet.constrainHeight(R.id.qy_full_screen_action, heightPx / 2);
                constraintSet.connect(R.id.qy_full_screen_action, ConstraintSet.LEFT,
                        R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, 0);
                constraintSet.connect(R.id.qy_full_screen_action, ConstraintSet.RIGHT,
                        R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, 0);
                constraintSet.connect(R.id.qy_full_screen_action, ConstraintSet.BOTTOM,
                        R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM, 0);
            } else {
                // The download button is told it is overlapped, since the action area is laid
                // exactly over it.
                host.downloadButton.setOverlapped(true);
                constraintSet.clear(R.id.qy_full_screen_action);
                // Width and height 0 are MATCH_CONSTRAINT, so with all four edges tied to the ad
                // button the action area takes the button's exact bounds.
                constraintSet.constrainWidth(R.id.qy_full_screen_action, 0);
                constraintSet.constrainHeight(R.id.qy_full_screen_action, 0);
                constraintSet.connect(R.id.qy_full_screen_action, ConstraintSet.BOTTOM,
                        R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM);
                constraintSet.connect(R.id.qy_full_screen_action, ConstraintSet.TOP,
                        R.id.qy_full_screen_ad_button, ConstraintSet.TOP);
                constraintSet.connect(R.id.qy_full_screen_action, ConstraintSet.LEFT,
                        R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
                constraintSet.connect(R.id.qy_full_screen_action, ConstraintSet.RIGHT,
                        R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            }
            // Decoration applies in both placements; sizes, padding and text sizes of the
            // interaction view are left unchanged here.
            DisplayUtils.decorate(iv, themeColor);
        }

        // Constraint edits take effect only when the set is applied to parent here.
        constraintSet.applyTo(parent);
    }
}
