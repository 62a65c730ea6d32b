/*
 * Binds the views and click handling of FreeSmartPushDetailActivity through a ViewFinder. bind
 * returns a ViewUnbinder whose constructor looks up each required view in source, stores five of
 * them on the target's fields and sends clicks from four views to the target's single onClick. The
 * unbinder keeps its own references to the clicked views, so unbind can still remove their
 * listeners after it clears the target's fields. Each binding can be unbound only once.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.ViewBinder;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.ivyiot.IvySmart.R;

public class FreeSmartPushDetailActivity$$ViewBinder<T extends FreeSmartPushDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(ViewFinder finder, T target, Object source) {
    // Each call builds a new unbinder, so each bind needs its own matching unbind.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends FreeSmartPushDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Two of these four views (activate and learn-more) have no field on the target, so these
     * references are the only way unbind can reach them.
     */
    private View checkView;

    private View learnMoreView;

    private View activateView;

    private View navigateLeftView;

    protected ViewUnbinder(final T target, ViewFinder finder, Object source) {
      this.target = target;

      // Reused as a scratch variable for each view that needs both a field cast and a listener.
      View view;
      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
      target.tv_free_cloud_service = finder.findRequiredViewAsType(source, R.id.tv_free_cloud_service, "field 'tv_free_cloud_service'", TextView.class);
      // The description names both the field and the method because this view gets a cast field
      // and also a click listener.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'btnNavigateLeft' and method 'onClick'");
      target.btnNavigateLeft = finder.castView(view, R.id.btn_navigate_left, "field 'btnNavigateLeft'");
      navigateLeftView = view;
      // All four listeners call the same target.onClick, which chooses what to do from the clicked
      // view's id.
      view.setOnClickListener(new binding.ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.chk_view, "field 'chk_view' and method 'onClick'");
      target.chk_view = finder.castView(view, R.id.chk_view, "field 'chk_view'");
      checkView = view;
      view.setOnClickListener(new binding.ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.iv_smart_push_icon = finder.findRequiredViewAsType(source, R.id.iv_smart_push_icon, "field 'iv_smart_push_icon'", ImageView.class);
      // This view and the learn-more view only get a listener and are never stored on the target.
      view = finder.findRequiredView(source, R.id.btn_activate_free_service, "method 'onClick'");
      activateView = view;
      view.setOnClickListener(new binding.ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_learn_more, "method 'onClick'");
      learnMoreView = view;
      view.setOnClickListener(new binding.ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // target is set to null at the end of unbind, so a second call fails here.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      // The target's view fields are cleared first so the activity holds no views once unbound.
      target.navigate_title = null;
      target.tv_free_cloud_service = null;
      target.btnNavigateLeft = null;
      target.chk_view = null;
      target.iv_smart_push_icon = null;

      // Each anonymous listener captures target, so removing the listeners drops the views' link
      // back to the activity.
      navigateLeftView.setOnClickListener(null);
      navigateLeftView = null;
      checkView.setOnClickListener(null);
      checkView = null;
      activateView.setOnClickListener(null);
      activateView = null;
      learnMoreView.setOnClickListener(null);
      learnMoreView = null;

      this.target = null;
    }
  }
}
