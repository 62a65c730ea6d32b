/*
 * Sets RollBrowserActivity's view fields by looking up ids in a source view, and sends clicks on
 * five views to the activity's onclick method. Lookups use the "Required" helpers, which fail with
 * the quoted field description when an id is missing. unbind reverses the work: it clears every
 * field and listener and drops the target, so a second call throws.
 */
package com.zendevo.zendevo.module.roll;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.photo.PhotoBrowserViewPager;
import com.ivyiot.IvySmart.R;

public class RollBrowserActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; it also serves as the flag that the bindings have been cleared.
     */
    private RollBrowserActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View viewRollVideoPlay;
    private View viewDownload;
    private View viewNavigateLeft;
    private View viewRollFileShare;
    private View viewRollFileDelete;

    @UiThread
    public RollBrowserActivity_ViewBinding(final RollBrowserActivity target, View source) {
        this.target = target;

        View view;
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.navigate_assistant_title = Utils.findRequiredViewAsType(source, R.id.navigate_assistant_title, "field 'navigate_assistant_title'", TextView.class);
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        target.vp_photo_album = Utils.findRequiredViewAsType(source, R.id.vp_photo_album, "field 'vp_photo_album'", PhotoBrowserViewPager.class);
        target.rl_roll_file_func = Utils.findRequiredViewAsType(source, R.id.rl_roll_file_func, "field 'rl_roll_file_func'", RelativeLayout.class);
        target.ll_roll_browser = Utils.findRequiredViewAsType(source, R.id.ll_roll_browser, "field 'll_roll_browser'", RelativeLayout.class);
        target.nav_bar = Utils.findRequiredView(source, R.id.nav_bar, "field 'nav_bar'");
        // The play icon is both a field and a click target, so one lookup is cast to ImageView and
        // also gets a listener.
        view = Utils.findRequiredView(source, R.id.iv_roll_video_play, "field 'iv_roll_video_play' and method 'onclick'");
        target.iv_roll_video_play = Utils.castView(view, R.id.iv_roll_video_play, "field 'iv_roll_video_play'", ImageView.class);
        viewRollVideoPlay = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap calls onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_download, "method 'onclick'");
        viewDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onclick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_roll_file_share, "method 'onclick'");
        viewRollFileShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_roll_file_delete, "method 'onclick'");
        viewRollFileDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RollBrowserActivity target = this.target;
        // Calling unbind a second time throws instead of failing later on the null view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;
        target.navigate_assistant_title = null;
        target.btn_navigate_right = null;
        target.vp_photo_album = null;
        target.rl_roll_file_func = null;
        target.ll_roll_browser = null;
        target.nav_bar = null;
        target.iv_roll_video_play = null;

        // Removing the listeners first ensures a later click cannot reach the activity after it
        // has been released.
        viewRollVideoPlay.setOnClickListener(null);
        viewRollVideoPlay = null;
        viewDownload.setOnClickListener(null);
        viewDownload = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewRollFileShare.setOnClickListener(null);
        viewRollFileShare = null;
        viewRollFileDelete.setOnClickListener(null);
        viewRollFileDelete = null;
    }
}
