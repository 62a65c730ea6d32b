/*
 * Arranges the full-screen ad's child views for the current orientation by cloning the root
 * ConstraintLayout's constraints into a ConstraintSet, editing them and applying them back. In
 * landscape it centres a fixed-size card on the screen. The main creative sits on the card's left,
 * and the app icon, app name, title and action button are stacked on its right. In any other
 * orientation it hides the card views, scales the creative to fit the screen and packs the button
 * under it. Both branches read state from the host (aspect ratio, title and interaction views,
 * creative config, whether video has started), write host.titleHidden, and restyle some views
 * directly before the constraints are applied.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.interaction.InteractionView;
import com.norvabex.sspsdk.util.DisplayUtils;

import ad.model.AdConfig;

/**
 * 横屏时使用带背景卡片的左右布局 (左侧主创意, 右侧 app 信息与按钮);
 * 竖屏时主创意居中, 按钮位于主创意下方.
 */
class OrientationLayoutApplier implements LayoutStrategy {

    /**
     * The ad view whose children are positioned and restyled; its aspectRatio, videoStarted,
     * titleView, interactionView and creative config steer the layout, and its titleHidden flag is
     * written on every call.
     */
    private final FullScreenAdView host;
    /**
     * Colour handed to every DisplayUtils.decorate and decorateSide call below, so the card,
     * creative, title and interaction view are all decorated with the same colour.
     */
    private final int themeColor;

    OrientationLayoutApplier(FullScreenAdView host, int themeColor) {
        this.host = host;
        this.themeColor = themeColor;
    }

