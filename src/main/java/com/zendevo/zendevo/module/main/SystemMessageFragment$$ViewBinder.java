/*
 * Wires the views of a SystemMessageFragment's layout into its fields and sends clicks on four of
 * them to the fragment's onClick, then undoes all of it on request. bind only creates a
 * ViewBinderHolder. The holder's constructor does every lookup and listener setup, and the holder
 * is returned as the Unbinder. The holder keeps its own references to the four clickable views, so
 * unbind can still detach their listeners after the fragment's fields are cleared. A holder can be
 * unbound once; a second call throws.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.ClickListener;
import binding.Binder;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.ivyiot.IvySmart.R;

/**
 * Generic over the fragment subtype, so the target fields and onClick resolve against
 * SystemMessageFragment; bind keeps no state and each call yields a new holder.
 */
public class SystemMessageFragment$$ViewBinder<T extends SystemMessageFragment>
		implements Binder<T> {

	@Override
	public Unbinder bind(ViewFinder finder, T target, Object source) {
		// The source is whatever was passed to ButterKnife.bind, here the inflated root view;
		// every lookup runs during construction, before this returns.
		return new ViewBinderHolder<T>(target, finder, source);
	}

	protected static class ViewBinderHolder<T extends SystemMessageFragment>
			implements Unbinder {
		/**
		 * Non-null from construction until unbind, which treats null as the already-cleared
		 * marker.
		 */
		protected T target;

		/**
		 * Kept apart from the target's fields because unbind nulls those first and still needs
		 * these four views to remove their click listeners.
		 */
		private View viewRequestFailed;
		private View viewHeaderProduct;
		private View viewHeaderFunction;
		private View viewHeaderFunctionFull;

		protected ViewBinderHolder(T target, ViewFinder finder, Object source) {
			this.target = target;

			target.lv_sys_msglist = finder.findViewAsType(source, R.id.lv_sys_msglist,
					"field 'lv_sys_msglist'", PullToRefreshListView.class);
			target.ll_no_contact = finder.findViewAsType(source, R.id.ll_no_contact,
					"field 'll_no_contact'", RelativeLayout.class);
			// rl_requst_faild is declared as a plain View, so it needs no cast, unlike the three
			// header layouts below, which go through castView to LinearLayout.
			View view = finder.findView(source, R.id.rl_requst_faild,
					"field 'rl_requst_faild' and method 'onClick'");
			target.rl_requst_faild = view;
			viewRequestFailed = view;
			// Each of the four listeners calls the same target.onClick, which tells the views
			// apart by their id.
			view.setOnClickListener(new ClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});
			view = finder.findView(source, R.id.ll_system_header_product,
					"field 'll_system_header_product' and method 'onClick'");
			target.ll_system_header_product = (LinearLayout) finder.castView(view,
					R.id.ll_system_header_product, "field 'll_system_header_product'");
			viewHeaderProduct = view;
			view.setOnClickListener(new ClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});
			view = finder
					.findView(source, R.id.ll_system_header_function,
							"field 'll_system_header_function' and method 'onClick'");
			target.ll_system_header_function = (LinearLayout) finder.castView(view,
					R.id.ll_system_header_function, "field 'll_system_header_function'");
			viewHeaderFunction = view;
			view.setOnClickListener(new ClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});
			view = finder
					.findView(source, R.id.ll_system_header_function_full,
							"field 'll_system_header_function_full' and method 'onClick'");
			target.ll_system_header_function_full = (LinearLayout) finder.castView(view,
					R.id.ll_system_header_function_full, "field 'll_system_header_function_full'");
			viewHeaderFunctionFull = view;
			view.setOnClickListener(new ClickListener() {
				@Override
				public void doClick(View v) {
					target.onClick(v);
				}
			});
			target.tv_no_contact_tip = finder.findViewAsType(source, R.id.tv_no_contact_tip,
					"field 'tv_no_contact_tip'", TextView.class);
			// btn_navigate_right, ly_navigate_message_bar and ly_navigate_bar are declared as
			// View, so they use the untyped findView.
			target.btn_navigate_right = finder.findView(source,
					R.id.btn_navigate_right, "field 'btn_navigate_right'");
			target.img_navigate_right_select = finder.findViewAsType(source, R.id.img_navigate_right_select,
					"field 'img_navigate_right_select'", ImageView.class);
			target.ly_navigate_message_bar = finder.findView(source, R.id.ly_navigate_message_bar,
					"field 'ly_navigate_message_bar'");
			target.navigate_title = finder.findViewAsType(source, R.id.navigate_title,
					"field 'navigate_title'", TextView.class);
			target.ll_navigate_title = finder.findViewAsType(source, R.id.ll_navigate_title,
					"field 'll_navigate_title'", LinearLayout.class);
			target.ly_navigate_bar = finder.findView(source, R.id.ly_navigate_bar,
					"field 'ly_navigate_bar'");
			target.ll_titleanddown = finder.findViewAsType(source, R.id.ll_titleanddown,
					"field 'll_titleanddown'", RelativeLayout.class);
			target.iv_navigate_left = finder.findViewAsType(source, R.id.iv_navigate_left,
					"field 'iv_navigate_left'", ImageView.class);
			target.iv_no_contacter = finder.findViewAsType(source, R.id.iv_no_contacter,
					"field 'iv_no_contacter'", ImageView.class);
		}

		@Override
		public void unbind() {
			T target = this.target;
			// A second unbind finds target already null and throws here before touching any view.
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");

			target.lv_sys_msglist = null;
			target.ll_no_contact = null;
			target.rl_requst_faild = null;
			target.ll_system_header_product = null;
			target.ll_system_header_function = null;
			target.ll_system_header_function_full = null;
			target.tv_no_contact_tip = null;
			target.btn_navigate_right = null;
			target.img_navigate_right_select = null;
			target.ly_navigate_message_bar = null;
			target.navigate_title = null;
			target.ll_navigate_title = null;
			target.ly_navigate_bar = null;
			target.ll_titleanddown = null;
			target.iv_navigate_left = null;
			target.iv_no_contacter = null;

			// Removing the listeners ends the link from each view back to the fragment that the
			// anonymous listeners hold through target.
			viewRequestFailed.setOnClickListener(null);
			viewRequestFailed = null;
			viewHeaderProduct.setOnClickListener(null);
			viewHeaderProduct = null;
			viewHeaderFunction.setOnClickListener(null);
			viewHeaderFunction = null;
			viewHeaderFunctionFull.setOnClickListener(null);
			viewHeaderFunctionFull = null;

			// Cleared last, so the check at the top of unbind sees this holder as unbound from now
			// on.
			this.target = null;
		}
	}
}
