/*
 * Shows a full-screen dialog that cannot be cancelled, with a positive button, a negative button
 * and creative views (icon, title and conversion button) for one ad item. bindAdData and
 * setListener must be called before the dialog is shown. onCreate reads the ad item and text
 * config to pick a layout and fill in button texts. It also builds the message, whose "%cd"
 * placeholder becomes the seconds from getRemainingSeconds. Each tap becomes an AdEvent carrying
 * the time since onCreate, and creative taps also carry the ACTION_DOWN coordinates captured in
 * dispatchTouchEvent; the event goes to the listener with a ClickEvent.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import ad.model.AdConfig;
import ad.model.AdItem;
import ad.model.StyledTextSegment;
import util.TextStyler;
import common.ViewUtils;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.report.event.AdEvent;

import java.util.HashMap;
import java.util.List;

class QYExitDialog extends Dialog implements View.OnClickListener {
    private long startTime;
    /**
     * Passed to getExtraSeconds; elapsedOffset is subtracted from the base time in
     * getRemainingSeconds.
     */
    protected int countdownMode = 1;
    protected int downRawX;
    protected int downRawY;
    /**
     * -999 marks "no touch yet"; these values are overwritten on each ACTION_DOWN.
     */
    protected float downX = -999.0f;
    protected float downY = -999.0f;
    protected int elapsedOffset = 0;
    protected float lastX = -999.0f;
    protected float lastY = -999.0f;
    /**
     * The default layout without an icon; onCreate may swap it according to the reward type or
     * styleType.
     */
    protected int layoutRes = R.layout.qy_layout_exit_dialog_no_icon;
    private ExitListener listener;
    protected AdItem adData;
    /**
     * Prefix for every event label. setEventTag("x") turns it into "edg_x", so the close label
     * becomes "edg_x_close".
     */
    private String eventTag = "edg";
    private AdConfig.EdgeConfig textConfig;
    /**
     * 1 selects the icon layout and 4 applies an alternate background; onCreate sets it to 2 for
     * the gold layout.
     */
    protected int styleType = 0;

    interface ExitListener {
        void onExitDialogClick(QYExitDialog dialog, ClickEvent event, AdEvent adEvent);
    }

    @Keep
    enum ClickEvent {
        BUTTON_POSITIVE,
        BUTTON_NEGATIVE,
        BUTTON_CONVERT
    }

    QYExitDialog(Context context) {
        super(context, R.style.qy_custom_dialog_style);
    }

    String getEventPrefix() {
        return this.eventTag;
    }

    void setListener(ExitListener listener2) {
        this.listener = listener2;
    }

    void setEventTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            this.eventTag = "edg_" + tag;
        }
    }

    void bindAdData(AdItem item, AdConfig.EdgeConfig edgeConfig) {
        this.adData = item;
        this.textConfig = edgeConfig;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN. The points are stored before super dispatches the event, so the
        // onClick that this tap triggers sees them. The last points are set at the same moment, so
        // they match the down points.
        if (ev.getAction() == 0) {
            this.downX = ev.getX();
            this.downY = ev.getY();
            this.lastX = ev.getX();
            this.lastY = ev.getY();
            this.downRawX = (int) ev.getRawX();
            this.downRawY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    protected int getRemainingSeconds() {
        // The config's retryTimes picks the time source: 2 means the video duration, and any other
        // value means the maximum reward timing.
        int type = this.adData.getConfig().exitDialog.retryTimes;
        int offsetServerTime = this.adData.getAdGroup().getExtraSeconds(this.countdownMode, type);
        if (type == 2) {
            // Example: with a 30000 ms duration and elapsedOffset 12, the result is 18 plus the
            // extra seconds. An offset of 40 is floored to 0, which leaves only the extra seconds.
            offsetServerTime += Math.max((this.adData.getDuration() / 1000) - this.elapsedOffset, 0);
        } else {
            offsetServerTime += Math.max(this.adData.getMaxRewardTiming() - this.elapsedOffset, 0);
        }
        return offsetServerTime;
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps do nothing; a listener that is set must be an ExitDialogListener
        // because of the casts below.
        if (this.listener != null) {
            int viewId = v.getId();
            AdEvent event = new AdEvent.AdEventBuilder().duration(SystemClock.elapsedRealtime() - this.startTime).build();
            if (viewId == R.id.qy_dialog_positive_btn) {
                event.setClickArea(ClickArea.CLOSE);
                event.setLabel(this.eventTag + "_close");
                ((ExitDialogListener) this.listener).onExitDialogClick(this, ClickEvent.BUTTON_POSITIVE, event);
            } else if (viewId == R.id.qy_dialog_negative_btn) {
                event.setClickArea(ClickArea.CLOSE);
                event.setLabel(this.eventTag + "_close_ad");
                ((ExitDialogListener) this.listener).onExitDialogClick(this, ClickEvent.BUTTON_NEGATIVE, event);
            } else {
                event.setClickArea(ClickArea.EXIT_DIALOG_CREATIVE);
                event.setView(v);
                // Example: the conversion button gives "edg_button", while the icon or title gives
                // "edg_graphic".
                event.setLabel(this.eventTag + (viewId == R.id.qy_dialog_conversion_btn ? "_button" : "_graphic"));
                event.setTouchPoints(this.downX, this.downY, this.lastX, this.lastY);
                event.setRawPoint(this.downRawX, this.downRawY);
                event.setViewInfo(ViewUtils.getViewInfo(v));
                ((ExitDialogListener) this.listener).onExitDialogClick(this, ClickEvent.BUTTON_CONVERT, event);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every click duration is measured from the moment the dialog is created.
        this.startTime = SystemClock.elapsedRealtime();
        if (this.adData != null) {
            // An extra reward type of 1 wins over styleType. With no ad item the default layout is
            // used, but the code below still dereferences adData.
            if (this.adData.getExtraRewardType() == 1) {
                this.styleType = 2;
                this.layoutRes = R.layout.qy_layout_exit_dialog_gold;
            } else if (this.styleType == 1) {
                this.layoutRes = R.layout.qy_layout_exit_dialog_with_icon;
            }
        }
        setContentView(this.layoutRes);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 17 is Gravity.CENTER and -1 is MATCH_PARENT. Flag 2 (FLAG_DIM_BEHIND) applies the
            // 0.6 dim behind the window.
            params.gravity = 17;
            params.width = -1;
            params.height = -1;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
            window.addFlags(2);
        }
        // Neither the back button nor an outside tap closes the dialog; it only reacts to its own
        // buttons through the listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView positiveBtn = findViewById(R.id.qy_dialog_positive_btn);
        if (positiveBtn != null) {
            positiveBtn.setOnClickListener(this);
            // textConfig must be bound before this point; pressText is also read for the
            // conversion button below.
            String text = this.textConfig.pressText;
            if (!TextUtils.isEmpty(text)) {
                positiveBtn.setText(text);
            }
        }
        TextView negativeBtn = findViewById(R.id.qy_dialog_negative_btn);
        if (negativeBtn != null) {
            negativeBtn.setOnClickListener(this);
            String text2 = this.textConfig.nextText;
            if (!TextUtils.isEmpty(text2)) {
                negativeBtn.setText(text2);
            }
        }
        QYNiceImageView icon = findViewById(R.id.qy_dialog_icon);
        if (icon != null) {
            String iconUrl = this.adData.getAppIcon();
            if (!TextUtils.isEmpty(iconUrl)) {
                icon.loadUrl(iconUrl);
                // The icon becomes clickable only when the ad has an icon URL.
                icon.setOnClickListener(this);
            }
        }
        TextView convertBtn = findViewById(R.id.qy_dialog_conversion_btn);
        if (convertBtn != null) {
            String btnText = this.textConfig.pressText;
            if (!TextUtils.isEmpty(btnText)) {
                // Example: "%erc" with an extra reward count of 3 becomes "3"; an empty pressText
                // falls back to the ad's button title.
                convertBtn.setText(btnText.replace("%erc", "" + this.adData.getExtraRewardCount()));
            } else {
                convertBtn.setText(this.adData.getButtonTitle());
            }
            convertBtn.setOnClickListener(this);
        }
        TextView title = findViewById(R.id.qy_dialog_detail);
        String titleText = this.adData.getMaterial().optString("title");
        if (title != null) {
            title.setText(titleText);
            title.setOnClickListener(this);
        }
        // styleType 4 keeps the chosen layout but replaces its background and its main image.
        if (this.styleType == 4) {
            ViewGroup bgLayout = findViewById(R.id.qy_exit_dialog_background);
            if (bgLayout != null) {
                bgLayout.setBackgroundResource(R.drawable.qy_bg_reward_exit_dialog);
            }
            ImageView imageView = findViewById(R.id.qy_dialog_img);
            if (imageView != null) {
                imageView.setImageResource(R.drawable.qy_lg_gift_box_big_2);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
        // Any exception in this block, for example a layout without qy_dialog_msg, is caught, and
        // the dialog is shown without a message.
        try {
            TextView msgTextView = findViewById(R.id.qy_dialog_msg);
            String message = this.adData.getExitDialogTitle();
            TextStyler.applyStyle(getContext(), msgTextView, this.adData.getConfig().messageStyle);
            List nodes = this.textConfig.textNodes;
            // With no text nodes, the plain exit title is used after placeholder replacement;
            // otherwise the styled segments are built from the replacement map.
            if (nodes == null || nodes.isEmpty()) {
                if (!TextUtils.isEmpty(message)) {
                    msgTextView.setText(message.replace("%cd", "" + getRemainingSeconds()).replace("%erc", "" + this.adData.getExtraRewardCount()));
                    return;
                }
                return;
            }
            HashMap<String, String> replacements = new HashMap<>();
            replacements.put("%cd", "" + getRemainingSeconds());
            replacements.put("%erc", "" + this.adData.getExtraRewardCount());
            // "%nrt" is always replaced with "0秒".
            replacements.put("%nrt", 0 + "秒");
            msgTextView.setText(StyledTextSegment.buildStyledText(this.textConfig.textNodes, replacements));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            Window window = getWindow();
            if (window != null) {
                // 4102 combines IMMERSIVE_STICKY, FULLSCREEN and HIDE_NAVIGATION. The flags are
                // applied again on every gain of focus.
                window.getDecorView().setSystemUiVisibility(4102);
            }
        }
    }
}
