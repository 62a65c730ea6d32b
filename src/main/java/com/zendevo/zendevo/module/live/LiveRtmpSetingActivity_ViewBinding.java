/*
 * Binds the RTMP settings layout to its activity. Each required view is looked up in source and
 * stored in an activity field. Taps on the add icon, the bottom button and the back button all go
 * to the activity's onClick(View). The three clickable views are also held here so unbind() can
 * remove their listeners. unbind() clears every field and throws if it is called again.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class LiveRtmpSetingActivity_ViewBinding implements Unbinder {
    private LiveRtmpSetingActivity target;
    private View lyNavigateRightselectPicView;
    private View btView;
    /**
     * The back button is kept only here; the activity has no field for it and recognises it by id
     * in onClick.
     */
    private View btnNavigateLeftView;

    @UiThread
    public LiveRtmpSetingActivity_ViewBinding(LiveRtmpSetingActivity target, View source) {
        this.target = target;
        target.navigate_title = (TextView) Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ly_navigate_rightselect_pic, "field 'ly_navigate_rightselect_pic' and method 'onClick'");
        target.ly_navigate_rightselect_pic = view;
        this.lyNavigateRightselectPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.img_navigate_rightselect = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_navigate_rightselect, "field 'img_navigate_rightselect'", ImageView.class);
        // The two state containers stay plain Views with no type check, since the activity only
        // toggles their visibility.
        target.ll_no_data = Utils.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
        target.iv_no_data = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
        target.ll_have_data = Utils.findRequiredView(source, R.id.ll_have_data, "field 'll_have_data'");
        target.listview = (ListView) Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        View view2 = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onClick'");
        // bt is checked to be a Button; a different widget type under that id fails here with the
        // field name in the message.
        target.bt = (Button) Utils.castView(view2, R.id.bt, "field 'bt'", Button.class);
        this.btView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.btnNavigateLeftView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveRtmpSetingActivity target = this.target;
        // A null target means unbind() already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.navigate_title = null;
        target.ly_navigate_rightselect_pic = null;
        target.img_navigate_rightselect = null;
        target.ll_no_data = null;
        target.iv_no_data = null;
        target.ll_have_data = null;
        target.listview = null;
        target.bt = null;
        // Detaching each listener releases the activity reference captured by its anonymous class.
        this.lyNavigateRightselectPicView.setOnClickListener(null);
        this.lyNavigateRightselectPicView = null;
        this.btView.setOnClickListener(null);
        this.btView = null;
        this.btnNavigateLeftView.setOnClickListener(null);
        this.btnNavigateLeftView = null;
    }
}
