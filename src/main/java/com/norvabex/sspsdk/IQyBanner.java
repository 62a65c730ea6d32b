package com.norvabex.sspsdk;

/**
 * A loaded banner ad, handed to the host's banner listener.
 */
public interface IQyBanner {
}
