package com.norvabex.unionsdk;

/**
 * A template (express) ad loaded from an ad network, drawn by the network itself.
 */
public interface QiExpressAd extends QiAd {
}
