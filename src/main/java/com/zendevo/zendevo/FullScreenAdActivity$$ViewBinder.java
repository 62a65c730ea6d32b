/*
 * Binds three views of a FullScreenAdActivity's layout into its fields and sends clicks on the ad
 * image and the skip button to the activity's onClick. bind hands the work to a ViewUnbinder,
 * whose constructor does every lookup at once. Its unbind reverses the binding, using its own
 * references to the two clickable views to detach their listeners.
 */
package com.zendevo.zendevo;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ivyiot.IvySmart.R;

public class FullScreenAdActivity$$ViewBinder<T extends FullScreenAdActivity> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, final T target, Object source)
    {
        // All lookups run inside the ViewUnbinder constructor, so a required view that is absent
        // from the layout makes this call fail.
        return new ViewUnbinder<>(target, finder, source);
    }

    protected static class ViewUnbinder<T extends FullScreenAdActivity> implements Unbinder
    {
        protected T target;

        private View iv_screen_ad;

        private View btn_screen_ad_skip;

        protected ViewUnbinder(final T target, Finder finder, Object source)
        {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.iv_screen_ad, "field 'iv_screen_ad' and method 'onClick'");
            finder.castView(view, R.id.iv_screen_ad, "field 'iv_screen_ad'");
            target.iv_screen_ad = (ImageView) view;
            // A second reference is kept here so unbind can still reach the view to remove its
            // listener after the target field has been cleared.
            iv_screen_ad = view;
            // The debouncing listener ignores repeated clicks until the main thread's next pass,
            // so one tap cannot navigate twice.
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onClick(p0);
                }
            });
            target.fl_screen_ad = finder.findRequiredViewAsType(source, R.id.fl_screen_ad, "field 'fl_screen_ad'", FrameLayout.class);
            view = finder.findRequiredView(source, R.id.btn_screen_ad_skip, "field 'btn_screen_ad_skip' and method 'onClick'");
            finder.castView(view, R.id.btn_screen_ad_skip, "field 'btn_screen_ad_skip'");
            target.btn_screen_ad_skip = (Button) view;
            btn_screen_ad_skip = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind()
        {
            T target = this.target;
            // A second unbind finds target null and throws, so each unbinder can be released only
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.iv_screen_ad = null;
            target.fl_screen_ad = null;
            target.btn_screen_ad_skip = null;

            iv_screen_ad.setOnClickListener(null);
            iv_screen_ad = null;
            btn_screen_ad_skip.setOnClickListener(null);
            btn_screen_ad_skip = null;

            this.target = null;
        }
    }
}
