/*
 * Binds the views of the cloud video playback screen to fields of a CloudVideoPlayActivity and
 * routes their clicks to that activity's single onClick(View) handler. bind creates a
 * CloudVideoPlayBinding, and its constructor does all the work at once. It looks up each view by
 * resource id through the ViewFinder, stores it on the target, narrowing the type where the field
 * needs it, and gives each clickable view a ClickListener that forwards to target.onClick. The
 * binding keeps its own reference to every clickable view so that unbind can detach the listeners
 * after clearing the target's fields. unbind may run once per binding, and a second call throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import binding.Binder;
import binding.ClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.DateLine;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;
import com.ivyiot.IvySmart.R;

/**
 * Holds no state, so one instance can bind any number of activities, and each call returns an
 * independent Unbinder.
 */
public class CloudVideoPlayActivity$$ViewBinder<T extends CloudVideoPlayActivity> implements Binder<T> {


    /**
     * All lookups and listener wiring happen inside the constructor before this returns. The
     * caller must keep the returned Unbinder, because it is the only handle that can release the
     * views and listeners again. source is passed through unchanged as the object the finder
     * searches.
     */
    @Override
    public Unbinder bind(final ViewFinder finder, final T target, Object source) {
        return new CloudVideoPlayBinding<>(target, finder, source);
    }


    /**
     * Ties one target activity to its views for a single bind/unbind cycle. The target field stays
     * non-null from construction until unbind finishes, and unbind relies on that to reject a
     * repeated call.
     */
    protected static class CloudVideoPlayBinding<T extends CloudVideoPlayActivity> implements Unbinder {


        /**
         * Non-null between construction and the end of unbind. A null value means the bindings
         * were already cleared.
         */
        protected T target;


        /**
         * Retained handles to every view that gets a click listener. unbind uses them to set each
         * listener back to null, because by then the target's own fields have already been
         * cleared. Several of the target's fields hold a castView result rather than this
         * reference.
         */
        private View lyVideoview;
        private View ivBackFullscreen;
        private View ivSoundFullscreen;
        private View ivSnapFullscreen;
        private View btnNavigateLeft;
        private View ivCapture;
        private View ivReloadRecodelist;
        private View ivPauseFullscreen;
        private View ivDownload;
        private View ivHistoryVideoPause;
        private View ivCloudVideoFold;
        private View ivDoubleSpeed;
        private View ivDoubleSpeedFullscreen;

        /**
         * One clickable view per fullscreen playback speed option. All six forward to the same
         * target.onClick, so the handler can only tell them apart by the View it receives.
         */
        private View tvFullscreenPlaySpeed1x;
        private View tvFullscreenPlaySpeed2x;
        private View tvFullscreenPlaySpeed4x;
        private View tvFullscreenPlaySpeed8x;
        private View tvFullscreenPlaySpeed16x;
        private View tvFullscreenPlaySpeed32x;

        private View ivScreenStretchFullscreen;
        private View tvFreeCloudVideoTip;
        private View ibCloudPlayAudio;
        private View ibCloudPlayFullScreen;
        private View goToBuy;
        private View imNavigateRight;
        /**
         * These two views get listeners but have no field on the target, so these references are
         * the only ones the binding keeps for them.
         */
        private View ivHistoryVideoSos;
        private View ivPlayError;

