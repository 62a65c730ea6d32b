/*
 * Binds ShareDeviceListFragment's list, empty-state view and tip text from the inflated layout in
 * the constructor, with no click listeners. unbind clears the three fields, and a second call
 * throws IllegalStateException because target is set to null on the first call.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class ShareDeviceListFragment_ViewBinding implements Unbinder {
    private ShareDeviceListFragment target;

    @UiThread
    public ShareDeviceListFragment_ViewBinding(ShareDeviceListFragment target, View view) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rcl_list_setting, "field 'mRecyclerView'", ListView.class);
        // Looked up as a plain View, since the fragment only uses it as the list's empty view.
        target.ll_no_content = Utils.findRequiredView(view, R.id.ll_no_content, "field 'll_no_content'");
        target.tv_tip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareDeviceListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.ll_no_content = null;
        target.tv_tip = null;
    }
}
