/*
 * Wires the playback activity's views. bind creates a ViewUnbinder, whose constructor looks up
 * each view in source through the ViewFinder and stores it in the activity's package-visible
 * fields. It also installs click listeners that all forward to the activity's single onClick. The
 * unbinder keeps its own reference to every view that got a listener, so unbind can later null the
 * activity's fields, detach those listeners and drop the target. Construction therefore finishes
 * before any unbind, and unbind works once per binding.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import b.Binder;
import b.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.module.cloudvideo.view.PlayBackTimeLineView;
import com.ivyiot.IvySmart.R;

public class SDPlayBackSettingXh$$ViewBinder<T extends SDPlayBackSettingXh>
        implements Binder<T> {

    /**
     * All binding work happens eagerly: the activity's fields are already filled when bind
     * returns, so the caller only has to keep the returned unbinder for a later unbind.
     */
    @Override
    public Unbinder bind(ViewFinder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound target and the listener-bearing views for one binding; the target reference
     * also serves as the "still bound" flag that unbind checks.
     */
    protected static class ViewUnbinder<T extends SDPlayBackSettingXh>
            implements Unbinder {
        /**
         * Set in the constructor and nulled at the end of unbind; null means the bindings were
         * already cleared.
         */
        protected T target;
        /**
         * Each of these ten view fields keeps one view that received a click listener. That
         * includes btn_navigate_left and ly_date_left_out, which have no field on the activity, so
         * unbind can still reach them to detach their listeners.
         */
        private View view2131624312;
        private View view2131624455;
        private View view2131624456;
        private View view2131624457;
        private View view2131624460;
        private View view2131624465;
        private View view2131624467;
        private View view2131624476;
        private View view2131624279;
        private View view2131624480;

        protected ViewUnbinder(final T target, ViewFinder finder, Object source) {
            this.target = target;

            // Reused for every lookup that also needs a listener; its value is copied into the
            // matching view field before the next lookup overwrites it.
            View view;
            // The description string names the activity field and the method this view serves.
            view = finder.findRequiredView(source, R.id.sd_sfv, "field 'sd_sfv' and method 'onClick'");
            target.sd_sfv = finder.castView(view, R.id.sd_sfv, "field 'sd_sfv'");
            view2131624312 = view;
            // The listener captures the constructor's final target parameter, not this.target, so
            // it keeps the activity reachable until unbind removes the listener.
            view.setOnClickListener(new b.ClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Views without click handling are assigned straight to the activity and are not kept
            // here, since unbind only needs to null the activity field for them.
            target.ly_calendar_view_live = finder.findRequiredView(source, R.id.ly_calendar_view_live, "field 'ly_calendar_view_live'");
            target.tvCurrentMonth = finder.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
            target.iv_PreMonth = finder.castView(view, R.id.iv_PreMonth, "field 'iv_PreMonth'");
            view2131624456 = view;
            view.setOnClickListener(new b.ClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
            target.iv_NextMonth = finder.castView(view, R.id.iv_NextMonth, "field 'iv_NextMonth'");
            view2131624457 = view;
            view.setOnClickListener(new b.ClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
            // Stored with no cast, because the activity field is declared as a plain View.
            target.ly_close_calendar = view;
            view2131624455 = view;
            view.setOnClickListener(new b.ClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.vp_calendar = finder.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
            target.ly_scrollview = finder.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
            target.fl_playback_timeline = finder.findRequiredViewAsType(source, R.id.fl_playback_timeline, "field 'fl_playback_timeline'", FrameLayout.class);
            target.ly_out_calendar_date = finder.findRequiredViewAsType(source, R.id.ly_out_calendar_date, "field 'ly_out_calendar_date'", RelativeLayout.class);
            target.iv_date_right_out = finder.findRequiredViewAsType(source, R.id.iv_date_right_out, "field 'iv_date_right_out'", ImageView.class);
            view = finder.findRequiredView(source, R.id.tv_calendar_date_out, "field 'tv_calendar_date_out' and method 'onClick'");
            target.tv_calendar_date_out = finder.castView(view, R.id.tv_calendar_date_out, "field 'tv_calendar_date_out'");
            view2131624460 = view;
            view.setOnClickListener(new b.ClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ly_date_right_out, "field 'ly_date_right_out' and method 'onClick'");
            target.ly_date_right_out = view;
            view2131624467 = view;
            view.setOnClickListener(new b.ClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.timeline = finder.findRequiredViewAsType(source, R.id.playback_timeline, "field 'timeline'", PlayBackTimeLineView.class);
            view = finder.findRequiredView(source, R.id.iv_reload_recodelist, "field 'iv_reload_recodelist' and method 'onClick'");
            target.iv_reload_recodelist = finder.castView(view, R.id.iv_reload_recodelist, "field 'iv_reload_recodelist'");
            view2131624279 = view;
            view.setOnClickListener(new b.ClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.iv_loading_sdvideo = finder.findRequiredViewAsType(source, R.id.iv_loading_sdvideo, "field 'iv_loading_sdvideo'", ImageView.class);
            target.view_loadfail_bg = finder.findRequiredView(source, R.id.view_loadfail_bg, "field 'view_loadfail_bg'");
            view = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
            target.btn_navigate_right = view;
            view2131624476 = view;
            view.setOnClickListener(new b.ClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // Bound only for its click listener; the activity has no field for this view, so its
            // id alone decides the handling in onClick.
            view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
            view2131624480 = view;
            view.setOnClickListener(new b.ClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ly_date_left_out, "method 'onClick'");
            view2131624465 = view;
            view.setOnClickListener(new b.ClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws instead of silently doing nothing, because this.target was
            // nulled by the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Nulling the activity's view fields lets the views be released even while the
            // activity object itself is still referenced.
            target.sd_sfv = null;
            target.ly_calendar_view_live = null;
            target.tvCurrentMonth = null;
            target.iv_PreMonth = null;
            target.iv_NextMonth = null;
            target.ly_close_calendar = null;
            target.vp_calendar = null;
            target.ly_scrollview = null;
            target.fl_playback_timeline = null;
            target.ly_out_calendar_date = null;
            target.iv_date_right_out = null;
            target.tv_calendar_date_out = null;
            target.ly_date_right_out = null;
            target.timeline = null;
            target.iv_reload_recodelist = null;
            target.iv_loading_sdvideo = null;
            target.view_loadfail_bg = null;
            target.btn_navigate_right = null;

            // Listeners are detached before the references are dropped, because each listener
            // still holds the target captured at bind time.
            view2131624312.setOnClickListener(null);
            view2131624312 = null;
            view2131624456.setOnClickListener(null);
            view2131624456 = null;
            view2131624457.setOnClickListener(null);
            view2131624457 = null;
            view2131624455.setOnClickListener(null);
            view2131624455 = null;
            view2131624460.setOnClickListener(null);
            view2131624460 = null;
            view2131624467.setOnClickListener(null);
            view2131624467 = null;
            view2131624279.setOnClickListener(null);
            view2131624279 = null;
            view2131624476.setOnClickListener(null);
            view2131624476 = null;
            view2131624480.setOnClickListener(null);
            view2131624480 = null;
            view2131624465.setOnClickListener(null);
            view2131624465 = null;

            // Cleared last, so the null check at the top rejects any further unbind.
            this.target = null;
        }
    }
}