        /**
         * Looks up views in a fixed order against source. A view is only stored on the target, or
         * stored and also wired for clicks. Every listener captures the final constructor
         * parameter target rather than this.target. Clearing the field in unbind therefore does
         * not stop the listeners, so they must be removed explicitly.
         */
        protected CloudVideoPlayBinding(final T target, ViewFinder finder, Object source) {
            // Assigned before any lookup. If a lookup fails part way, no Unbinder is returned, so
            // no half-built binding can ever be unbound.
            this.target = target;

            // Plain findRequiredView with no cast or class argument is used for target fields that
            // take a plain View. The description string names the field for the finder.
            target.ly_navigate_bar = finder.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
            target.ly_control_button = finder.findRequiredView(source, R.id.ly_control_button, "field 'ly_control_button'");
            target.ly_calendar_date = finder.findRequiredView(source, R.id.ly_calendar_date, "field 'ly_calendar_date'");
            // The description names both the field and onClick because this view serves as both.
            // The same reference goes to the target without castView and is kept in lyVideoview
            // for later listener removal.
            lyVideoview = finder.findRequiredView(source, R.id.ly_videoview, "field 'ly_videoview' and method 'onClick'");
            target.ly_videoview = lyVideoview;
            // Subclasses override doClick rather than onClick. Every listener in this constructor
            // passes the clicked view straight to the activity's one handler.
            lyVideoview.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // castView returns the found view typed for the target field. The uncast
            // ivBackFullscreen reference is kept so unbind can clear the listener.
            ivBackFullscreen = finder.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
            target.iv_back_fullscreen = finder.castView(ivBackFullscreen, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'");
            ivBackFullscreen.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            target.ly_fullscreen_control = finder.findRequiredView(source, R.id.ly_fullscreen_control, "field 'ly_fullscreen_control'");
            target.rl_fullscreen_play_speed = finder.findRequiredView(source, R.id.rl_fullscreen_play_speed, "field 'rl_fullscreen_play_speed'");//全屏播放速度切换 面板
            // Same pattern as above: find with a field-and-method description, cast into the
            // target field, keep the raw view, then attach a forwarding listener.
            ivSoundFullscreen = finder.findRequiredView(source, R.id.iv_sound_fullscreen, "field 'iv_sound_fullscreen' and method 'onClick'");
            target.iv_sound_fullscreen = finder.castView(ivSoundFullscreen, R.id.iv_sound_fullscreen, "field 'iv_sound_fullscreen'");
            ivSoundFullscreen.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // Clickable snap control for fullscreen mode. It is separate from
            // iv_snap_bitmap_fullscreen below, which is only stored.
            ivSnapFullscreen = finder.findRequiredView(source, R.id.iv_snap_fullscreen, "field 'iv_snap_fullscreen' and method 'onClick'");
            target.iv_snap_fullscreen = finder.castView(ivSnapFullscreen, R.id.iv_snap_fullscreen, "field 'iv_snap_fullscreen'");
            ivSnapFullscreen.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });


            // findRequiredViewAsType takes the expected class explicitly. Here it is used for
            // views that are only stored on the target and get no listener.
            target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            // Like ly_videoview, this clickable view goes to the target without castView.
            btnNavigateLeft = finder.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
            target.btn_navigate_left = btnNavigateLeft;
            btnNavigateLeft.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // Stored without a listener. The clickable right-side navigation view is
            // im_navigate_right, bound further down.
            target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
            // Typed as FosCloudVideoView so the activity can call that class's methods without
            // casting.
            target.videoView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", FosCloudVideoView.class);
            ivCapture = finder.findRequiredView(source, R.id.iv_capture, "field 'iv_capture' and method 'onClick'");
            target.iv_capture = finder.castView(ivCapture, R.id.iv_capture, "field 'iv_capture'");
            ivCapture.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // RecordListUpdater later gives this TimeLineView the end time of the last listed
            // video and the record data map.
            target.timeline = finder.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", TimeLineView.class);
            // RecordListUpdater hides this view and clears its animation once a record list has
            // loaded. The listener lets the activity handle a click on it.
            ivReloadRecodelist = finder.findRequiredView(source, R.id.iv_reload_recodelist, "field 'iv_reload_recodelist' and method 'onClick'");
            target.iv_reload_recodelist = finder.castView(ivReloadRecodelist, R.id.iv_reload_recodelist, "field 'iv_reload_recodelist'");
            ivReloadRecodelist.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // RecordListUpdater hides this view together with iv_reload_recodelist after a
            // successful list load.
            target.view_loadfail_bg = finder.findRequiredView(source, R.id.view_loadfail_bg, "field 'view_loadfail_bg'");
            // Clickable pause control for fullscreen mode. It is separate from
            // iv_history_video_pause, which gets its own listener below.
            ivPauseFullscreen = finder.findRequiredView(source, R.id.iv_pause_fullscreen, "field 'iv_pause_fullscreen' and method 'onClick'");
            target.iv_pause_fullscreen = finder.castView(ivPauseFullscreen, R.id.iv_pause_fullscreen, "field 'iv_pause_fullscreen'");
            ivPauseFullscreen.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            target.view_calendar_top_line = finder.findRequiredView(source, R.id.view_calendar_top_line, "field 'view_calendar_top_line'");
            // Only ImageView-level access is needed for this field, so findRequiredViewAsType is
            // given ImageView.class.
            target.loading_progress = finder.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ImageView.class);
            target.ly_play_loading = finder.findRequiredView(source, R.id.ly_play_loading, "field 'ly_play_loading'");
            target.tv_play_loading_desc = finder.findRequiredViewAsType(source, R.id.tv_play_loading_desc, "field 'tv_play_loading_desc'", TextView.class);
            // RecordListUpdater hides this container when it receives a non-null map of videos by
            // time.
            target.ly_play_error = finder.findRequiredView(source, R.id.ly_play_error, "field 'ly_play_error'");

