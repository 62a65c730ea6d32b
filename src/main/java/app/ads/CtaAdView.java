/*
 * Renders an ad card: it binds the image at 60% of the view's measured width, then adds a source
 * label and a title. For download ads it also adds a styled call-to-action button. render posts
 * all of this work to the view's message queue, where it reads getMeasuredWidth and takes the
 * sizes AD_WIDTH and AD_HEIGHT from the bundle. applyCtaStyle runs last because it anchors the
 * button to the view with id 10200002 and moves the footer above the button. Any Throwable during
 * rendering is logged, not rethrown.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrito.sdk.AdBaseView;
import com.dalrito.sdk.AdInfo;
import com.dalrito.sdk.R;

public class CtaAdView extends AdBaseView {


    public CtaAdView(Context context) {
        super(context);
    }

    @Override
    public void render(Bundle bundle, AdInfo adInfo) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    CtaAdView.this.adWidth = bundle.getInt("AD_WIDTH");
                    CtaAdView.this.adHeight = bundle.getInt("AD_HEIGHT");
                    int screenWidth = DisplayUtil.getScreenWidth();

                    // The image is 60% of the measured width, and its default height is two thirds
                    // of that, matching the 3:2 ratio passed to bindImage. For example, a 500px
                    // view gives a 300x200px image.
                    int tw = getMeasuredWidth() * 6 / 10;
                    int iw = tw;
                    int ih = tw * 2 / 3;
                    // When AD_HEIGHT is over 10, the image height becomes AD_HEIGHT minus 10dp;
                    // for example, 120 gives dp2px(110). Download ads subtract 30dp instead, but
                    // only when AD_HEIGHT is over 30, so a value of 11 to 30 keeps the 10dp
                    // reduction.
                    if(adHeight > 10){
                        ih = DisplayUtil.dp2px(adHeight - 10);
                    }
                    if(CtaAdView.this.isDownloadAd()){
                        tw = getMeasuredWidth() * 6 / 10;
                        iw = tw;
                        if(adHeight > 30){
                            ih = DisplayUtil.dp2px(adHeight - 30);
                        }
                    }

                    RelativeLayout.LayoutParams ipparams = new RelativeLayout.LayoutParams(iw,ih);
                    ipparams.setMargins(DisplayUtil.dp2px(5), 0, DisplayUtil.dp2px(5), 0);
                    ipparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    bindImage(adInfo,ipparams,"3:2");
                    setupViews();
                    refreshLayout();
                    // The ratio of screen width to view width picks the text size for the label
                    // and title. A view narrower than two thirds of the screen (ratio above 1.5)
                    // gets 10, otherwise 13. If the measured width is 0, the double division gives
                    // Infinity, which also selects 10.
                    double as = (double) screenWidth / getMeasuredWidth() ;
                    int tp = 10;
                    if (as > 1.5){
                        tp = 10;
                    }else{
                        tp = 13;
                    }
                    addSourceLabel(4,tp);
                    addTitleView(adInfo,tp,1);
                    applyCtaStyle(CtaAdView.this);
                } catch (Throwable t) {
                    AdLog.exception(t);
                }
            }
        });
    }

    /**
     * Styles and places the shared ctaView only when ad data exists and the ad is a download ad.
     * Otherwise the view is left unchanged.
     */
    public static void applyCtaStyle(CtaAdView view) {
        if (view.adData == null) return;
        if (view.isDownloadAd()) {
            view.ctaView.setText("立即下载");
            view.ctaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.ctaView.setTextColor(0xFFFFFFFF);
            view.ctaView.setGravity(Gravity.CENTER);
            view.ctaView.setBackground(view.getResources().getDrawable(R.drawable.dalrito_shape_cta_bg));
            view.ctaView.setMaxLines(1);
            view.ctaView.setEllipsize(TextUtils.TruncateAt.END);

            int padH = DisplayUtil.dp2px(10);
            int padV = DisplayUtil.dp2px(5);
            view.ctaView.setPadding(padH, padV, padH, padV);
            view.ctaView.setOnClickListener(new CtaClickListener(view));
            // The fixed id lets the footer below reference the button in its ABOVE rule.
            view.ctaView.setId(102060005);
            view.ctaView.setVisibility(View.VISIBLE);

            // 按钮位于 id 为 10200002 的视图右侧并与其底部对齐
            RelativeLayout.LayoutParams ctaParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            ctaParam.addRule(RelativeLayout.RIGHT_OF, 10200002);
            ctaParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ctaParam.addRule(RelativeLayout.ALIGN_BOTTOM, 10200002);
            // The 40dp bottom margin lifts the button above the bottom edge it shares with the
            // anchor view.
            ctaParam.setMargins(DisplayUtil.dp2px(8), 0, DisplayUtil.dp2px(8), DisplayUtil.dp2px(40));
            view.addView(view.ctaView, ctaParam);

            if (view.footerView != null && view.footerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams footerParam = (RelativeLayout.LayoutParams) view.footerView.getLayoutParams();
                // Passing 0 clears any earlier ALIGN_BOTTOM rule, so it cannot conflict with
                // placing the footer above the button.
                footerParam.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                footerParam.addRule(RelativeLayout.ABOVE, view.ctaView.getId());
                footerParam.setMargins(footerParam.leftMargin, footerParam.topMargin, footerParam.rightMargin, DisplayUtil.dp2px(10));
                view.footerView.setLayoutParams(footerParam);
            }
            if (view.overlayView != null) {
                // Bringing the overlay to the front keeps it drawn above the newly added button.
                view.overlayView.bringToFront();
            }
        }
    }
}
