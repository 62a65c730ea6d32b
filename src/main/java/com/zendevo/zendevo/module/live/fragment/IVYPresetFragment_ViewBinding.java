/*
 * Binds the preset fragment's two text views from the inflated layout and releases them again: the
 * constructor looks up each required view by id and stores it in the fragment's fields, and unbind
 * clears those fields along with the target.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class IVYPresetFragment_ViewBinding implements Unbinder {

    private IVYPresetFragment target;

    @UiThread
    public IVYPresetFragment_ViewBinding(IVYPresetFragment ivyPresetFragment, View view) {
        this.target = ivyPresetFragment;
        ivyPresetFragment.tv_preset_surveillance_site = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_preset_surveillance_site, "field 'tv_preset_surveillance_site'", TextView.class);
        ivyPresetFragment.tv_add_preset_tip = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_add_preset_tip, "field 'tv_add_preset_tip'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first means a second unbind call reaches the exception instead of
        // nulling the fields again.
        IVYPresetFragment ivyPresetFragment = this.target;
        if (ivyPresetFragment != null) {
            this.target = null;
            ivyPresetFragment.tv_preset_surveillance_site = null;
            ivyPresetFragment.tv_add_preset_tip = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
