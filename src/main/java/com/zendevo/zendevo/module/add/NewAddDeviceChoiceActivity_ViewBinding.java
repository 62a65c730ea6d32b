/*
 * Connects the add-device choice screen's layout to its activity using ButterKnife. The
 * constructor looks up each view by resource id in the given root, stores typed references into
 * the activity's fields, and attaches click listeners that all call the activity's single
 * onViewClicked(View). The binding keeps its own copy of every clickable view so unbind() can
 * detach those listeners later. The constructor must run once after the layout is inflated.
 * unbind() must be called at most once afterwards, and it clears both the activity's fields and
 * this object's state.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.ivyiot.IvySmart.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the activity plus one reference per clickable view, and implements Unbinder so the owner
 * can release everything through unbind().
 */
public class NewAddDeviceChoiceActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind(); a null value means the bindings have
     * already been cleared, and a second unbind() throws.
     */
    private NewAddDeviceChoiceActivity target;

    /**
     * These 21 fields are kept only so unbind() can remove listeners from exactly the views they
     * were set on. Ten of them also back activity fields; the other eleven exist only for click
     * handling.
     */
    private View viewLy1Capture;
    private View viewLy1RollVideoWindow;
    private View viewLy1Videoplayer;
    private View viewLyNavigateRightLivechat;
    private View viewLy1IvBackFullscreen;
    private View viewIbFullScreen;
    private View viewImgbtnPausePlay;
    private View viewImgbtnAudio;
    private View viewLy3Manual;
    private View viewLy2ImgDeviceBluetooth;
    private View viewLy3WatchVideoGuideTv;
    private View viewLy3Capture;
    private View viewLy3WlanSearch;
    private View viewLy2Capture;
    private View viewLy1WlanSearchFl;
    private View viewLy2BluetoothAdd;
    private View viewBtnNavigateLeft;
    private View viewLy2WlanSearch;
    private View viewLy1WatchVideoGuideTv;
    private View viewLy2WifiAdd;
    private View viewLy24gAdd;

    /**
     * Must run on the UI thread because it touches views and sets listeners. The source is the
     * root to search, for example the activity's content view. Every lookup is required, so a
     * layout missing any of these ids fails here instead of leaving a null field.
     */
    @UiThread
    public NewAddDeviceChoiceActivity_ViewBinding(NewAddDeviceChoiceActivity target, View source) {
        this.target = target;

        // One local is reused for each click-bound lookup, so the order findRequiredView, optional
        // castView, save to field, set listener must stay together for each id.
        View view;
        // findRequiredView throws IllegalStateException naming the description string if the id is
        // absent. The text "field ... and method ..." appears only in that error message.
        view = Utils.findRequiredView(source, R.id.ly1_capture, "field 'ly1_capture' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout and throws with the field
        // description on a mismatch. That way a layout type change fails at bind time rather than
        // at first use.
        target.ly1_capture = Utils.castView(view, R.id.ly1_capture, "field 'ly1_capture'", LinearLayout.class);
        viewLy1Capture = view;
        // DebouncingOnClickListener drops a click that arrives right after another debounced
        // click, before the next frame. This guards against a double tap firing onViewClicked
        // twice. The anonymous class captures target, which is why unbind() removes each listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup and type check for views that need a field
        // but no click handler.
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        // Stored as a plain View with no cast, so the activity can only use View methods such as
        // visibility on it.
        target.ly1_watch_video_guide = Utils.findRequiredView(source, R.id.ly1_watch_video_guide, "field 'ly1_watch_video_guide'");
        view = Utils.findRequiredView(source, R.id.ly1_roll_video_window, "field 'ly1_roll_video_window' and method 'onViewClicked'");
        target.ly1_roll_video_window = Utils.castView(view, R.id.ly1_roll_video_window, "field 'ly1_roll_video_window'", FrameLayout.class);
        viewLy1RollVideoWindow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly1_videoplayer, "field 'ly1_videoplayer' and method 'onViewClicked'");
        target.ly1_videoplayer = Utils.castView(view, R.id.ly1_videoplayer, "field 'ly1_videoplayer'", VideoPlayer.class);
        viewLy1Videoplayer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The next three views are display-only. They get no listener and no entry in the
        // binding's own fields, so unbind() only nulls them on the activity.
        target.ly1_imgv_loading = Utils.findRequiredViewAsType(source, R.id.ly1_imgv_loading, "field 'ly1_imgv_loading'", ImageView.class);
        target.ly1_add_device_manually_tip = Utils.findRequiredViewAsType(source, R.id.ly1_add_device_manually_tip, "field 'ly1_add_device_manually_tip'", TextView.class);
        target.ly1_cv_video_bg = Utils.findRequiredViewAsType(source, R.id.ly1_cv_video_bg, "field 'ly1_cv_video_bg'", CardView.class);
        view = Utils.findRequiredView(source, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat' and method 'onViewClicked'");
        target.ly_navigate_right_livechat = Utils.castView(view, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat'", RelativeLayout.class);
        viewLyNavigateRightLivechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly1_iv_back_fullscreen, "field 'ly1_iv_back_fullscreen' and method 'onViewClicked'");
        target.ly1_iv_back_fullscreen = Utils.castView(view, R.id.ly1_iv_back_fullscreen, "field 'ly1_iv_back_fullscreen'", ImageView.class);
        viewLy1IvBackFullscreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onViewClicked'");
        target.ib_full_screen = Utils.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
        viewIbFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both the control overlay and the ly1 search area are bound as untyped Views. They are
        // presumably only shown or hidden, and they are not clickable through this binding.
        target.ly_video_player_control_view = Utils.findRequiredView(source, R.id.ly_video_player_control_view, "field 'ly_video_player_control_view'");
        target.ly1_wlan_search = Utils.findRequiredView(source, R.id.ly1_wlan_search, "field 'ly1_wlan_search'");
        view = Utils.findRequiredView(source, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play' and method 'onViewClicked'");
        target.imgbtn_pause_play = Utils.castView(view, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play'", ImageButton.class);
        viewImgbtnPausePlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onViewClicked'");
        target.imgbtn_audio = Utils.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
        viewImgbtnAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The activity field is named iv_down but comes from id videodownloadbutton. Renaming
        // either side requires updating this line and its null-out in unbind().
        target.iv_down = Utils.findRequiredViewAsType(source, R.id.videodownloadbutton, "field 'iv_down'", VideoDownloadButton.class);
        target.ly3_watch_video_guide = Utils.findRequiredView(source, R.id.ly3_watch_video_guide, "field 'ly3_watch_video_guide'");
        // Like ly1_watch_video_guide, this is assigned without castView, so the activity field
        // receives the View exactly as found.
        view = Utils.findRequiredView(source, R.id.ly3_manual, "field 'ly3_manual' and method 'onViewClicked'");
        target.ly3_manual = view;
        viewLy3Manual = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cast to GifImageView. The layout must use that class for this id, or binding throws.
        view = Utils.findRequiredView(source, R.id.ly2_img_device_bluetooth, "field 'ly2_img_device_bluetooth' and method 'onViewClicked'");
        target.ly2_img_device_bluetooth = Utils.castView(view, R.id.ly2_img_device_bluetooth, "field 'ly2_img_device_bluetooth'", GifImageView.class);
        viewLy2ImgDeviceBluetooth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, each id is bound only for clicks, and the description says just "method".
        // The activity keeps no field for these eleven views, so onViewClicked has to tell them
        // apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.ly3_watch_video_guide_tv, "method 'onViewClicked'");
        viewLy3WatchVideoGuideTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly3_capture, "method 'onViewClicked'");
        viewLy3Capture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly3_wlan_search, "method 'onViewClicked'");
        viewLy3WlanSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly2_capture, "method 'onViewClicked'");
        viewLy2Capture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly1_wlan_search_fl, "method 'onViewClicked'");
        viewLy1WlanSearchFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly2_bluetooth_add, "method 'onViewClicked'");
        viewLy2BluetoothAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        viewBtnNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly2_wlan_search, "method 'onViewClicked'");
        viewLy2WlanSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly1_watch_video_guide_tv, "method 'onViewClicked'");
        viewLy1WatchVideoGuideTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly2_wifi_add, "method 'onViewClicked'");
        viewLy2WifiAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last click-only binding. Adding a new clickable id means adding a field
        // above, a block here, and a matching clear in unbind().
        view = Utils.findRequiredView(source, R.id.ly2_4g_add, "method 'onViewClicked'");
        viewLy24gAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases all references this binding created. Call it once, typically when the activity is
     * torn down. A second call throws instead of doing nothing.
     */
    @Override
    public void unbind() {
        // Copies the field to a local so the guard and the clearing below work on the same value
        // after this.target is set to null.
        NewAddDeviceChoiceActivity target = this.target;
        // The null check guards against repeated unbind() calls. Without it, the listener removals
        // below would hit the already-nulled view fields and throw NullPointerException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the work, so if a later step throws, the binding is still
        // marked as released.
        this.target = null;
        
        // Nulls all nineteen activity fields set in the constructor, both click-bound and
        // display-only. This lets the views be collected even if the activity instance outlives
        // them.
        target.ly1_capture = null;
        target.navigateTitle = null;
        target.ly1_watch_video_guide = null;
        target.ly1_roll_video_window = null;
        target.ly1_videoplayer = null;
        target.ly1_imgv_loading = null;
        target.ly1_add_device_manually_tip = null;
        target.ly1_cv_video_bg = null;
        target.ly_navigate_right_livechat = null;
        target.ly1_iv_back_fullscreen = null;
        target.ib_full_screen = null;
        target.ly_video_player_control_view = null;
        target.ly1_wlan_search = null;
        target.imgbtn_pause_play = null;
        target.imgbtn_audio = null;
        target.iv_down = null;
        target.ly3_watch_video_guide = null;
        target.ly3_manual = null;
        target.ly2_img_device_bluetooth = null;

        // Each listener is removed before its field is nulled. The listener holds the activity, so
        // a view that outlives unbind() would otherwise still call onViewClicked on a finished
        // activity.
        viewLy1Capture.setOnClickListener(null);
        viewLy1Capture = null;
        viewLy1RollVideoWindow.setOnClickListener(null);
        viewLy1RollVideoWindow = null;
        viewLy1Videoplayer.setOnClickListener(null);
        viewLy1Videoplayer = null;
        viewLyNavigateRightLivechat.setOnClickListener(null);
        viewLyNavigateRightLivechat = null;
        viewLy1IvBackFullscreen.setOnClickListener(null);
        viewLy1IvBackFullscreen = null;
        viewIbFullScreen.setOnClickListener(null);
        viewIbFullScreen = null;
        viewImgbtnPausePlay.setOnClickListener(null);
        viewImgbtnPausePlay = null;
        viewImgbtnAudio.setOnClickListener(null);
        viewImgbtnAudio = null;
        viewLy3Manual.setOnClickListener(null);
        viewLy3Manual = null;
        viewLy2ImgDeviceBluetooth.setOnClickListener(null);
        viewLy2ImgDeviceBluetooth = null;
        viewLy3WatchVideoGuideTv.setOnClickListener(null);
        viewLy3WatchVideoGuideTv = null;
        viewLy3Capture.setOnClickListener(null);
        viewLy3Capture = null;
        viewLy3WlanSearch.setOnClickListener(null);
        viewLy3WlanSearch = null;
        viewLy2Capture.setOnClickListener(null);
        viewLy2Capture = null;
        viewLy1WlanSearchFl.setOnClickListener(null);
        viewLy1WlanSearchFl = null;
        viewLy2BluetoothAdd.setOnClickListener(null);
        viewLy2BluetoothAdd = null;
        viewBtnNavigateLeft.setOnClickListener(null);
        viewBtnNavigateLeft = null;
        viewLy2WlanSearch.setOnClickListener(null);
        viewLy2WlanSearch = null;
        viewLy1WatchVideoGuideTv.setOnClickListener(null);
        viewLy1WatchVideoGuideTv = null;
        viewLy2WifiAdd.setOnClickListener(null);
        viewLy2WifiAdd = null;
        // The order of removals does not matter, but every click-bound field from the constructor
        // must appear here. A missed one keeps its listener and the activity reference.
        viewLy24gAdd.setOnClickListener(null);
        viewLy24gAdd = null;
    }
}
