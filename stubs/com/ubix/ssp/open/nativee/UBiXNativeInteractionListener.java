// Stand-in for the UBiX ad network SDK (com.ubix.ssp.open), which is not available here.
package com.ubix.ssp.open.nativee;

import android.view.View;

import com.ubix.ssp.open.AdError;

public interface UBiXNativeInteractionListener {
    void onAdExposed();

    void onAdExposeFailed(AdError adError);

    void onAdClosed();

    void onAdClicked(View view);

    void onAdStatusChanged();
}
