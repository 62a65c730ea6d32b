/*
 * Full-screen page that plays live video from several cameras at once. create keeps the screen on,
 * hides the system bars, registers the activity in ActivityStack, binds the views, collects the
 * cameras and shows the return button, which is hidden again after STAY_LAND_TIME. The video group
 * reports touches, page changes and page counts back through LiveVideoExtendsListener. These
 * toggle the return button and rebuild or highlight the page dots. Video starts in onResume and
 * stops in onPause, and destroy removes the activity from ActivityStack.
 */
package com.zendevo.zendevo.module.live;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.MultiLiveVideoGroup;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import log.Logger2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 多窗口的activity
 */
public class MultiDeviceLiveVideoActivity extends BaseFragmentActivity implements MultiLiveVideoGroup.LiveVideoExtendsListener {

	private static final String TAG = "MultiDeviceLiveVideoActivity";

	@BindView(R.id.vp_multi_live_video_window)
	MultiLiveVideoGroup vp_multi_live_video_window;
	@BindView(R.id.ib_multi_full_screen_return)
	ImageView           ib_multi_full_screen_return;
	@BindView(R.id.ll_page_dot)
	LinearLayout        ll_page_dot;

	/**
	 * 显示视频下拉小点
	 */
	private ImageView[]				imageViews;
	/**
	 * Handler on which the delayed hide of the return button is posted and cancelled.
	 */
	private Handler					animHandler				= new Handler();

	/**
	 * Cameras shown in the grid. The list is filled and sorted once in initData and handed to the
	 * video group on every resume.
	 */
	ArrayList<Camera>				mDevices	    = new ArrayList<Camera>();
	/**
	 * Delay in milliseconds before hideFullScreenRunnable hides the return button, counted from
	 * when it was shown or last touched.
	 */
	private static final int	STAY_LAND_TIME				= 5000;

	/**
	 * Index of the last page reported by onPageSelected.
	 */
	private int current_screen_postion = 0;
	@Override
	public void create() {
		setContentView(R.layout.multi_device_live_video_view);

		//防止锁屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 35 以上全面屏适配
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			// From API 35 the system bars are hidden through the insets controller and can be
			// brought back briefly with a swipe. Older versions use the fullscreen window flags
			// instead.
			Window window = this.getWindow();
			WindowInsetsControllerCompat windowInsetsController =
					WindowCompat.getInsetsController(window, window.getDecorView());

			windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
			windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
			window.setDecorFitsSystemWindows(false); // 内容延伸到虚拟导航下方
		} else {
			// 全屏设置，隐藏窗口所有装饰
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// Added here and removed in destroy, so ActivityStack.activities holds this page only
		// while it exists.
		ActivityStack.activities.add(this);
		// Binding must come before initData and initControl, because initControl uses the bound
		// views.
		ButterKnife.bind(this);
		initData();
		initControl();
	}

	private void initControl() {
		vp_multi_live_video_window.setLiveVideoExtendsListener(this);
		//显示全屏菜单
		displayFullScreenFuncMenu();
		// 5秒后收掉全屏多屏切换功能菜单
		animHandler.postDelayed(hideFullScreenRunnable, STAY_LAND_TIME);
	}

	private void initData() {
		// Cameras that CommonUtils.isExcludedFromMultiLive rejects are skipped. The cast expects
		// ActivityStack.activeDevices to hold Camera objects.
		for (Camera device : (ArrayList<Camera>) ActivityStack.activeDevices) {
			if(!CommonUtils.isExcludedFromMultiLive(device)){
				mDevices.add(device);
			}
		}
		// Sorting by Camera's natural ordering makes the grid order independent of the order in
		// activeDevices.
		Collections.sort(mDevices);
	}

