/*
 * Builds a horizontal compliance bar with two parts: a weighted text line showing the app name,
 * the developer and tappable labels, and a small ad badge on the right. setComplianceInfo turns a
 * ComplianceInfo into that text and binds the function, permission and privacy listeners to their
 * labels. It also sets a tap handler on the whole text, which caches the ad item in DeeplinkCache
 * under a new key. The handler then starts an activity that carries that key and the click
 * coordinates as JSON. setNeedAdIcon and setTextSize can change the badge and the text size
 * afterwards.
 */
package com.sy.adsdk.core;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.adsdk.R;
import com.sy.adsdk.adx.dialog.AdxPlgDownloadDetailDialog;
import com.sy.adsdk.adx.ui.view.AdxPlgComplianceView;
import com.sy.adsdk.api.internal.AdGetCallback;

import org.json.JSONObject;

import kotlin.text.StringsKt;

public abstract class ComplianceInfoView extends LinearLayout {

    public final int textColor;
    public final TextView textView;
    public final LinearLayout adIconContainer;

    public ComplianceInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        textColor = getResources().getColor(R.color.syad_compliance_text_color);
        textView = new TextView(context);
        // The size is applied in raw pixels from the dimension resource, so the user's font scale
        // does not enlarge it; setTextSize below takes sp instead.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelSize(R.dimen.syad_compliance_text_size));
        textView.setTextColor(textColor);
        // LinkMovementMethod lets the span listeners set in setComplianceInfo receive taps. The
        // transparent highlight hides the colored selection that appears over a pressed span.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(textView.getResources().getColor(R.color.syad_color_transparent));

        // Zero width with weight 1 lets the text take all the width left after the badge, with
        // 16dp kept between them.
        LayoutParams textViewLp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLp.weight = 1;
        textViewLp.rightMargin = DensityUtils.dpToPx(16);
        addView(textView, textViewLp);

        adIconContainer = new LinearLayout(context);
        adIconContainer.setOrientation(HORIZONTAL);
        LayoutParams adIconContainerLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adIconContainer.setBackgroundResource(R.drawable.syad_bg_ad_icon_container);
        adIconContainer.setPadding(DensityUtils.dpToPx(5), DensityUtils.dpToPx(2), DensityUtils.dpToPx(5), DensityUtils.dpToPx(2));
        adIconContainer.setGravity(Gravity.CENTER);
        addView(adIconContainer, adIconContainerLp);

        // The badge is a 10dp icon followed by a label placed 3dp to its right.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.syad_icon_ad);
        adIconContainer.addView(imageView, new LayoutParams(DensityUtils.dpToPx(10), DensityUtils.dpToPx(10)));

