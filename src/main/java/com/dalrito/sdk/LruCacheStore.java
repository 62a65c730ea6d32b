/*
 * Listener whose constructor takes an LruCache but keeps nothing.
 */
package com.dalrito.sdk;

import android.util.LruCache;

public class LruCacheStore implements BaseAdHandler.BaseAdListener {

  public LruCacheStore(LruCache lruCache) {
  }
}
