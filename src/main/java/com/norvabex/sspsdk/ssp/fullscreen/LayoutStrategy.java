package com.norvabex.sspsdk.ssp.fullscreen;

import android.content.res.Configuration;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Apply the full screen layout depends on the device's orientation.
 */
interface LayoutStrategy {
    /**
     * Called with a new ConstraintSet when the views are built and after each configuration
     * change.
     */
    void applyLayout(ConstraintSet set, Configuration configuration, View view);
}