        TextView adIcon = new TextView(context);
        adIcon.setText("广告");
        adIcon.setTextSize(8);
        adIcon.setTextColor(getResources().getColor(R.color.syad_color_white));
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils.dpToPx(3);
        adIconContainer.addView(adIcon, params);
    }

    /**
     * Logs the view's context, then passes title and content to ComplianceDialogLauncher, which
     * shows the dialog with that context.
     */
    public static final void openDialog(ComplianceInfoView view, String title, String content) {
        AdLog.log("", "context=" + view.getContext());
        ComplianceDialogLauncher.show(view.getContext(), title, content);
    }

    public final void setComplianceInfo(final ComplianceInfo complianceInfo) {
        try {
            String content;
            // An empty filingNumber leaves out the last segment. Every version of the text still
            // contains the three labels searched for below, so lastIndexOf never returns -1 for them.
            if (complianceInfo.filingNumber.length() == 0) {
                content = complianceInfo.appName + "｜" + complianceInfo.developerName + "｜功能｜权限｜隐私";
            } else {
                content = complianceInfo.appName + "｜" + complianceInfo.developerName + "｜功能｜权限｜隐私｜备案";
            }

            // Each label gets its listener over its two characters, and the filing label gets none
            // here. lastIndexOf matches the fixed labels at the end rather than a copy inside the
            // app or developer name. With appName "A" and developerName "D", the text is
            // "A｜D｜功能｜权限｜隐私". The function span is then indices 4 to 6 exclusive, permission is 7
            // to 9 and privacy is 10 to 12.
            SpannableString ss = new SpannableString(content);
            final FunctionClickListener tv4 = new FunctionClickListener(ComplianceInfoView.this, complianceInfo);
            final int index4 = content.lastIndexOf("功能");
            ss.setSpan(tv4, index4, index4 + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            final PermissionClickListener tv5 = new PermissionClickListener(ComplianceInfoView.this, complianceInfo);
            final int index5 = content.lastIndexOf("权限");
            ss.setSpan(tv5, index5, index5 + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            final PrivacyClickListener tv6 = new PrivacyClickListener(ComplianceInfoView.this, complianceInfo);
            final int index6 = content.lastIndexOf("隐私");
            ss.setSpan(tv6, index6, index6 + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setText(ss);
            // Acts only when the TextView reports no selection at both ends (-1). It then treats
            // this view as an AdxPlgComplianceView and does nothing if that view holds no ad item.
            textView.setOnClickListener((v) -> {
                if (this.textView.getSelectionStart() == -1 && this.textView.getSelectionEnd() == -1) {
                    final AdxPlgComplianceView adxPlgComplianceView = (AdxPlgComplianceView) this;
                    final AdItem adsBean = adxPlgComplianceView.adsBean;
                    if (adsBean != null) {
                        final Intent intent = new Intent();
                        intent.putExtra("plg_activity_cls", AdxPlgDownloadDetailDialog.class.getName());
                        // 以自减的key缓存广告数据，供详情页按key读取
                        int key;
                        // Each tap stores the ad under a fresh key taken from the shared counter
                        // inside the cache lock. If the counter or the put throws, the key falls
                        // back to 0 and the launch still goes ahead.
                        synchronized (DeeplinkCache.instance) {
                            try {
                                key = DeeplinkCache.keyCounter.decrementAndGet();
                                DeeplinkCache.adItems.put(key, adsBean);
                            } catch (Throwable t) {
                                AdLog.logException(t);
                                key = 0;
                            }
                        }
                        // The key is kept on the view as well as sent in the intent, and the
                        // listener below is registered under this same value.
                        adxPlgComplianceView.cacheKey = key;
                        intent.putExtra("get_info_key", key);
                        // NEW_TASK is required when starting an activity from a context that is
                        // not an Activity, which a view's context can be.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        final AdGetCallback clickInfoCallback = adxPlgComplianceView.clickInfoCallback;
                        // Click info is fetched at tap time. With no callback or a null result,
                        // the "click_info" extra is put as null.
                        final ClickInfo adClickInfo = clickInfoCallback != null
                                ? (ClickInfo) clickInfoCallback.onGet(null)
                                : null;
                        // The class loader is only logged.
                        final ClassLoader getClassLoader = adClickInfo != null ? ClickInfo.class.getClassLoader() : null;
                        AdLog.log("", "adClickInfo classloader=" + getClassLoader);
                        String clickInfoJson = null;
                        if (adClickInfo != null) {
                            final JSONObject jsonObject = new JSONObject();
                            // A failing put is logged, and the JSON built up to that point is
                            // still sent.
                            try {
                                jsonObject.put("downX", adClickInfo.downX);
                                jsonObject.put("downY", adClickInfo.downY);
                                jsonObject.put("upX", adClickInfo.upX);
                                jsonObject.put("upY", adClickInfo.upY);
                                jsonObject.put("adWidth", adClickInfo.width);
                                jsonObject.put("adHeight", adClickInfo.height);
                            } catch (Exception e) {
                                AdLog.logException(e);
                            }
                            clickInfoJson = jsonObject.toString();
                        }
                        intent.putExtra("click_info", clickInfoJson);

                        // The detail dialog listener is registered under the cached key before the
                        // activity is started.
                        DeeplinkCache.instance.setListener(adxPlgComplianceView.cacheKey, new DetailDialogListener(adxPlgComplianceView));
                        ActivityNavigator.startActivity(adxPlgComplianceView.getContext(), intent);
                    }
                }
            });
        } catch (Throwable t) {
            // Only building and binding the text is covered here: a null complianceInfo or
            // filingNumber ends with a log and the previous text kept. Errors inside the tap
            // handler happen later and are not caught by this block.
            AdLog.logException(t);
        }
    }

    public final void setNeedAdIcon(boolean need) {
        // GONE removes the badge from layout, so the weighted text grows into its space.
        adIconContainer.setVisibility(need ? VISIBLE : GONE);
    }

    public final void setTextSize(int size) {
        // Unlike the constructor's pixel size, this value is read as sp.
        textView.setTextSize(size);
    }
}