    /**
     * root must be the ConstraintLayout that holds all the qy_full_screen ids, or the cast fails;
     * whatever constraintSet held before is replaced by the clone.
     */
    @Override
    public void applyLayout(ConstraintSet constraintSet, Configuration config, View root) {
        // Only ORIENTATION_LANDSCAPE selects the card layout; portrait and an undefined
        // orientation both take the else branch.
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            final Context context = host.getContext();
            // Set to true only here; the other branch resets it to false, so the flag always
            // reflects the most recent layout.
            host.titleHidden = true;
            ConstraintLayout parent = (ConstraintLayout) root;
            // clone copies each child's current constraints, so anything this branch does not
            // clear or reconnect keeps the value left by the previous call; that is why anchors
            // differing between branches are always set explicitly.
            constraintSet.clone(parent);

            // These three views exist only in the card layout; the other branch sets them GONE.
            constraintSet.setVisibility(R.id.qy_full_screen_app_icon, View.VISIBLE);
            constraintSet.setVisibility(R.id.qy_full_screen_app_name, View.VISIBLE);
            constraintSet.setVisibility(R.id.qy_full_screen_background, View.VISIBLE);

            // The card is sized in dp, so it keeps its physical size on any screen; its pixel
            // height also drives the creative height, the button's bottom margin and the
            // interaction view's size and padding below.
            final int cardWidthPx = DisplayUtils.dp2px(context, 335.5F);
            final int cardHeightPx = DisplayUtils.dp2px(context, 285F);

            // Clearing first drops the cloned anchors; tying all four sides to the parent then
            // centres the card both ways.
            constraintSet.clear(R.id.qy_full_screen_background);
            constraintSet.constrainWidth(R.id.qy_full_screen_background, cardWidthPx);
            constraintSet.constrainHeight(R.id.qy_full_screen_background, cardHeightPx);
            constraintSet.connect(R.id.qy_full_screen_background, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(R.id.qy_full_screen_background, ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            constraintSet.connect(R.id.qy_full_screen_background, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(R.id.qy_full_screen_background, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            // Decoration changes the view immediately, while the constraint edits take effect only
            // at applyTo.
            DisplayUtils.decorate(host.backgroundLayout, themeColor);

            constraintSet.clear(R.id.qy_full_screen_main_creative);
            // The creative is exactly as tall as the card, and its width follows aspectRatio
            // (width over height). For example, a cardHeightPx of 855 with aspectRatio 0.5625
            // gives (int) 480.9375 = 480 px. It has no RIGHT anchor, so it sits flush against the
            // card's left edge.
            constraintSet.constrainWidth(R.id.qy_full_screen_main_creative, (int) (cardHeightPx * host.aspectRatio));
            constraintSet.constrainHeight(R.id.qy_full_screen_main_creative, cardHeightPx);
            constraintSet.connect(R.id.qy_full_screen_main_creative, ConstraintSet.LEFT,
                    R.id.qy_full_screen_background, ConstraintSet.LEFT);
            constraintSet.connect(R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM,
                    R.id.qy_full_screen_background, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.qy_full_screen_main_creative, ConstraintSet.TOP,
                    R.id.qy_full_screen_background, ConstraintSet.TOP);
            // Only the left side is decorated, the side the creative shares with the card.
            DisplayUtils.decorateSide(host.mainCreativeView, themeColor, DisplayUtils.Side.LEFT);

            // Icon, name and title form a vertical chain: the head's top is pinned to the
            // creative's top and the tail's bottom to the button's top. The packed style keeps the
            // three together, centred in that gap.
            constraintSet.clear(R.id.qy_full_screen_app_icon);
            constraintSet.constrainWidth(R.id.qy_full_screen_app_icon, DisplayUtils.dp2px(context, 50F));
            constraintSet.constrainHeight(R.id.qy_full_screen_app_icon, DisplayUtils.dp2px(context, 50F));
            // Tying both sides to the button centres the fixed 50 dp icon over the button.
            constraintSet.connect(R.id.qy_full_screen_app_icon, ConstraintSet.LEFT,
                    R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            constraintSet.connect(R.id.qy_full_screen_app_icon, ConstraintSet.RIGHT,
                    R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            constraintSet.connect(R.id.qy_full_screen_app_icon, ConstraintSet.TOP,
                    R.id.qy_full_screen_main_creative, ConstraintSet.TOP);
            constraintSet.connect(R.id.qy_full_screen_app_icon, ConstraintSet.BOTTOM,
                    R.id.qy_full_screen_app_name, ConstraintSet.TOP);
            // ConstraintLayout takes a chain's style from its head, which is the icon here.
            constraintSet.setVerticalChainStyle(R.id.qy_full_screen_app_icon, ConstraintSet.CHAIN_PACKED);

            constraintSet.clear(R.id.qy_full_screen_app_name);
            // MATCH_CONSTRAINT makes the name exactly as wide as the button between whose edges it
            // is anchored.
            constraintSet.constrainWidth(R.id.qy_full_screen_app_name, ConstraintSet.MATCH_CONSTRAINT);
            constraintSet.constrainHeight(R.id.qy_full_screen_app_name, ConstraintSet.WRAP_CONTENT);
            constraintSet.connect(R.id.qy_full_screen_app_name, ConstraintSet.LEFT,
                    R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            constraintSet.connect(R.id.qy_full_screen_app_name, ConstraintSet.RIGHT,
                    R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            // 7 dp gaps above and below the name keep it apart from the icon and the title inside
            // the packed chain.
            constraintSet.connect(R.id.qy_full_screen_app_name, ConstraintSet.TOP,
                    R.id.qy_full_screen_app_icon, ConstraintSet.BOTTOM,
                    DisplayUtils.dp2px(context, 7F));
            constraintSet.connect(R.id.qy_full_screen_app_name, ConstraintSet.BOTTOM,
                    R.id.qy_full_screen_ad_title, ConstraintSet.TOP,
                    DisplayUtils.dp2px(context, 7F));
            constraintSet.setVerticalChainStyle(R.id.qy_full_screen_app_name, ConstraintSet.CHAIN_PACKED);

            // The TextView setters below change the view at once, unlike the constraintSet calls.
            final TextView tv = host.titleView;
            constraintSet.clear(R.id.qy_full_screen_ad_title);
            constraintSet.constrainWidth(R.id.qy_full_screen_ad_title, ConstraintSet.MATCH_CONSTRAINT);
            constraintSet.constrainHeight(R.id.qy_full_screen_ad_title, ConstraintSet.WRAP_CONTENT);
            constraintSet.connect(R.id.qy_full_screen_ad_title, ConstraintSet.LEFT,
                    R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            constraintSet.connect(R.id.qy_full_screen_ad_title, ConstraintSet.RIGHT,
                    R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT);
            // The title is the chain's tail, so the whole icon-name-title stack rests on the
            // button's top edge.
            constraintSet.connect(R.id.qy_full_screen_ad_title, ConstraintSet.BOTTOM,
                    R.id.qy_full_screen_ad_button, ConstraintSet.TOP);
            constraintSet.connect(R.id.qy_full_screen_ad_title, ConstraintSet.TOP,
                    R.id.qy_full_screen_app_name, ConstraintSet.BOTTOM);
            constraintSet.setVerticalChainStyle(R.id.qy_full_screen_ad_title, ConstraintSet.CHAIN_PACKED);

            tv.setBackgroundColor(Color.TRANSPARENT); // portrait 是 qy_gradient_black_100_to_0_bg drawable; landscape 重置
            // Two centred lines at 12 dp in a dark semi-transparent colour replace the portrait
            // styling: one bottom-aligned white line at 15 dp.
            tv.setMaxLines(2);
            tv.setGravity(Gravity.CENTER);
            // Zero padding undoes the 7/12/40/7 dp padding the portrait branch gives the title.
            tv.setPadding(0, 0, 0, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
            tv.setVisibility(View.VISIBLE);
            tv.setTextColor(ContextCompat.getColor(context,
                    R.color.qy_text_color_black_65alpha));

            // Width 0 is MATCH_CONSTRAINT, so the button fills the space from 20 dp right of the
            // creative to 20 dp inside the card's right edge.
            constraintSet.clear(R.id.qy_full_screen_ad_button);
            constraintSet.constrainWidth(R.id.qy_full_screen_ad_button, 0);
            constraintSet.constrainHeight(R.id.qy_full_screen_ad_button,
                    DisplayUtils.dp2px(context, 36F));
            constraintSet.connect(R.id.qy_full_screen_ad_button, ConstraintSet.LEFT,
                    R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, DisplayUtils.dp2px(context, 20F));
            constraintSet.connect(R.id.qy_full_screen_ad_button, ConstraintSet.RIGHT,
                    R.id.qy_full_screen_background, ConstraintSet.RIGHT, DisplayUtils.dp2px(context, 20F));
            // The button has no top anchor; its bottom sits 18% of the card height above the
            // card's bottom, e.g. (int) (855 * 0.18) = 153 px.
            constraintSet.connect(R.id.qy_full_screen_ad_button, ConstraintSet.BOTTOM,
                    R.id.qy_full_screen_background, ConstraintSet.BOTTOM, (int) (cardHeightPx * 0.18));

            // A null config falls back to clickCounter 1 (anchor to the card) and reverse true.
            final AdConfig creativeConfig = host.getCreativeConfig();
            final int margin = DisplayUtils.dp2px(context, 12F);
            final int clickCounter = creativeConfig == null ? 1 : creativeConfig.clickCounter;
            // A clickCounter of exactly 2 places the close icon relative to the creative; any
            // other value places it relative to the whole card.
            final int constraintView = clickCounter == 2 ? R.id.qy_full_screen_main_creative
                    : R.id.qy_full_screen_background;
            // With reverse, the close icon goes top right and the volume control left; otherwise
            // the close icon goes top left and the volume control right.
            final boolean reverse = creativeConfig == null ||
                    creativeConfig.clickPolicy == 2;

            constraintSet.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP,
                    constraintView, ConstraintSet.TOP, margin);
            if (reverse) {
                constraintSet.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.RIGHT,
                        constraintView, ConstraintSet.RIGHT, margin);
            } else {
                constraintSet.connect(R.id.qy_full_screen_ad_close_icon, ConstraintSet.LEFT,
                        constraintView, ConstraintSet.LEFT, margin);
            }
            // The volume control shares the close icon's top edge but always takes its side from
            // the card, not from constraintView.
            constraintSet.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.TOP,
                    R.id.qy_full_screen_ad_close_icon, ConstraintSet.TOP, 0);
            if (reverse) {
                constraintSet.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.LEFT,
                        R.id.qy_full_screen_background, ConstraintSet.LEFT, margin);
            } else {
                constraintSet.connect(R.id.qy_full_screen_ad_video_volume, ConstraintSet.RIGHT,
                        R.id.qy_full_screen_background, ConstraintSet.RIGHT, margin);
            }
            // Developer info spans the screen with 4 dp side margins, 20 dp above the screen's
            // bottom, outside the card.
            constraintSet.connect(R.id.qy_card_app_developer_info, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                    DisplayUtils.dp2px(context, 4F));
            constraintSet.connect(R.id.qy_card_app_developer_info, ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
                    DisplayUtils.dp2px(context, 4F));
            constraintSet.connect(R.id.qy_card_app_developer_info, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                    DisplayUtils.dp2px(context, 20F));

            // Badge pinned to the screen's bottom-left corner with 4 dp margins.
            constraintSet.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                    DisplayUtils.dp2px(context, 4F));
            constraintSet.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                    DisplayUtils.dp2px(context, 4F));

            // The interaction view is optional; without it the action area keeps whatever
            // constraints were cloned.
            final InteractionView iv = host.interactionView;
            if (iv != null) {
                constraintSet.clear(R.id.qy_full_screen_action);
                // The action area is half the card height tall, spans the creative's width (width
                // 0 between its edges) and sits on the creative's bottom, e.g. 855 / 2 = 427 px.
                constraintSet.constrainHeight(R.id.qy_full_screen_action, cardHeightPx / 2);
                constraintSet.constrainWidth(R.id.qy_full_screen_action, 0);
                constraintSet.connect(R.id.qy_full_screen_action, ConstraintSet.LEFT,
                        R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, 0);
                constraintSet.connect(R.id.qy_full_screen_action, ConstraintSet.RIGHT,
                        R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, 0);
                constraintSet.connect(R.id.qy_full_screen_action, ConstraintSet.BOTTOM,
                        R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM, 0);

                DisplayUtils.decorateSide(iv, themeColor, DisplayUtils.Side.LEFT);
                // Top padding of one eighth of the card height, plus small title and subtitle text
                // and 39 dp icons, fit the interaction content into the narrow creative; the
                // portrait branch uses heightPx / 7, 12, 16 and 80 dp instead.
                iv.setPadding(0, cardHeightPx / 8, 0, 0);
                iv.setTitleSize(10F);
                iv.setSubtitleSize(12F);
                iv.setIconSize(
                        DisplayUtils.dp2px(context, 39F),
                        DisplayUtils.dp2px(context, 39F));
            }

            // Nothing above moves a view until the edited set is applied to parent.
            constraintSet.applyTo(parent);
        } else {
            final Context context = host.getContext();
            // Cleared here so the host knows the title may be shown in this layout.
            host.titleHidden = false;
            ConstraintLayout parent = (ConstraintLayout) root;
            constraintSet.clone(parent);

            // GONE removes the card views from layout entirely, so they take no space.
            constraintSet.setVisibility(R.id.qy_full_screen_app_icon, View.GONE);
            constraintSet.setVisibility(R.id.qy_full_screen_app_name, View.GONE);
            constraintSet.setVisibility(R.id.qy_full_screen_background, View.GONE);

            // The creative may use at most 87.2% of the screen width and 70% of the screen height.
            final float creativeMaxWidth = DisplayUtils.getScreenWidth(context) * 0.872F;
            final float creativeMaxHeight = DisplayUtils.getScreenHeight(context) * 0.7F;

            // scaleFactor is the creative's height: the smaller of the height the width limit
            // allows and the height limit. On a 1080 × 2340 screen, a 16:9 creative (1.778) gives
            // min(529.7, 1638), so 942 × 530 px; a 9:16 one (0.5625) gives min(1674.2, 1638) =
            // 1638, so 921 × 1638 px.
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
            // Creative and button form a packed vertical chain from the parent's top to its
            // bottom, so the pair is centred together with a 12 dp gap between them.
            constraintSet.connect(R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM,
                    R.id.qy_full_screen_ad_button, ConstraintSet.TOP,
                    DisplayUtils.dp2px(context, 12F));
            constraintSet.setVerticalChainStyle(R.id.qy_full_screen_main_creative,
                    ConstraintSet.CHAIN_PACKED);

            // Here the creative stands alone, so all of it is decorated rather than one side.
            DisplayUtils.decorate(host.mainCreativeView, themeColor);

            final TextView tv = host.titleView;
            // Until video starts, the title overlays the creative's bottom edge; afterwards it is
            // INVISIBLE but keeps its constraints.
            if (!host.videoStarted) {
                constraintSet.clear(R.id.qy_full_screen_ad_title);
                // Without an interaction view, the title gets a fixed 60 dp height over the
                // gradient drawable; with one, it wraps its text on a transparent background.
                if (host.interactionView == null) {
                    tv.setBackgroundResource(R.drawable.qy_gradient_black_100_to_0_bg);
                    constraintSet.constrainHeight(R.id.qy_full_screen_ad_title,
                            DisplayUtils.dp2px(context, 60F));
                } else {
                    constraintSet.constrainHeight(R.id.qy_full_screen_ad_title,
                            ConstraintSet.WRAP_CONTENT);
                    tv.setBackgroundColor(Color.TRANSPARENT);
                }
                // Width 0 with both sides tied to the creative makes the title exactly as wide as
                // the creative.
                constraintSet.constrainWidth(R.id.qy_full_screen_ad_title, 0);
                constraintSet.connect(R.id.qy_full_screen_ad_title, ConstraintSet.LEFT,
                        R.id.qy_full_screen_main_creative, ConstraintSet.LEFT);
                constraintSet.connect(R.id.qy_full_screen_ad_title, ConstraintSet.RIGHT,
                        R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT);
                constraintSet.connect(R.id.qy_full_screen_ad_title, ConstraintSet.BOTTOM,
                        R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM);

                // The right padding (40 dp) is far wider than the others, keeping the text clear
                // of the title's right end.
                tv.setPadding(
                        DisplayUtils.dp2px(context, 7F),
                        DisplayUtils.dp2px(context, 12F),
                        DisplayUtils.dp2px(context, 40F),
                        DisplayUtils.dp2px(context, 7F));
                tv.setMaxLines(1);
                tv.setGravity(Gravity.BOTTOM);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
                tv.setTextColor(Color.WHITE);
                DisplayUtils.decorate(tv, themeColor);
            } else {
                constraintSet.setVisibility(R.id.qy_full_screen_ad_title, View.INVISIBLE);
            }

            // Only the LEFT anchor is cleared; the other three cloned anchors are overwritten by
            // the connects below.
            constraintSet.clear(R.id.qy_full_screen_ad_button, ConstraintSet.LEFT);
            // The button matches the creative's computed width, e.g. 942 px in the 16:9 example.
            constraintSet.constrainWidth(R.id.qy_full_screen_ad_button, widthPx);
            constraintSet.constrainHeight(R.id.qy_full_screen_ad_button,
                    DisplayUtils.dp2px(context, 36F));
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

            // Same null and clickPolicy 2 rule as in landscape, but clickCounter is not read;
            // close and volume always anchor to the creative.
            final AdConfig creativeConfig = host.getCreativeConfig();
            final int margin = DisplayUtils.dp2px(host.getContext(), 12F);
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

            constraintSet.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                    DisplayUtils.dp2px(context, 4F));
            constraintSet.connect(R.id.qy_full_screen_ad_badge, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                    DisplayUtils.dp2px(context, 4F));
            // Explicit 0 margins replace the 4 dp side margins the landscape branch may have left
            // in the cloned constraints.
            constraintSet.connect(R.id.qy_card_app_developer_info, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            constraintSet.connect(R.id.qy_card_app_developer_info, ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            constraintSet.connect(R.id.qy_card_app_developer_info, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                    DisplayUtils.dp2px(context, 20F));

            final InteractionView iv = host.interactionView;
            if (iv != null) {
                constraintSet.clear(R.id.qy_full_screen_action);
                // The action area covers the lower half of the creative, e.g. 1638 / 2 = 819 px in
                // the 9:16 example.
                constraintSet.constrainHeight(R.id.qy_full_screen_action, heightPx / 2);
                constraintSet.connect(R.id.qy_full_screen_action, ConstraintSet.LEFT,
                        R.id.qy_full_screen_main_creative, ConstraintSet.LEFT, 0);
                constraintSet.connect(R.id.qy_full_screen_action, ConstraintSet.RIGHT,
                        R.id.qy_full_screen_main_creative, ConstraintSet.RIGHT, 0);
                constraintSet.connect(R.id.qy_full_screen_action, ConstraintSet.BOTTOM,
                        R.id.qy_full_screen_main_creative, ConstraintSet.BOTTOM, 0);

                DisplayUtils.decorate(iv, themeColor);
                // The portrait creative is larger, so the padding is a seventh of its height, with
                // bigger text and 80 dp icons.
                iv.setPadding(0, heightPx / 7, 0, 0);
                iv.setTitleSize(12F);
                iv.setSubtitleSize(16F);
                iv.setIconSize(
                        DisplayUtils.dp2px(context, 80F),
                        DisplayUtils.dp2px(context, 80F));
            }

            constraintSet.applyTo(parent);
        }
    }
}
