/*
 * Connects the views of the SD-card playback screen to fields on SDPlayBackTimeLineActivity and
 * sends every click on those views to one handler, the activity's onClick. The constructor runs
 * once when the screen's view tree is bound. It looks up each required id under the source view,
 * casts the view where the field needs a concrete widget type, and stores it on the activity. For
 * clickable views it also remembers the view here and attaches a debouncing listener. unbind must
 * be called once afterwards; it clears the activity fields, detaches each listener and then drops
 * the target, in that order.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.cloudvideo.view.PlayBackTimeLineView;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.ivyiot.IvySmart.R;

/**
 * Binds the views of an SDPlayBackTimeLineActivity by resource id and attaches its click handling;
 * the returned Unbinder undoes both.
 *
 * Keeps the target plus every view that got a click listener, because unbind must detach those
 * listeners and the activity fields alone do not cover them.
 */
public class SDPlayBackTimeLineActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the bound activity until unbind. Being null is the signal that the binding has already
	 * been cleared.
	 */
	private SDPlayBackTimeLineActivity target;
	/**
	 * Each View field below stays set only between construction and unbind, which relies on all of
	 * them being non-null. That holds because the constructor either assigns every one of them or
	 * throws.
	 */
	private View viewSdSfv;
	private View viewImgbtnPause;
	private View viewImgbtnAudio;
	private View viewTvDate;
	private View viewIvSearch;
	private View viewIvPreMonth;
	private View viewIvNextMonth;
	private View viewLyCloseCalendar;
	private View viewLyDownView;
	private View viewIbSdcardDownloadFullscreen;
	private View viewBtnNavigateRight;
	private View viewIbFullscreenPrevious;
	private View viewIbFullscreenNext;
	private View viewIbSdCardFullScreen;
	private View viewIvBackFullscreen;
	private View viewIbSdcardSoundFullscreen;
	private View viewIbScreenStretch;
	/**
	 * The last three views (left navigation, continue and exit) have no field on the activity.
	 * These references are the only way unbind can reach them to remove their listeners.
	 */
	private View viewBtnNavigateLeft;
	private View viewBtPlayContinue;
	private View viewBtPlayExit;

	/**
	 * Must run on the main thread because it attaches listeners and writes view fields that the UI
	 * reads. If any id is missing or has the wrong type, the constructor throws. Fields assigned
	 * before that point stay set on the activity, and since no binding object is returned, unbind
	 * cannot be called.
	 */
	@UiThread
	public SDPlayBackTimeLineActivity_ViewBinding(final SDPlayBackTimeLineActivity activity, View source) {
		target = activity;

		// A single reused local is enough because each view is copied into its own field before
		// the next lookup.
		View view;
		// findRequiredView throws IllegalStateException when the id is absent from the layout. The
		// description string only feeds that error message, naming both the field and the click
		// method tied to the id.
		view = Utils.findRequiredView(source, R.id.sd_sfv, "field 'sd_sfv' and method 'onClick'");
		// castView checks the view against SDVideoSurfaceView and reports a type mismatch using
		// the same field name. Lookup and cast are split here because the untyped view is also
		// kept for listener removal.
		activity.sd_sfv = Utils.castView(view, R.id.sd_sfv, "field 'sd_sfv'", SDVideoSurfaceView.class);
		viewSdSfv = view;
		// DebouncingOnClickListener in ButterKnife shares one enabled flag across all its
		// instances. After one click, further clicks on any of these views are ignored until the
		// main thread re-enables the flag, so a double tap reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// All listeners in this constructor call the same activity.onClick, so the
				// activity must tell the source apart by the view's id.
				activity.onClick(view);
			}
		});
		// Views that need a typed field but no click handling use findRequiredViewAsType, which
		// does lookup and cast in one step and is not remembered here.
		activity.lv_sdvideo = Utils.findRequiredViewAsType(source, R.id.lv_sdvideo, "field 'lv_sdvideo'", ListView.class);
		activity.tv_no_sdcard = Utils.findRequiredViewAsType(source, R.id.tv_no_sdcard, "field 'tv_no_sdcard'", TextView.class);
		view = Utils.findRequiredView(source, R.id.imgbtn_pause, "field 'imgbtn_pause' and method 'onClick'");
		activity.imgbtn_pause = Utils.castView(view, R.id.imgbtn_pause, "field 'imgbtn_pause'", ImageButton.class);
		viewImgbtnPause = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		activity.sb_progress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
		view = Utils.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
		activity.imgbtn_audio = Utils.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
		viewImgbtnAudio = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
		activity.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
		viewTvDate = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
		activity.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
		viewIvSearch = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		// No cast is done, so the activity field for ly_calendar_view_live is a plain View. The
		// same applies to ly_video_control_seekbar and ly_navigate_bar below.
		activity.ly_calendar_view_live = Utils.findRequiredView(source, R.id.ly_calendar_view_live, "field 'ly_calendar_view_live'");
		activity.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
		activity.iv_PreMonth = Utils.castView(view, R.id.iv_PreMonth, "field 'iv_PreMonth'", ImageView.class);
		viewIvPreMonth = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
		activity.iv_NextMonth = Utils.castView(view, R.id.iv_NextMonth, "field 'iv_NextMonth'", ImageView.class);
		viewIvNextMonth = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
		// The view is stored without a cast, so the activity keeps ly_close_calendar as a plain
		// View while it still needs the listener. Both references point to one object and are
		// cleared separately in unbind.
		activity.ly_close_calendar = view;
		viewLyCloseCalendar = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		// The calendar pager is bound only for the activity's use. Its pages and adapter are not
		// set up here.
		activity.vp_calendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
		activity.ly_scrollview = Utils.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
		activity.ly_video_control_seekbar = Utils.findRequiredView(source, R.id.ly_video_control_seekbar, "field 'ly_video_control_seekbar'");
		view = Utils.findRequiredView(source, R.id.ly_down_view, "field 'ly_down_view' and method 'onClick'");
		activity.ly_down_view = view;
		viewLyDownView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		activity.iv_loading_sdfile = Utils.findRequiredViewAsType(source, R.id.iv_loading_sdfile, "field 'iv_loading_sdfile'", ImageView.class);
		activity.ll_loading_sdvideo = Utils.findRequiredViewAsType(source, R.id.ll_loading_sdvideo, "field 'll_loading_sdvideo'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen' and method 'onClick'");
		activity.ib_sdcard_download_fullscreen = Utils.castView(view, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen'", ImageButton.class);
		viewIbSdcardDownloadFullscreen = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
		// btn_navigate_right gets both a plain View field and a listener, while btn_navigate_left
		// below only gets the listener.
		activity.btn_navigate_right = view;
		viewBtnNavigateRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		activity.iv_loading_sdvideo = Utils.findRequiredViewAsType(source, R.id.iv_loading_sdvideo, "field 'iv_loading_sdvideo'", ImageView.class);
		activity.tv_loading_progress = Utils.findRequiredViewAsType(source, R.id.tv_loading_progress, "field 'tv_loading_progress'", TextView.class);
		activity.ll_sdcard_search = Utils.findRequiredViewAsType(source, R.id.ll_sdcard_search, "field 'll_sdcard_search'", LinearLayout.class);
		activity.fl_sdcard_video_view = Utils.findRequiredViewAsType(source, R.id.fl_sdcard_video_view, "field 'fl_sdcard_video_view'", FrameLayout.class);
		view = Utils.findRequiredView(source, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous' and method 'onClick'");
		// The binding casts ib_fullscreen_previous to ImageView, not ImageButton. The same cast
		// type is used for ib_fullscreen_next, ib_sd_card_full_screen and iv_back_fullscreen.
		activity.ib_fullscreen_previous = Utils.castView(view, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous'", ImageView.class);
		viewIbFullscreenPrevious = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next' and method 'onClick'");
		activity.ib_fullscreen_next = Utils.castView(view, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next'", ImageView.class);
		viewIbFullscreenNext = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen' and method 'onClick'");
		activity.ib_sd_card_full_screen = Utils.castView(view, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen'", ImageView.class);
		viewIbSdCardFullScreen = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
		activity.iv_back_fullscreen = Utils.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
		viewIvBackFullscreen = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		activity.ll_sdcard_fullscreen_control = Utils.findRequiredViewAsType(source, R.id.ll_sdcard_fullscreen_control, "field 'll_sdcard_fullscreen_control'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen' and method 'onClick'");
		activity.ib_sdcard_sound_fullscreen = Utils.castView(view, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen'", ImageButton.class);
		viewIbSdcardSoundFullscreen = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		activity.ly_navigate_bar = Utils.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
		// The timeline widget is bound by type only. Any listener or data for it has to be set by
		// the activity after binding.
		activity.playback_timeline = Utils.findRequiredViewAsType(source, R.id.playback_timeline, "field 'playback_timeline'", PlayBackTimeLineView.class);
		view = Utils.findRequiredView(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
		activity.ib_screen_stretch = Utils.castView(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch'", ImageButton.class);
		viewIbScreenStretch = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		activity.rl_lowPower_countdown = Utils.findRequiredViewAsType(source, R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
		// The field name tv_time_countdown differs from the layout id tv_time_countdown_display.
		// Renaming either side means changing this lookup and the message string together.
		activity.tv_time_countdown = Utils.findRequiredViewAsType(source, R.id.tv_time_countdown_display, "field 'tv_time_countdown'", TextView.class);
		// The description names only the method, because this view is bound for clicks alone and
		// no activity field receives it.
		view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
		viewBtnNavigateLeft = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		// Like the left navigation button, bt_play_continue reaches the activity only through
		// onClick(view) and is held just in viewBtPlayContinue.
		view = Utils.findRequiredView(source, R.id.bt_play_continue, "method 'onClick'");
		viewBtPlayContinue = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
		// bt_play_exit is the last required lookup. If it fails, every earlier field and listener
		// has already been set.
		view = Utils.findRequiredView(source, R.id.bt_play_exit, "method 'onClick'");
		viewBtPlayExit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				activity.onClick(view);
			}
		});
	}

	/**
	 * Can be called exactly once per binding. A second call hits the null target and throws
	 * instead of silently doing nothing.
	 */
	@Override
	public void unbind() {
		// Works on a local copy so the field can be cleared last, after all other work has used
		// it.
		SDPlayBackTimeLineActivity target = this.target;
		// The guard depends on this.target being set to null only at the very end. If unbind threw
		// earlier, a retry would get past this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulls the 36 activity fields written by the constructor, so the activity stops holding
		// views after teardown. Code in the activity that reads them afterwards will see null.
		target.sd_sfv = null;
		target.lv_sdvideo = null;
		target.tv_no_sdcard = null;
		target.imgbtn_pause = null;
		target.sb_progress = null;
		target.imgbtn_audio = null;
		target.tv_date = null;
		target.iv_search = null;
		target.ly_calendar_view_live = null;
		target.tvCurrentMonth = null;
		target.iv_PreMonth = null;
		target.iv_NextMonth = null;
		target.ly_close_calendar = null;
		target.vp_calendar = null;
		target.ly_scrollview = null;
		target.ly_video_control_seekbar = null;
		target.ly_down_view = null;
		target.iv_loading_sdfile = null;
		target.ll_loading_sdvideo = null;
		target.ib_sdcard_download_fullscreen = null;
		target.btn_navigate_right = null;
		target.iv_loading_sdvideo = null;
		target.tv_loading_progress = null;
		target.ll_sdcard_search = null;
		target.fl_sdcard_video_view = null;
		target.ib_fullscreen_previous = null;
		target.ib_fullscreen_next = null;
		target.ib_sd_card_full_screen = null;
		target.iv_back_fullscreen = null;
		target.ll_sdcard_fullscreen_control = null;
		target.ib_sdcard_sound_fullscreen = null;
		target.ly_navigate_bar = null;
		target.playback_timeline = null;
		target.ib_screen_stretch = null;
		target.rl_lowPower_countdown = null;
		target.tv_time_countdown = null;

		// Removing each listener breaks the link from the view back to the activity held by the
		// anonymous class. The 20 kept views cover every listener the constructor attached,
		// including the three with no activity field.
		viewSdSfv.setOnClickListener(null);
		viewSdSfv = null;
		viewImgbtnPause.setOnClickListener(null);
		viewImgbtnPause = null;
		viewImgbtnAudio.setOnClickListener(null);
		viewImgbtnAudio = null;
		viewTvDate.setOnClickListener(null);
		viewTvDate = null;
		viewIvSearch.setOnClickListener(null);
		viewIvSearch = null;
		viewIvPreMonth.setOnClickListener(null);
		viewIvPreMonth = null;
		viewIvNextMonth.setOnClickListener(null);
		viewIvNextMonth = null;
		viewLyCloseCalendar.setOnClickListener(null);
		viewLyCloseCalendar = null;
		viewLyDownView.setOnClickListener(null);
		viewLyDownView = null;
		viewIbSdcardDownloadFullscreen.setOnClickListener(null);
		viewIbSdcardDownloadFullscreen = null;
		viewBtnNavigateRight.setOnClickListener(null);
		viewBtnNavigateRight = null;
		viewIbFullscreenPrevious.setOnClickListener(null);
		viewIbFullscreenPrevious = null;
		viewIbFullscreenNext.setOnClickListener(null);
		viewIbFullscreenNext = null;
		viewIbSdCardFullScreen.setOnClickListener(null);
		viewIbSdCardFullScreen = null;
		viewIvBackFullscreen.setOnClickListener(null);
		viewIvBackFullscreen = null;
		viewIbSdcardSoundFullscreen.setOnClickListener(null);
		viewIbSdcardSoundFullscreen = null;
		viewIbScreenStretch.setOnClickListener(null);
		viewIbScreenStretch = null;
		viewBtnNavigateLeft.setOnClickListener(null);
		viewBtnNavigateLeft = null;
		viewBtPlayContinue.setOnClickListener(null);
		viewBtPlayContinue = null;
		viewBtPlayExit.setOnClickListener(null);
		viewBtPlayExit = null;

		// Clearing the target last arms the already-cleared check for any later call and drops
		// this binding's reference to the activity.
		this.target = null;
	}
}
