/*
 * Arranges the full-screen ad card by rewriting a ConstraintSet for the host view's root layout,
 * with one arrangement for landscape and another for every other orientation. Each branch clones
 * the live constraints, clears and re-anchors the card's elements by resource id, styles the
 * host's title view and rounds the host's background and creative views directly, then applies the
 * set back to the same layout. Sizes come from fixed dp values plus the host's aspect ratio, and
 * the creative config's click fields decide which side the close and volume icons sit on. The
 * download button is laid over the ad button only when the host has an interaction view.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.LEFT;
import static androidx.constraintlayout.widget.ConstraintSet.RIGHT;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;
import static androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import ad.model.AdConfig;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.util.DisplayUtils;

/**
 * 全屏广告布局策略
 */
class FullScreenLayoutApplier implements LayoutStrategy {

    /**
     * Full-screen ad view whose fields are read throughout and partly written: the title flag, the
     * title view's styling and the download button's overlap state.
     */
    private final FullScreenAdView host;
    /**
     * Rounding value passed to DisplayUtils for the card background and, in landscape, the top
     * corners of the main creative.
     */
    private final int offset;

    /**
     * Only stores its arguments; nothing is laid out until applyLayout runs.
     */
    FullScreenLayoutApplier(FullScreenAdView host, int offset) {
        this.host = host;
        this.offset = offset;
    }