	@OnClick(R.id.ib_multi_full_screen_return)
	public void onClick(View view) {
		switch (view.getId()) {
		//			返回
		case R.id.ib_multi_full_screen_return:
			// Going back slides the next screen in from the left and this one out to the right.
			ActivityNavigator.back(MultiDeviceLiveVideoActivity.this);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressedCompat() {
		super.onBackPressedCompat();
	}

	/**
	 * Whether the last touch-down made the return button visible. onTouchCancleEvent restarts the
	 * hide timer only in that case.
	 */
	boolean	is_shown = false;
	
	
	Runnable hideFullScreenRunnable = new Runnable() {
		@Override
		public void run() {
			hideFullScreenFuncMenu();
		}
	};

	@Override
	public void onTouchDownEvent() {
		// A touch-down toggles the return button: it is hidden if shown, otherwise shown.
		is_shown = visibleFullScreenWidget();
	}
	@Override
	public void onTouchCancleEvent() {
		if (is_shown) {
			// Removing before re-posting leaves only one pending hide, so the button disappears
			// STAY_LAND_TIME after the last touch.
			animHandler.removeCallbacks(hideFullScreenRunnable);
			animHandler.postDelayed(hideFullScreenRunnable, STAY_LAND_TIME);
		}
	}

	/**
	 * 隐藏全屏下的控制菜单
	 */
	private void hideFullScreenFuncMenu() {
		if (ib_multi_full_screen_return != null) {
			Animation topQuitAnim = AnimationUtils.loadAnimation(this, R.anim.top_fade_out);
			
			ib_multi_full_screen_return.startAnimation(topQuitAnim);

			// The view becomes GONE only when the fade-out ends, so it stays visible while the
			// animation plays.
			topQuitAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					ib_multi_full_screen_return.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * 显示全屏下的控制菜单
	 */
	private void displayFullScreenFuncMenu() {
		if (ib_multi_full_screen_return != null) {
			Animation topQuitAnim = AnimationUtils.loadAnimation(this, R.anim.top_fade_in);
			// The button is made visible before the fade-in starts, so the animation has a visible
			// view to play on.
			ib_multi_full_screen_return.setVisibility(View.VISIBLE);
			ib_multi_full_screen_return.startAnimation(topQuitAnim);

			topQuitAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					ib_multi_full_screen_return.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * 可见性切换
	 * 
	 */
	private boolean visibleFullScreenWidget() {
		if (ib_multi_full_screen_return != null) {
			// isShown is true only if this button and every ancestor are visible.
			if (ib_multi_full_screen_return.isShown()) {
				hideFullScreenFuncMenu();
				// Hiding by hand cancels the pending automatic hide. On the show path, the
				// touch-cancel handler schedules a new one instead.
				animHandler.removeCallbacks(hideFullScreenRunnable);
				return false;
			} else {
				displayFullScreenFuncMenu();
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onPageSelected(int position) {
		Logger2.debug("", "================= onPageSelected:  " + position);
		this.current_screen_postion = position;

		// imageViews is null when there is at most one page, leaving no dots to update.
		if (imageViews != null) {
			for (int i = 0; i < imageViews.length; i++) {
				// The selected page's dot gets the selected drawable and every other dot the
				// unselected one. For position 1 of 3 pages, dot 1 is selected and dots 0 and 2
				// are not.
				imageViews[position].setBackgroundResource(R.drawable.live_nvr_slider_selected);
				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.live_nvr_slider_unselected);
				}
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * 设置页面指示点
	 */
    private void setViewPagerSelectDot(int sizePage) {

        // With zero or one page no indicator is shown. The array is cleared so that onPageSelected
        // skips its updates.
        if(sizePage <= 1) {
            ll_page_dot.setVisibility(View.GONE);
            imageViews = null;
            return;
        }

        // Old dots are removed first, so a new page count replaces them instead of adding to them.
        ll_page_dot.removeAllViews();

        imageViews = new ImageView[sizePage];
        // 创建一个LinearLayout.LayoutParams类型的对象，将宽和高都设置为WRAP_CONTENT
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 指定控件的左边界外边距
        params.setMargins(15, 0, 0, 0);

        // One dot per page, with the first marked selected. For 3 pages this gives one selected
        // dot followed by two unselected ones, each added with the shared params that put a
        // 15-pixel gap to its left.
        for (int i = 0; i < sizePage; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.live_nvr_slider_selected);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.live_nvr_slider_unselected);
            }
            ll_page_dot.addView(imageViews[i], params);
            ll_page_dot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStateChange(int sizePage) {
        setViewPagerSelectDot(sizePage);
    }

    @Override
    protected void onPause() {
		super.onPause();
		// Video stops whenever the page leaves the foreground and restarts with the full camera
		// list in onResume.
		vp_multi_live_video_window.stopAllVideo();
    }
    
    @Override
    protected void onResume() {
		super.onResume();
		// Posting to the view defers loading the data and starting video until the main thread
		// reaches the message, after onResume has returned.
		vp_multi_live_video_window.post(new Runnable() {
		    @Override
		    public void run() {
				vp_multi_live_video_window.setVideoData(mDevices);
				vp_multi_live_video_window.startAllVideo();
				
		    }
		});
    }
    
    @Override
    protected void onStop() {
		super.onStop();
    }

	@Override
	public void destroy() {
		// Balances the add to ActivityStack.activities made in create.
		ActivityStack.activities.remove(this);

	}
}
