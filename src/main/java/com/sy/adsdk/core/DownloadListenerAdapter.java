package com.sy.adsdk.core;

/**
 * A download listener that ignores every event, for views that must pass one but show no
 * progress.
 */
public class DownloadListenerAdapter implements DownloadListener {
}