            target.iv_snap_bitmap_fullscreen = finder.findRequiredViewAsType(source, R.id.iv_snap_bitmap_fullscreen, "field 'iv_snap_bitmap_fullscreen'", ImageView.class);
            // The field on the target is mDownloadButton while the resource id is iv_download. The
            // description and the castView call use the field name, so both must change if the
            // field is renamed.
            ivDownload = finder.findRequiredView(source, R.id.iv_download, "field 'mDownloadButton' and method 'onClick'");
            target.mDownloadButton = finder.castView(ivDownload, R.id.iv_download, "field 'mDownloadButton'");
            ivDownload.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // RecordListUpdater sets a new CloudVideoListAdapter on this ListView each time a
            // record list arrives.
            target.lv_cloud_video_list = finder.findRequiredViewAsType(source, R.id.lv_cloud_video_list, "field 'lv_cloud_video_list'", ListView.class);
            // RecordListUpdater makes this timeline container visible when it gets a non-null map
            // of videos by time.
            target.fl_timeline = finder.findRequiredViewAsType(source, R.id.fl_timeline, "field 'fl_timeline'", FrameLayout.class);
            target.fl_func_view = finder.findRequiredViewAsType(source, R.id.fl_func_view, "field 'fl_func_view'", FrameLayout.class);
            target.tv_no_cloud_video_tip = finder.findRequiredViewAsType(source, R.id.tv_no_cloud_video_tip, "field 'tv_no_cloud_video_tip'", TextView.class);
            // Clickable pause control for the history video view. Its clicks reach the same
            // target.onClick as all the others.
            ivHistoryVideoPause = finder.findRequiredView(source, R.id.iv_history_video_pause, "field 'iv_history_video_pause' and method 'onClick'");
            target.iv_history_video_pause = finder.castView(ivHistoryVideoPause, R.id.iv_history_video_pause, "field 'iv_history_video_pause'");
            ivHistoryVideoPause.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            target.rl_cloud_video_opra = finder.findRequiredView(source, R.id.rl_cloud_video_opra, "field 'rl_cloud_video_opra'");
            // Typed as DateLine, one of the common user widgets.
            target.dl_history_data = finder.findRequiredViewAsType(source, R.id.dl_history_data, "field 'dl_history_data'", DateLine.class);
            // Clickable control whose view is also stored on the target under iv_cloud_video_fold.
            ivCloudVideoFold = finder.findRequiredView(source, R.id.iv_cloud_video_fold, "field 'iv_cloud_video_fold' and method 'onClick'");
            target.iv_cloud_video_fold = finder.castView(ivCloudVideoFold, R.id.iv_cloud_video_fold, "field 'iv_cloud_video_fold'");
            ivCloudVideoFold.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // RecordListUpdater makes this container visible along with fl_timeline.
            target.ll_cloud_video_list = finder.findRequiredViewAsType(source, R.id.ll_cloud_video_list, "field 'll_cloud_video_list'", LinearLayout.class);
            // The non-fullscreen and fullscreen double speed controls, here and below, are two
            // separate views that share the same handler.
            ivDoubleSpeed = finder.findRequiredView(source, R.id.iv_double_speed, "field 'iv_double_speed' and method 'onClick'");
            target.iv_double_speed = finder.castView(ivDoubleSpeed, R.id.iv_double_speed, "field 'iv_double_speed'");
            ivDoubleSpeed.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            ivDoubleSpeedFullscreen = finder.findRequiredView(source, R.id.iv_double_speed_fullscreen, "field 'iv_double_speed_fullscreen' and method 'onClick'");
            target.iv_double_speed_fullscreen = finder.castView(ivDoubleSpeedFullscreen, R.id.iv_double_speed_fullscreen, "field 'iv_double_speed_fullscreen'");
            ivDoubleSpeedFullscreen.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // These six speed options are bound one after another with identical steps. Each keeps
            // its own raw reference so unbind can clear six listeners.
            tvFullscreenPlaySpeed1x = finder.findRequiredView(source, R.id.tv_fullscreen_play_speed_1x, "field 'tv_fullscreen_play_speed_1x' and method 'onClick'");
            target.tv_fullscreen_play_speed_1x = finder.castView(tvFullscreenPlaySpeed1x, R.id.tv_fullscreen_play_speed_1x, "field 'tv_fullscreen_play_speed_1x'");
            tvFullscreenPlaySpeed1x.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            tvFullscreenPlaySpeed2x = finder.findRequiredView(source, R.id.tv_fullscreen_play_speed_2x, "field 'tv_fullscreen_play_speed_2x' and method 'onClick'");
            target.tv_fullscreen_play_speed_2x = finder.castView(tvFullscreenPlaySpeed2x, R.id.tv_fullscreen_play_speed_2x, "field 'tv_fullscreen_play_speed_2x'");
            tvFullscreenPlaySpeed2x.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            tvFullscreenPlaySpeed4x = finder.findRequiredView(source, R.id.tv_fullscreen_play_speed_4x, "field 'tv_fullscreen_play_speed_4x' and method 'onClick'");
            target.tv_fullscreen_play_speed_4x = finder.castView(tvFullscreenPlaySpeed4x, R.id.tv_fullscreen_play_speed_4x, "field 'tv_fullscreen_play_speed_4x'");
            tvFullscreenPlaySpeed4x.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            tvFullscreenPlaySpeed8x = finder.findRequiredView(source, R.id.tv_fullscreen_play_speed_8x, "field 'tv_fullscreen_play_speed_8x' and method 'onClick'");
            target.tv_fullscreen_play_speed_8x = finder.castView(tvFullscreenPlaySpeed8x, R.id.tv_fullscreen_play_speed_8x, "field 'tv_fullscreen_play_speed_8x'");
            tvFullscreenPlaySpeed8x.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            tvFullscreenPlaySpeed16x = finder.findRequiredView(source, R.id.tv_fullscreen_play_speed_16x, "field 'tv_fullscreen_play_speed_16x' and method 'onClick'");
            target.tv_fullscreen_play_speed_16x = finder.castView(tvFullscreenPlaySpeed16x, R.id.tv_fullscreen_play_speed_16x, "field 'tv_fullscreen_play_speed_16x'");
            tvFullscreenPlaySpeed16x.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            tvFullscreenPlaySpeed32x = finder.findRequiredView(source, R.id.tv_fullscreen_play_speed_32x, "field 'tv_fullscreen_play_speed_32x' and method 'onClick'");
            target.tv_fullscreen_play_speed_32x = finder.castView(tvFullscreenPlaySpeed32x, R.id.tv_fullscreen_play_speed_32x, "field 'tv_fullscreen_play_speed_32x'");
            tvFullscreenPlaySpeed32x.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });

            // Clickable fullscreen control that is also stored on the target.
            ivScreenStretchFullscreen = finder.findRequiredView(source, R.id.iv_screen_stretch_fullscreen, "field 'iv_screen_stretch_fullscreen' and method 'onClick'");
            target.iv_screen_stretch_fullscreen = finder.castView(ivScreenStretchFullscreen, R.id.iv_screen_stretch_fullscreen, "field 'iv_screen_stretch_fullscreen'");
            ivScreenStretchFullscreen.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // Both stored on the target and clickable, so the tip text itself can trigger onClick.
            tvFreeCloudVideoTip = finder.findRequiredView(source, R.id.tv_free_cloud_video_tip, "field 'tv_free_cloud_video_tip' and method 'onClick'");
            target.tv_free_cloud_video_tip = finder.castView(tvFreeCloudVideoTip, R.id.tv_free_cloud_video_tip, "field 'tv_free_cloud_video_tip'");
            tvFreeCloudVideoTip.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // The ib_ audio and full screen views below follow the same stored-and-clickable
            // pattern.
            ibCloudPlayAudio = finder.findRequiredView(source, R.id.ib_cloud_play_audio, "field 'ib_cloud_play_audio' and method 'onClick'");
            target.ib_cloud_play_audio = finder.castView(ibCloudPlayAudio, R.id.ib_cloud_play_audio, "field 'ib_cloud_play_audio'");
            ibCloudPlayAudio.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            ibCloudPlayFullScreen = finder.findRequiredView(source, R.id.ib_cloud_play_full_screen, "field 'ib_cloud_play_full_screen' and method 'onClick'");
            target.ib_cloud_play_full_screen = finder.castView(ibCloudPlayFullScreen, R.id.ib_cloud_play_full_screen, "field 'ib_cloud_play_full_screen'");
            ibCloudPlayFullScreen.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // Stored only, as a TextView, so its text can be changed without casting.
            target.cloud_video_tip = finder.findRequiredViewAsType(source, R.id.cloud_video_tip, "field 'cloud_video_tip'", TextView.class);
            // The binding field and the target field share the name goToBuy. The unqualified name
            // here refers to the binding's own retained reference.
            goToBuy = finder.findRequiredView(source, R.id.go_to_buy, "field 'goToBuy' and method 'onClick'");
            target.goToBuy = finder.castView(goToBuy, R.id.go_to_buy, "field 'goToBuy'");
            goToBuy.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // The field is typed as ScrollView, so findRequiredViewAsType is given
            // ScrollView.class.
            target.ly_cloud_service_tip = finder.findRequiredViewAsType(source, R.id.ly_cloud_service_tip, "field 'ly_cloud_service_tip'", ScrollView.class);
            target.ly_cloud_service_pic_tip = finder.findRequiredView(source, R.id.ly_cloud_service_pic_tip, "field 'ly_cloud_service_pic_tip'");
            // This view, not btn_navigate_right, is the one that receives right-side navigation
            // clicks.
            imNavigateRight = finder.findRequiredView(source, R.id.im_navigate_right, "field 'im_navigate_right' and method 'onClick'");
            target.im_navigate_right = finder.castView(imNavigateRight, R.id.im_navigate_right, "field 'im_navigate_right'");
            imNavigateRight.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // Bound for its click only: the description names just the method, and no target field
            // receives the view.
            ivHistoryVideoSos = finder.findRequiredView(source, R.id.iv_history_video_sos, "method 'onClick'");
            ivHistoryVideoSos.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
            // Also click-only, so unbind has no target field to clear for it, only its listener.
            ivPlayError = finder.findRequiredView(source, R.id.iv_play_error, "method 'onClick'");
            ivPlayError.setOnClickListener(new ClickListener() {
                 @Override
                 public void doClick(View view){
                     target.onClick(view);
                 }
             });
        }


        /**
         * Clears everything in a fixed order: check the guard, null the target's fields, detach
         * and drop each retained listener view, then null this.target. Nulling this.target last is
         * what makes a repeated call fail at the guard.
         */
        @Override
        public void unbind() {
            // Copied into a local so the many field clears below work on one snapshot of the
            // target.
            T target = this.target;
            // After a full unbind the retained view references are also null. Without this check,
            // a second call would fail with a NullPointerException on the first setOnClickListener
            // instead of this explicit message.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Every target field set in the constructor is nulled here, so the activity no longer
            // holds these views. iv_history_video_sos and iv_play_error have no target field and
            // so do not appear in this block.
            target.ly_navigate_bar = null;
            target.ly_control_button = null;
            target.ly_calendar_date = null;
            target.ly_videoview = null;
            target.iv_back_fullscreen = null;
            target.ly_fullscreen_control = null;
            target.rl_fullscreen_play_speed = null;

            target.iv_sound_fullscreen = null;
            target.iv_snap_fullscreen = null;


            target.navigate_title = null;
            target.btn_navigate_left = null;
            target.btn_navigate_right = null;
            target.videoView = null;
            target.iv_capture = null;
            target.timeline = null;
            target.iv_reload_recodelist = null;

            target.view_loadfail_bg = null;
            target.iv_pause_fullscreen = null;
            target.view_calendar_top_line = null;
            target.loading_progress = null;
            target.ly_play_loading = null;
            target.tv_play_loading_desc = null;
            target.ly_play_error = null;

            target.iv_snap_bitmap_fullscreen = null;
            target.mDownloadButton = null;
            target.lv_cloud_video_list = null;
            target.fl_timeline = null;
            target.fl_func_view = null;
            target.tv_no_cloud_video_tip = null;
            target.iv_history_video_pause = null;
            target.rl_cloud_video_opra = null;
            target.dl_history_data = null;
            target.iv_cloud_video_fold = null;
            target.ll_cloud_video_list = null;
            target.iv_double_speed = null;
            target.iv_double_speed_fullscreen = null;
            target.tv_fullscreen_play_speed_1x = null;
            target.tv_fullscreen_play_speed_2x = null;
            target.tv_fullscreen_play_speed_4x = null;
            target.tv_fullscreen_play_speed_8x = null;
            target.tv_fullscreen_play_speed_16x = null;
            target.tv_fullscreen_play_speed_32x = null;
            target.iv_screen_stretch_fullscreen = null;
            target.tv_free_cloud_video_tip = null;
            target.ib_cloud_play_audio = null;
            target.ib_cloud_play_full_screen = null;
            target.cloud_video_tip = null;
            target.goToBuy = null;
            target.ly_cloud_service_tip = null;
            target.ly_cloud_service_pic_tip = null;
            target.im_navigate_right = null;

            // Each listener is removed before its reference is dropped. The anonymous listeners
            // hold the activity through the captured target and would keep calling onClick if they
            // stayed on the views.
            lyVideoview.setOnClickListener(null);
            lyVideoview = null;
            ivBackFullscreen.setOnClickListener(null);
            ivBackFullscreen = null;
            ivSoundFullscreen.setOnClickListener(null);
            ivSoundFullscreen = null;
            ivSnapFullscreen.setOnClickListener(null);
            ivSnapFullscreen = null;
            btnNavigateLeft.setOnClickListener(null);
            btnNavigateLeft = null;
            ivCapture.setOnClickListener(null);
            ivCapture = null;
            ivReloadRecodelist.setOnClickListener(null);
            ivReloadRecodelist = null;
            ivPauseFullscreen.setOnClickListener(null);
            ivPauseFullscreen = null;
            ivDownload.setOnClickListener(null);
            ivDownload = null;
            ivHistoryVideoPause.setOnClickListener(null);
            ivHistoryVideoPause = null;
            ivCloudVideoFold.setOnClickListener(null);
            ivCloudVideoFold = null;
            ivDoubleSpeed.setOnClickListener(null);
            ivDoubleSpeed = null;
            ivDoubleSpeedFullscreen.setOnClickListener(null);
            ivDoubleSpeedFullscreen = null;
            tvFullscreenPlaySpeed1x.setOnClickListener(null);
            tvFullscreenPlaySpeed1x = null;
            tvFullscreenPlaySpeed2x.setOnClickListener(null);
            tvFullscreenPlaySpeed2x = null;
            tvFullscreenPlaySpeed4x.setOnClickListener(null);
            tvFullscreenPlaySpeed4x = null;
            tvFullscreenPlaySpeed8x.setOnClickListener(null);
            tvFullscreenPlaySpeed8x = null;
            tvFullscreenPlaySpeed16x.setOnClickListener(null);
            tvFullscreenPlaySpeed16x = null;
            tvFullscreenPlaySpeed32x.setOnClickListener(null);
            tvFullscreenPlaySpeed32x = null;
            ivScreenStretchFullscreen.setOnClickListener(null);
            ivScreenStretchFullscreen = null;
            tvFreeCloudVideoTip.setOnClickListener(null);
            tvFreeCloudVideoTip = null;
            ibCloudPlayAudio.setOnClickListener(null);
            ibCloudPlayAudio = null;
            ibCloudPlayFullScreen.setOnClickListener(null);
            ibCloudPlayFullScreen = null;
            goToBuy.setOnClickListener(null);
            goToBuy = null;
            imNavigateRight.setOnClickListener(null);
            imNavigateRight = null;
            // The two click-only views are detached last, the same way as the rest.
            ivHistoryVideoSos.setOnClickListener(null);
            ivHistoryVideoSos = null;
            ivPlayError.setOnClickListener(null);
            ivPlayError = null;

            // Cleared last, so the guard at the top rejects any later call.
            this.target = null;
        }
    }
}
