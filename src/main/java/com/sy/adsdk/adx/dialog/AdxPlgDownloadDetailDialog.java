/*
 * An Activity that shows an ad's compliance details. It takes the AdItem stored under the
 * "get_info_key" extra out of DeeplinkCache, and builds its layout in code as text lines above two
 * buttons. The download button looks up the listener stored under the same key and calls it, and
 * both buttons then close the screen.
 */
package com.sy.adsdk.adx.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.adsdk.core.AdComplianceInfo;
import com.sy.adsdk.core.AdItem;
import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.DeeplinkCache;
import com.sy.adsdk.core.DensityUtils;
import com.sy.adsdk.core.DetailDialogListener;

/**
 * The details of the app a download ad offers (name, version, developer, company, filing
 * number), opened from its compliance line with the ad under "get_info_key"; "下载" hands back
 * to the line that opened it, "关闭" just closes.
 */
public final class AdxPlgDownloadDetailDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int key = getIntent().getIntExtra("get_info_key", 0);
        // Key 0 counts as missing. remove takes the item out of the cache, so a second launch or a
        // recreation with the same key finds nothing and closes.
        Object item = key == 0 ? null : DeeplinkCache.adItems.remove(key);
        // Without an AdItem that has compliance info there is nothing to show, so the screen
        // closes before any content is set.
        if (!(item instanceof AdItem) || ((AdItem) item).complianceInfo == null) {
            finish();
            return;
        }
        AdComplianceInfo info = ((AdItem) item).complianceInfo;
        int pad = DensityUtils.dpToPx(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        addLine(root, info.getAppName());
        // These lines are always added, and a null field shows as the text "null" after its label.
        addLine(root, "版本：" + info.getAppVersion());
        addLine(root, "开发者：" + info.getDeveloper());
        addLine(root, "公司：" + info.getCompanyName());
        // The filing-number line is added only when that field has text.
        if (!TextUtils.isEmpty(info.getRecordNumber())) {
            addLine(root, "备案号：" + info.getRecordNumber());
        }
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(v -> finish());
        Button download = new Button(this);
        download.setText("下载");
        download.setOnClickListener(v -> {
            // The listener is looked up by the same key when the button is clicked; if it is not a
            // DetailDialogListener, nothing is called but the screen still closes.
            Object listener = DeeplinkCache.instance.getListener(key);
            if (listener instanceof DetailDialogListener) {
                ((DetailDialogListener) listener).onDownloadClick();
            }
            finish();
        });
        // Close is added before download, so download ends up on the right of the end-aligned row.
        buttons.addView(close);
        buttons.addView(download);
        root.addView(buttons);
        setContentView(root);
        AdLog.log("", "download detail shown, key=" + key);
    }

    private void addLine(LinearLayout root, String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        // Each line gets 4dp of padding above and below.
        tv.setPadding(0, DensityUtils.dpToPx(4), 0, DensityUtils.dpToPx(4));
        root.addView(tv);
    }
}