    /**
     * The root must be a ConstraintLayout, or the cast throws ClassCastException. Each branch
     * clones before editing, so any earlier contents of the set are replaced and views not cleared
     * here keep their current constraints.
     */
    @Override
    public void applyLayout(ConstraintSet set, Configuration config, View root) {
        // Portrait and undefined orientations both take the else branch.
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        host.titleHidden = true;
        if (isLandscape) {
            Context context = host.getContext();
            ConstraintLayout layout = (ConstraintLayout) root;
            // Clone copies the layout's current constraints and visibility, so the badge and
            // developer info below only have connections added on top of what they already had.
            set.clone(layout);

            int id, store;


            // Icon and app name are made visible only in this branch; portrait keeps whatever
            // visibility the clone copied.
            store = R.id.qy_full_screen_app_icon;
            set.setVisibility(store, View.VISIBLE);
            store = R.id.qy_full_screen_app_name;
            set.setVisibility(store, View.VISIBLE);
            // 背景图
            store = R.id.qy_full_screen_background;
            set.setVisibility(store, View.VISIBLE);
            // Square background, 285 dp on both sides, used as the base width for the creative and
            // the icon.
            int backgroundWidth = DisplayUtils.dpToPx(context, 285);
            // Clearing drops every constraint for this id, so the size and the four parent
            // connections fully define it; target id 0 is ConstraintSet.PARENT_ID, which centers
            // the square in the root.
            set.clear(store);
            set.constrainWidth(store, backgroundWidth);
            set.constrainHeight(store, backgroundWidth);
            set.connect(store, LEFT, 0, LEFT);
            set.connect(store, RIGHT, 0, RIGHT);
            set.connect(store, TOP, 0, TOP);
            set.connect(store, BOTTOM, 0, BOTTOM);

            DisplayUtils.roundCorners(host.backgroundLayout, offset);

            // 图片
            store = R.id.qy_full_screen_main_creative;
            set.clear(store);
            set.constrainWidth(store, backgroundWidth);
            // Height follows the creative's aspect ratio and is truncated by the cast, e.g. a 570
            // px width with aspectRatio 1.5 gives 380 px.
            set.constrainHeight(store, (int) (backgroundWidth / host.aspectRatio));
            set.connect(store, LEFT, R.id.qy_full_screen_background, LEFT);
            set.connect(store, RIGHT, R.id.qy_full_screen_background, RIGHT);
            set.connect(store, TOP, R.id.qy_full_screen_background, TOP);
            // Only the top corners are rounded because the creative is pinned to the top edge of
            // the rounded background.
            DisplayUtils.roundSideCorners(host.mainCreativeView, offset, DisplayUtils.Side.TOP);

            // 阴影
            store = R.id.qy_full_screen_gradient;
            set.clear(store);
            set.setVisibility(store, View.VISIBLE);
            // Width 0 is MATCH_CONSTRAINT, so the 60 dp gradient spans exactly the creative's
            // width along its bottom edge.
            set.constrainWidth(store, 0);
            set.constrainHeight(store, DisplayUtils.dpToPx(context, 60));
            set.connect(store, LEFT, R.id.qy_full_screen_main_creative, LEFT);
            set.connect(store, RIGHT, R.id.qy_full_screen_main_creative, RIGHT);
            set.connect(store, BOTTOM, R.id.qy_full_screen_main_creative, BOTTOM);

            // 应用icon
            store = R.id.qy_full_screen_app_icon;
            // The assignment makes id and store name the same view for the calls that follow.
            set.clear(id = store);
            // Icon is 20% of the background width, truncated, e.g. 570 px gives 114 px.
            int imageSize = (int) (backgroundWidth * 0.2f);
            set.constrainWidth(store, imageSize);
            set.constrainHeight(store, imageSize);
            set.connect(id, LEFT, R.id.qy_full_screen_background, LEFT);
            set.connect(id, RIGHT, R.id.qy_full_screen_background, RIGHT);
            // Top and bottom both go to the parent, so the icon is vertically centered in the root
            // and so in the middle of the centered background.
            set.connect(id, BOTTOM, 0, BOTTOM);
            set.connect(id, TOP, 0, TOP);
            // 应用名称
            store = R.id.qy_full_screen_app_name;
            set.clear(id = store);
            set.constrainWidth(store, 0);
            set.constrainHeight(store, WRAP_CONTENT);
            // Width 0 between the ad button's edges makes the name as wide as the button, which is
            // inset 20 dp from the background.
            set.connect(id, LEFT, R.id.qy_full_screen_ad_button, LEFT);
            set.connect(id, RIGHT, R.id.qy_full_screen_ad_button, RIGHT);
            set.connect(id, TOP, R.id.qy_full_screen_app_icon, BOTTOM, DisplayUtils.dpToPx(context, 4));

            // 广告标题
            TextView mDsp = host.titleView;
            store = R.id.qy_full_screen_ad_title;
            set.clear(id = store);
            set.constrainWidth(store, 0);
            set.constrainHeight(store, WRAP_CONTENT);
            set.connect(id, LEFT, R.id.qy_full_screen_ad_button, LEFT);
            set.connect(id, RIGHT, R.id.qy_full_screen_ad_button, RIGHT);
            set.connect(id, TOP, R.id.qy_full_screen_app_name, BOTTOM, DisplayUtils.dpToPx(context, 6));
            // These calls act on the TextView itself, not the set, so they persist after a later
            // switch to portrait, which resets lines, gravity and size but not the background or
            // padding.
            mDsp.setBackgroundColor(Color.TRANSPARENT);
            mDsp.setMaxLines(1);
            mDsp.setGravity(Gravity.CENTER);
            mDsp.setPadding(0, 0, 0, 0);
            mDsp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mDsp.setVisibility(View.VISIBLE);

            // 广告按钮
            store = R.id.qy_full_screen_ad_button;
            set.clear(id = store);
            set.constrainWidth(store, 0);
            set.constrainHeight(store, DisplayUtils.dpToPx(context, 36));
            // 位置
            set.connect(id, LEFT, R.id.qy_full_screen_background, LEFT, DisplayUtils.dpToPx(context, 20));
            set.connect(id, RIGHT, R.id.qy_full_screen_background, RIGHT, DisplayUtils.dpToPx(context, 20));
            set.connect(id, BOTTOM, R.id.qy_full_screen_background, BOTTOM, DisplayUtils.dpToPx(context, 17));

            AdConfig adData = host.getCreativeConfig();
            int margin = DisplayUtils.dpToPx(host.getContext(), 12);
            // With no config or clickPolicy 2, the close icon goes top-right of the creative and
            // the volume icon top-left; any other policy swaps them.
            boolean clickOnLeft = adData == null || adData.clickPolicy == 2;
            // 设置叉叉Icon
            id = R.id.qy_full_screen_ad_close_icon;
            // Only the horizontal anchors are cleared, so size and any bottom constraint from the
            // clone survive while the top is reconnected.
            set.clear(id, RIGHT);
            set.clear(id, LEFT);
            set.connect(id, TOP, R.id.qy_full_screen_main_creative, TOP, margin);
            if (clickOnLeft) {
                set.connect(id, RIGHT, R.id.qy_full_screen_main_creative, RIGHT, margin);
            } else {
                set.connect(id, LEFT, R.id.qy_full_screen_main_creative, LEFT, margin);
            }

            // 设置静音icon
            id = R.id.qy_full_screen_ad_video_volume;
            set.clear(id, RIGHT);
            set.clear(id, LEFT);
            // Aligning to the close icon's top keeps both icons on one row.
            set.connect(id, TOP, R.id.qy_full_screen_ad_close_icon, TOP, 0);
            if (clickOnLeft) {
                set.connect(id, LEFT, R.id.qy_full_screen_main_creative, LEFT, margin);
            } else {
                set.connect(id, RIGHT, R.id.qy_full_screen_main_creative, RIGHT, margin);
            }

            // 安卓应用信息
            id = R.id.qy_card_app_developer_info;
            set.connect(id, LEFT, 0, LEFT, 0);
            set.connect(id, RIGHT, 0, RIGHT, 0);
            set.connect(id, BOTTOM, 0, BOTTOM, DisplayUtils.dpToPx(context, 20));

            // 设置 广告标签
            id = R.id.qy_full_screen_ad_badge;
            set.connect(id, BOTTOM, 0, BOTTOM, DisplayUtils.dpToPx(context, 4));
            set.connect(id, LEFT, 0, LEFT, DisplayUtils.dpToPx(context, 4));

            // 下载按钮，遮住广告按钮
            if (host.interactionView != null) {
                // The action view is sized 0 by 0 with all four sides on the ad button, so it
                // covers exactly the button's bounds.
                host.downloadButton.setOverlapped(true);
                id = R.id.qy_full_screen_action;
                set.clear(id);
                set.constrainWidth(id, 0);
                set.constrainHeight(id, 0);
                set.connect(id, RIGHT, R.id.qy_full_screen_ad_button, RIGHT);
                set.connect(id, BOTTOM, R.id.qy_full_screen_ad_button, BOTTOM);
                set.connect(id, LEFT, R.id.qy_full_screen_ad_button, LEFT);
                set.connect(id, TOP, R.id.qy_full_screen_ad_button, TOP);
            }
            // Constraint changes reach the views only here; the direct view calls above already
            // took effect.
            set.applyTo(layout);
        } else {
            // 修改卡片部分的整体排版
            Context context = host.getContext();
            ConstraintLayout layout = (ConstraintLayout) root;
            set.clone(layout);
            // Made after the clone, which copies the gradient's current visibility (shown after
            // landscape), so the hide is carried into the set that gets applied.
            set.setVisibility(R.id.qy_full_screen_gradient, View.GONE);

            // Fixed 304 by 478 dp card, unlike the square landscape card.
            int backgroundWidth = DisplayUtils.dpToPx(context, 304);
            int backgroundHeight = DisplayUtils.dpToPx(context, 478);
            // 背景图
            int store = R.id.qy_full_screen_background;
            set.clear(store);
            set.constrainWidth(store, backgroundWidth);
            set.constrainHeight(store, backgroundHeight);
            set.connect(store, LEFT, 0, LEFT);
            set.connect(store, RIGHT, 0, RIGHT);
            set.connect(store, TOP, 0, TOP);
            set.connect(store, BOTTOM, 0, BOTTOM);
            DisplayUtils.roundCorners(host.backgroundLayout, offset);

            // 图标
            store = R.id.qy_full_screen_app_icon;
            set.clear(store);
            set.constrainWidth(store, DisplayUtils.dpToPx(context, 58));
            set.constrainHeight(store, DisplayUtils.dpToPx(context, 58));
            set.connect(store, LEFT, R.id.qy_full_screen_background, LEFT, 0);
            set.connect(store, RIGHT, R.id.qy_full_screen_background, RIGHT, 0);
            // Icon top sits 15% of the card height below its top edge, e.g. 956 px gives 143 px
            // after truncation.
            set.connect(store, TOP, R.id.qy_full_screen_background, TOP, (int) (backgroundHeight * 0.15));
            // 应用名称
            store = R.id.qy_full_screen_app_name;
            set.clear(store);
            set.constrainWidth(store, 0);
            set.constrainHeight(store, WRAP_CONTENT);
            set.connect(store, LEFT, R.id.qy_full_screen_ad_button, LEFT, 0);
            set.connect(store, RIGHT, R.id.qy_full_screen_ad_button, RIGHT, 0);
            set.connect(store, TOP, R.id.qy_full_screen_app_icon, BOTTOM, DisplayUtils.dpToPx(context, 12));
            // 应用标题
            TextView mDsp = host.titleView;
            mDsp.setVisibility(View.VISIBLE);
            store = R.id.qy_full_screen_ad_title;
            set.clear(store);
            set.constrainHeight(store, WRAP_CONTENT);
            set.constrainWidth(store, 0);
            set.connect(store, LEFT, R.id.qy_full_screen_ad_button, LEFT);
            set.connect(store, RIGHT, R.id.qy_full_screen_ad_button, RIGHT);
            set.connect(store, TOP, R.id.qy_full_screen_app_name, BOTTOM, DisplayUtils.dpToPx(context, 6));
            // Two lines here against one in landscape, since the portrait card stacks the title
            // above the creative.
            mDsp.setMaxLines(2);
            mDsp.setGravity(Gravity.CENTER);
            mDsp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            // 图片
            store = R.id.qy_full_screen_main_creative;
            set.clear(store);
            set.constrainWidth(store, backgroundWidth);
            set.constrainHeight(store, (int) (backgroundWidth / host.aspectRatio));
            set.connect(store, LEFT, R.id.qy_full_screen_background, LEFT);
            set.connect(store, RIGHT, R.id.qy_full_screen_background, RIGHT);
            // Icon, name, title, creative and button form a vertical stack, each anchored to the
            // bottom of the one above.
            set.connect(store, TOP, R.id.qy_full_screen_ad_title, BOTTOM, DisplayUtils.dpToPx(context, 23));
            // Rounded with 0 here, whereas landscape rounds the creative's top corners with
            // offset.
            DisplayUtils.roundCorners(host.mainCreativeView, 0.0f);

            // 广告按钮
            store = R.id.qy_full_screen_ad_button;
            set.clear(store);
            set.constrainWidth(store, 0);
            set.constrainHeight(store, DisplayUtils.dpToPx(context, 36));
            // 位置
            set.connect(store, TOP, R.id.qy_full_screen_main_creative, BOTTOM, 0);
            set.connect(store, LEFT, R.id.qy_full_screen_background, LEFT, DisplayUtils.dpToPx(context, 24));
            set.connect(store, RIGHT, R.id.qy_full_screen_background, RIGHT, DisplayUtils.dpToPx(context, 24));
            set.connect(store, BOTTOM, R.id.qy_full_screen_background, BOTTOM, 0);

            // 设置 广告标签
            store = R.id.qy_full_screen_ad_badge;
            set.connect(store, BOTTOM, 0, BOTTOM, DisplayUtils.dpToPx(context, 4));
            set.connect(store, LEFT, 0, LEFT, DisplayUtils.dpToPx(context, 4));

            AdConfig adData = host.getCreativeConfig();
            int margin = DisplayUtils.dpToPx(context, 12);
            boolean clickOnLeft = adData == null || adData.clickPolicy == 2;
            // No config counts as clickCounter 1; position likewise defaults to 2 when the config
            // is null.
            boolean supportCheck = (adData == null ? 1 : adData.clickCounter) == 1;
            int position = adData == null ? 2 : adData.clickPolicy;

            // When supportCheck holds, both icons anchor to the card background's top corners;
            // otherwise the close icon anchors to the creative and the volume icon to the
            // background's top-left.
            if (supportCheck) {
                // 设置叉叉Icon
                store = R.id.qy_full_screen_ad_close_icon;
                set.clear(store, RIGHT);
                set.clear(store, LEFT);
                set.connect(store, TOP, R.id.qy_full_screen_background, TOP, margin);
                if (clickOnLeft) {
                    set.connect(store, RIGHT, R.id.qy_full_screen_background, RIGHT, margin);
                } else {
                    set.connect(store, LEFT, R.id.qy_full_screen_background, LEFT, margin);
                }

                // 设置静音
                store = R.id.qy_full_screen_ad_video_volume;
                set.clear(store, RIGHT);
                set.clear(store, LEFT);
                set.connect(store, TOP, R.id.qy_full_screen_ad_close_icon, TOP, 0);
                if (clickOnLeft) {
                    set.connect(store, LEFT, R.id.qy_full_screen_background, LEFT, margin);
                } else {
                    set.connect(store, RIGHT, R.id.qy_full_screen_background, RIGHT, margin);
                }
            } else {
                // 设置 关闭标签
                store = R.id.qy_full_screen_ad_close_icon;
                set.clear(store, RIGHT);
                set.clear(store, LEFT);
                set.connect(store, TOP, R.id.qy_full_screen_main_creative, TOP, margin);
                // Only position 1 puts the close icon on the left; every other value, including
                // the default 2, puts it on the right.
                if (position == 1) {
                    set.connect(store, LEFT, R.id.qy_full_screen_main_creative, LEFT, margin);
                } else {
                    set.connect(store, RIGHT, R.id.qy_full_screen_main_creative, RIGHT, margin);
                }

                // 设置声音
                store = R.id.qy_full_screen_ad_video_volume;
                // Only RIGHT is cleared; the LEFT connection below replaces any left anchor copied
                // by the clone.
                set.clear(store, RIGHT);
                set.connect(store, TOP, R.id.qy_full_screen_background, TOP, margin);
                set.connect(store, LEFT, R.id.qy_full_screen_background, LEFT, margin);
            }

            // 安卓应用信息
            store = R.id.qy_card_app_developer_info;
            set.connect(store, LEFT, 0, LEFT, 0);
            set.connect(store, RIGHT, 0, RIGHT, 0);
            set.connect(store, BOTTOM, 0, BOTTOM, DisplayUtils.dpToPx(context, 20));

            // 下载按钮，遮住广告按钮
            if (host.interactionView != null) {
                // As in landscape, the action view is stretched over the ad button's bounds
                // whenever an interaction view exists.
                host.downloadButton.setOverlapped(true);
                store = R.id.qy_full_screen_action;
                set.clear(store);
                set.constrainWidth(store, 0);
                set.constrainHeight(store, 0);
                set.connect(store, RIGHT, R.id.qy_full_screen_ad_button, RIGHT);
                set.connect(store, BOTTOM, R.id.qy_full_screen_ad_button, BOTTOM);
                set.connect(store, LEFT, R.id.qy_full_screen_ad_button, LEFT);
                set.connect(store, TOP, R.id.qy_full_screen_ad_button, TOP);
            }
            set.applyTo(layout);
        }
    }
}
