// Stand-in for the UBiX ad network SDK (com.ubix.ssp.open), which is not available here.
package com.ubix.ssp.open.manager;

import com.ubix.ssp.open.nativee.UBiXNativeManager;

public class UBiXAdManager {

    public static UBiXNativeManager createNativeAd() {
        return new UBiXNativeManager();
    }
}
