/*
 * Shows the system messages in a pull-to-refresh list and fetches them over the network on every
 * resume, every pull and every retry tap. loadMessages enqueues one tagged request. On success,
 * the list goes to MessageSystem.compareToLocalData on a background executor. It is then copied
 * into the shared ActivityStack.systemMessages on the UI thread and shown through a
 * MessageListAdapter that is created on first use. On failure, the retry panel becomes the list's
 * empty view, and a click on it calls loadMessages again. Views are bound in onCreateView and
 * styled in onActivityCreated; onDestroy cancels the tagged request and releases the bindings.
 */
package com.zendevo.zendevo.module.main;

import adapter.MessageListAdapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshBase;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.DisplayUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zendevo.zendevo.ActivityStack;

import request.SysMsgRequest;
import network.ResponseInfo;
import network.RequestManager;
import network.ResponseListener;

import log.Logger2;

public class SystemMessageFragment extends MainBaseFragment implements
		View.OnClickListener {
	private MessageListAdapter adapter;
	private Unbinder unbinder;
	MainActivity activity;
	/**
	 * Bound fields are package-private, not private, so the generated binder in the same package
	 * can assign and clear them.
	 */
	@BindView(R.id.lv_sys_msglist)
	PullToRefreshListView lv_sys_msglist;
	@BindView(R.id.ll_no_contact)
	RelativeLayout ll_no_contact;
	@BindView(R.id.rl_requst_faild)
	View rl_requst_faild;
	@BindView(R.id.ll_system_header_product)
	LinearLayout ll_system_header_product;
	@BindView(R.id.ll_system_header_function)
	LinearLayout ll_system_header_function;
	@BindView(R.id.ll_system_header_function_full)
	LinearLayout ll_system_header_function_full;
	@BindView(R.id.tv_no_contact_tip)
	TextView tv_no_contact_tip;
	@BindView(R.id.btn_navigate_right)
	View btn_navigate_right;
	@BindView(R.id.img_navigate_right_select)
	ImageView img_navigate_right_select;
	@BindView(R.id.ly_navigate_message_bar) 
	View ly_navigate_message_bar;
	@BindView(R.id.navigate_title) 
	TextView navigate_title;
	@BindView(R.id.ll_navigate_title) 
	LinearLayout ll_navigate_title;
	@BindView(R.id.ly_navigate_bar)
	View ly_navigate_bar;
	@BindView(R.id.ll_titleanddown)
	RelativeLayout ll_titleanddown;
	@BindView(R.id.iv_navigate_left)
	ImageView iv_navigate_left;
	@BindView(R.id.iv_no_contacter)
	ImageView iv_no_contacter;
	/**
	 * Each request from loadMessages carries this tag, and onDestroy cancels by the same tag.
	 */
	private String requestTag="getSystemMessageResult";
	
	private void setupViews() {
		// Both casts assume the parent layouts: ll_navigate_title must sit in a RelativeLayout and
		// ll_titleanddown in a FrameLayout, or getLayoutParams returns another type and the cast
		// throws ClassCastException.
		final RelativeLayout.LayoutParams labelParam = (RelativeLayout.LayoutParams) ll_navigate_title.getLayoutParams();
		final FrameLayout.LayoutParams ll_titleanddown_param = (FrameLayout.LayoutParams) ll_titleanddown.getLayoutParams();
		// Dropping the centring rule and adding a left margin of 15 dp, converted to pixels, moves
		// the title to the left edge.
		labelParam.removeRule(RelativeLayout.CENTER_IN_PARENT); 
		ll_titleanddown_param.leftMargin = DisplayUtils.dpToPx(15.0F);
		ll_navigate_title.setLayoutParams(labelParam);
		ll_titleanddown.setLayoutParams(ll_titleanddown_param);
		navigate_title.setTextSize(24);
		navigate_title.setText(getResources().getString(R.string.system_msg_title));
		navigate_title.setTypeface(Typeface.DEFAULT_BOLD);
		iv_navigate_left.setVisibility(View.GONE);
		btn_navigate_right.setVisibility(View.GONE);
		// A themeStyle of 0 picks the lm_ picture; any other value picks the dm_ one.
		iv_no_contacter.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_no_system_messages_pic:R.drawable.dm_no_system_messages_pic);
		if (TextUtils.isEmpty("7936")) {
			if ("US".equals(Account.getInstance().getCountryCode())) {
				ll_system_header_product.setVisibility(View.VISIBLE);
				ll_system_header_function.setVisibility(View.VISIBLE);
				ll_system_header_function_full.setVisibility(View.GONE);
			} else {
				ll_system_header_product.setVisibility(View.GONE);
				ll_system_header_function.setVisibility(View.GONE);
				ll_system_header_function_full.setVisibility(View.VISIBLE);
			}
		}
		// 下拉刷新
		lv_sys_msglist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			// 下啦刷新
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Does the same load as resume and retry; every completion path calls
				// onRefreshComplete so the pull indicator stops.
				loadMessages();
			}
		});
	}
	public void loadMessages() {
		SysMsgRequest params = new SysMsgRequest();
		RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener(){
			@Override
			public void onResponseSucceed(ResponseInfo response, Object result) {
				// A null result returns early and leaves the list as it was.
				final List messages = (List) result;
				// The early exit still stops the progress and refresh indicators.
				if (messages==null) {
					hideProgress();
					if (lv_sys_msglist!=null) {
						lv_sys_msglist.onRefreshComplete();
					}
					return;
				}
				// compareToLocalData runs off the UI thread; the shared list and the adapter are
				// touched only after switching back through runOnUiThread.
				ActivityStack.backgroundExecutor.submit(new Runnable() {
					@Override
					public void run() {
						MessageSystem.compareToLocalData(messages);
						final Activity act = getActivity();
						// If the fragment was detached while the background step ran, the results
						// are dropped and the indicators are left as they are.
						if (act == null) return;
						act.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The shared list is refilled in place, so messages from an
								// earlier load are replaced rather than added to.
								ActivityStack.systemMessages.clear();
								ActivityStack.systemMessages.addAll(messages);
								// The first success builds the adapter and later ones only call
								// setData; if the list view is already gone, the adapter is still
								// created but never attached.
								if (adapter == null) {
									adapter = new MessageListAdapter(act, ActivityStack.systemMessages);
									if (lv_sys_msglist != null) {
										lv_sys_msglist.setAdapter(adapter);
									}
									adapter.notifyDataSetChanged();
								} else {
									adapter.setData(ActivityStack.systemMessages);
								}
								hideProgress();
								if (lv_sys_msglist!=null) {
									lv_sys_msglist.onRefreshComplete();
									// A success hides the retry panel and makes the no-contact
									// panel the empty view, so an empty result shows the
									// empty-message tip instead of the failure panel.
									rl_requst_faild.setVisibility(View.GONE);
									if (ll_no_contact != null) {
										lv_sys_msglist.setEmptyView(ll_no_contact);
										tv_no_contact_tip.setText(R.string.system_msg_empty);
									}
								}
							}
						});
					}
				});
			}
			@Override
			public void onResponseFailed(ResponseInfo response,int errorNo, String strMsg) {
				// A failure hides the no-contact panel and makes the retry panel the empty view,
				// so a tap on it retries through onClick.
				hideProgress();
				if (lv_sys_msglist!=null) {
					lv_sys_msglist.onRefreshComplete();
					ll_no_contact.setVisibility(View.GONE);
					lv_sys_msglist.setEmptyView(rl_requst_faild);
				}
			}
		}, params).build(), requestTag);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast assumes the host is a MainActivity.
		activity = (MainActivity) getActivity();
		// Runs here, after onCreateView has bound every field that setupViews uses.
		setupViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.system_message_list_fragment,container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	@OnClick({ R.id.rl_requst_faild, R.id.ll_system_header_product,
			R.id.ll_system_header_function,R.id.ll_system_header_function_full })
	public void onClick(View v) {
		Map<String,Serializable> mParams;
		// The ids come from the @OnClick list and the binder's listeners; any other id matches no
		// case and does nothing.
		switch (v.getId()) {
		case R.id.rl_requst_faild:
			// Only the retry path shows the progress indicator, but every completion path calls
			// hideProgress.
			showProgress();
			loadMessages();
			break;
		case R.id.ll_system_header_product:
			// ThirdWebActivity is started with a map that holds the page address under the key
			// redirectUrl.
			mParams = new HashMap<String, Serializable>();
			mParams.put("redirectUrl", "https://www.vendor.example/mobile/app_intro/list?type=product");
			ActivityNavigator.startActivity(getActivity(), ThirdWebActivity.class,
					false, mParams);
			break;
		// The full-width entry and the split function entry open the same page.
		case R.id.ll_system_header_function_full:
        case R.id.ll_system_header_function:
			mParams = new HashMap<String, Serializable>();
			mParams.put("redirectUrl", "https://www.vendor.example/mobile/app_intro/list?type=function");
			ActivityNavigator.startActivity(getActivity(), ThirdWebActivity.class,
					false, mParams);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The pending request is cancelled before unbind nulls the view fields; the callbacks'
		// null checks on lv_sys_msglist cover responses that arrive after that.
		RequestManager.getInstance().cancelRequest(requestTag);
		unbinder.unbind();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Logger2.debug("", "onResume.SystemMessageFragment");
		// Reloads on every resume, so coming back to this screen refreshes the list without a
		// pull.
		loadMessages();
	}
}
