// Stand-in for the ADP ad network SDK (com.adp.sdk), which is not available here:
// the interstitial type (the app only keeps a field of it).
package com.adp.sdk;

public class ADPInterstitial {
}
