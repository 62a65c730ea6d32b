package app.ads;

import android.view.View;

/**
 * The click of a CTA ad's download button: handled as a tap on the ad itself, so it is reported
 * and the ad's app is downloaded.
 */
public class CtaClickListener implements View.OnClickListener {
    public final CtaAdView host;

    public CtaClickListener(CtaAdView view) {
        this.host = view;
    }

    @Override
    public void onClick(View v) {
        host.onAdClick();
    }
}
