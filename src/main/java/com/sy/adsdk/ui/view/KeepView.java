package com.sy.adsdk.ui.view;

/**
 * Marks the SDK's views that templates look up by class (and that shrinkers must keep).
 */
public interface KeepView {
}
