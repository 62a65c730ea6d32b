/*
 * Shows a full-screen pager over a list of roll files (photos and videos) read from the
 * application cache under "all_roll_files", opened at the file passed in the "current_photo"
 * extra. create binds the views, builds the adapter over that list, jumps to the matching page and
 * shows the top and bottom bars. Page changes keep selectPosition in step and update the play icon
 * and the date title. A broadcast, registered in onResume and unregistered in onPause, toggles the
 * bars. Delete tries a direct file delete first and, on API 29+, falls back to a system delete
 * request whose result arrives in onActivityResult; each success removes the entry at
 * selectPosition, refreshes the adapter and broadcasts a deletion action.
 */
package com.zendevo.zendevo.module.roll;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.RollFile;
import com.zendevo.zendevo.module.roll.adapter.RollBrowserAdapter;
import com.zendevo.zendevo.photo.PhotoBrowserViewPager;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.StatusBarUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.Logger2;

public class RollBrowserActivity extends BaseActivity {

    private static final String TAG = "RollBrowserActivity";

    /**
     * Marks that no page is selected; getRollFileByPosition and the delete dialog reject any index
     * at or below this value.
     */
    private static final int UN_KNOWN_POSITION = -1;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.navigate_assistant_title)
    TextView navigate_assistant_title;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.vp_photo_album)
    PhotoBrowserViewPager vp_photo_album;

    @BindView(R.id.rl_roll_file_func)
    RelativeLayout rl_roll_file_func;

    @BindView(R.id.ll_roll_browser)
    RelativeLayout ll_roll_browser;

    @BindView(R.id.nav_bar)
    View nav_bar;

    @BindView(R.id.iv_roll_video_play)
    ImageView iv_roll_video_play;

    // 当前页下标位置
    private int selectPosition = UN_KNOWN_POSITION;

    // 相册文件集合
    private ArrayList<RollFile> pictureFileArr;

    /**
     * Built over the same pictureFileArr list that this activity removes entries from, so
     * notifyDataSetChanged after each removal lets the pager show the shorter list.
     */
    private RollBrowserAdapter browserAdapter;

    // 广播接收器
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the click action added in registerBoradcastReceiver is handled; the bars'
            // current shown state decides the direction, so each broadcast flips them.
            if (intent.getAction().equals("com.ivyiot.IvySmart.action_roll_click_received")) {
                // 如果文件操作布局(最上还有最下)正在显示则隐藏，反之显示
                if (null != rl_roll_file_func) {
                    if (rl_roll_file_func.isShown()) {
                        hideRollFileFunc();
                    } else {
                        displayRollFileFunc();
                    }
                }
            }
        }
    };

    /**
     * 控制播放icon是否显示--Roll视频才显示--其他不显示
     */
    private void controlVideoPlayVisibility(int index) {
        // The view fields are null-checked because they are only set once ButterKnife has bound
        // the layout.
        if (null != iv_roll_video_play) {
            // An index outside the list yields null, so icon and title keep their old state; for
            // example, after deleting the last of three items, index 2 no longer matches anything.
            RollFile currentFile = getRollFileByPosition(index);
            if (null != currentFile) {
                if (currentFile.is_isVideo()) {
                    // 视频显示播放icon
                    iv_roll_video_play.setVisibility(View.VISIBLE);
                } else {
                    iv_roll_video_play.setVisibility(View.GONE);
                }
                // 控制时间
                String currentFileName = currentFile.get_fileName();
                // Names shorter than 19 characters, or empty, leave the title as set in
                // initControl.
                if (null != navigate_title && !TextUtils.isEmpty(currentFileName) && currentFileName.length() >= 19) {
                    // Taking 19 characters and then 10 leaves the first ten characters of the
                    // name, which are passed to formatDate with the "YYYY-MM-DD" pattern.
                    String timeStr = currentFileName.substring(0, 19).substring(0, 10);
                    String format = CommonUtils.formatDate(timeStr, "YYYY-MM-DD");
                    // Multi-line mode lets the formatted date wrap instead of being cut to one
                    // line.
                    navigate_title.setSingleLine(false);
                    navigate_title.setText(format);
                }

            }
        }
    }

    /**
     * Takes full file paths, reduces them to display names, and queries MediaStore's video table
     * for rows with those names. It keeps only rows whose relative path appears in one of the
     * input paths. When any kept row has a null owner package, it asks the user to confirm
     * deletion of every kept URI. Any exception is printed and the method returns without
     * deleting.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void deleteSelfPublicFile(String[] disPlayName) {
        Logger2.debug(TAG, "deleteSelfPublicFile disPlayName=" + new Gson().toJson(disPlayName));
        try {

            int fileCount = disPlayName.length;
            String[] new_disPlayName = new String[fileCount];
            for (int i = 0; i < disPlayName.length; i++) {
                String splitUrl[] = disPlayName[i].split("/");
                // Keeps the text after the last "/", so "/a/b/c.mp4" becomes "c.mp4"; a path with
                // no slash is kept whole.
                new_disPlayName[i] = splitUrl[splitUrl.length - 1];
            }
            // Builds one "DISPLAY_NAME=?" clause per name, joined with " or ", so the placeholders
            // line up with new_disPlayName by index; two names give "_display_name=? or
            // _display_name=?".
            String where = "";
            for (int i = 0; i < fileCount; i++) {
                if (i == 0) {
                    where += MediaStore.Images.Media.DISPLAY_NAME + "=?";
                } else {
                    where += " or " + MediaStore.Images.Media.DISPLAY_NAME + "=?";
                }
            }
            Logger2.debug(TAG, "deleteSelfPublicFile selection=" + where);
            String[] projection = new String[]{
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.OWNER_PACKAGE_NAME,
                    MediaStore.Video.Media.RELATIVE_PATH};
            ArrayList videoUris = new ArrayList();
            ArrayList ownerPackageNames = new ArrayList();
            // The Images DISPLAY_NAME constant is the shared MediaColumns display-name column, so
            // the selection also matches rows in the video table queried here.
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, where, new_disPlayName, null);
            try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String owner_package_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.OWNER_PACKAGE_NAME));
                String relative_path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH));
                // This path is only logged; the match below uses the row's own relative path.
                String path = Environment.DIRECTORY_MOVIES + "/IvySmart/";


                Logger2.debug(TAG, "deleteSelfPublicFile relative_path=" + relative_path + " path=" + path);
                boolean canDelete = false;
                for (int i = 0; i < disPlayName.length; i++) {
                    // The row counts when any input path contains its relative path, for example
                    // "Movies/x/" inside ".../Movies/x/c.mp4"; this separates files with the same
                    // name in different folders.
                    if (disPlayName[i].contains(relative_path)) {
                        canDelete = true;
                    }
                }
                if (canDelete) {
                    videoUris.add(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString() + File.separator + id));
                    ownerPackageNames.add(owner_package_name);
                }


            }
            } finally {
                // Runs even if reading a row throws, so the cursor is closed before the outer
                // catch logs the exception.
                if (null != cursor) {
                    cursor.close();
                }
            }

            Logger2.debug(TAG, "deleteSelfPublicFile ownerPackageNames=" + ownerPackageNames.toString());
            Logger2.debug(TAG, "deleteSelfPublicFile videoUris=" + videoUris.toString());


            // A list's toString prints a null element as "null", so this holds when at least one
            // matched row has no owner package; otherwise nothing is deleted.
            if (ownerPackageNames.toString().contains("null")) {
                Logger2.debug(TAG, "待删除文件集合包含null,准备申请系统删除权限");
                // An empty URI list is not sent to the system request.
                if (videoUris.size() > 0) {
                    requestDeletePermission(videoUris);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求删除权限
     */
    private int REQUEST_PERM_DELETE = 17;

    /**
     * Below API 30 nothing happens, because MediaStore.createDeleteRequest is only called from API
     * 30 on.
     */
    private void requestDeletePermission(List<Uri> uriList) {
        Logger2.debug(TAG, "requestDeletePermission uriList=" + uriList.toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pi = MediaStore.createDeleteRequest(getContentResolver(), uriList);
            try {
                // The user's answer comes back to onActivityResult under REQUEST_PERM_DELETE.
                startIntentSenderForResult(pi.getIntentSender(), REQUEST_PERM_DELETE, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示最上最下操作布局
     */
    private void displayRollFileFunc() {
        // 背景
        if (null != ll_roll_browser) {
            // ActivityStack.themeConfig.themeStyle 0 picks the light background, any other value dark;
            // hideRollFileFunc swaps it for the mask colour.
            ll_roll_browser.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_main_bg : R.color.dark_main_bg);
        }
        // 头部Bar
        if (null != nav_bar) {
            // Status bar styling is applied now and again when the fade-in ends, matching the bar
            // as it reappears after hideRollFileFunc set the mask colour.
            CommonUtils.applyStatusBarStyle(this);
            Animation topFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.top_fade_in);
            nav_bar.startAnimation(topFadeInAnim);
            topFadeInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Made visible at start so the fade-in can be seen; the end callback sets it
                    // again so the bar stays visible after the animation.
                    nav_bar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    nav_bar.setVisibility(View.VISIBLE);
                    CommonUtils.applyStatusBarStyle(RollBrowserActivity.this);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // 底部Bar
        if (null != rl_roll_file_func) {
            Animation bottomFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
            rl_roll_file_func.startAnimation(bottomFadeInAnim);
            bottomFadeInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * 根据位置获取相册文件对象
     */
    private RollFile getRollFileByPosition(int position) {
        // Returns null for a missing list, a negative index or an index at or past the end; with
        // three files, position 3 gives null.
        RollFile currentFile = null;
        if (null != pictureFileArr && -1 < position && pictureFileArr.size() > position) {
            currentFile = pictureFileArr.get(position);
        }
        return currentFile;
    }

    /**
     * Compares only file names, not full paths, and stops at the first match, so with duplicate
     * names the lowest index wins. It returns -1 for a null file, an empty list or no match.
     */
    private int getRollFilePosition(File currentPhotoOrVideo) {
        int position = -1;
        if (null != currentPhotoOrVideo) {
            // 遍历相册文件集合匹配相册文件名
            // 判断已经点开的文件是否包含在待显示文件集合中
            if (null != pictureFileArr && pictureFileArr.size() > 0) {
                for (int i = 0; i < pictureFileArr.size(); i++) {
                    if (currentPhotoOrVideo.getName().equals(pictureFileArr.get(i).get_fileName())) {
                        position = i;
                        break;
                    }
                }
            }
        }
        return position;
    }


    /**
     * 隐藏最上最下操作布局
     */
    private void hideRollFileFunc() {
        // 背景
        if (null != ll_roll_browser) {
            // The mask colour stays as the background while the bars are hidden;
            // displayRollFileFunc restores the theme colour.
            ll_roll_browser.setBackgroundResource(R.color.viewfinder_mask);
        }
        // 头部Bar
        if (null != nav_bar && nav_bar.isShown()) {
            Animation topFadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.top_fade_out);
            nav_bar.startAnimation(topFadeOutAnim);
            topFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // INVISIBLE keeps the bar's layout space, so the pager does not resize when
                    // the bars hide.
                    nav_bar.setVisibility(View.INVISIBLE);
                    StatusBarUtils.setStatusBar(RollBrowserActivity.this, false, R.color.viewfinder_mask);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // 底部Bar
        if (null != rl_roll_file_func && rl_roll_file_func.isShown()) {
            Animation bottomFadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
            rl_roll_file_func.startAnimation(bottomFadeOutAnim);
            bottomFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_roll_file_func.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }


    /**
     * Order matters: the layout must be set and bound before initControl and the pager use the
     * view fields, and the adapter must be attached before setCurrentItem.
     */
    @Override
    public void create() {
        setContentView(R.layout.roll_browser_activity);
        ButterKnife.bind(this);

        // 根据传入的相册文件判断该相册文件在相册中的位置
        Bundle bundle = getIntent().getExtras();
        // The extras bundle must exist and "current_photo" must hold a File.
        File currentPhotoOrVideo = (File) bundle.get("current_photo");
        // 从缓存读取相册文件集合
        pictureFileArr = (ArrayList<RollFile>) ZendevoApplication.getInstance().getCache("all_roll_files", false);
        initControl();

        // 相册列表适配器
        browserAdapter = new RollBrowserAdapter(pictureFileArr);
        vp_photo_album.setAdapter(browserAdapter);

        // When no name matches, the pager stays on its first item but selectPosition stays -1, so
        // download, share, play and delete do nothing until the user changes page.
        int position = getRollFilePosition(currentPhotoOrVideo);
        selectPosition = position;
        if (UN_KNOWN_POSITION != position) {
            vp_photo_album.setCurrentItem(position);
            // 播放视频icon
            controlVideoPlayVisibility(selectPosition);
        }
        // Page监听
        vp_photo_album.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page change updates selectPosition, which all file actions read.
                selectPosition = position;
                controlVideoPlayVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 展示上下布局
        displayRollFileFunc();
    }

    @Override
    public void destroy() {

    }

    /**
     * 初始化控件
     */
    private void initControl() {
        // This title is replaced by a date once controlVideoPlayVisibility finds a file name of 19
        // or more characters.
        navigate_title.setText(R.string.roll_title);
        // 辅助菜单隐藏
        btn_navigate_right.setVisibility(View.GONE);
    }


    /**
     * 删除选中文件对话框
     */
    private void showDeleteRollFileDialog() {
        final Dialog confirmDialog = new Dialog(this, R.style.myDialog);
        confirmDialog.setContentView(R.layout.common_confirm_dialog);
        confirmDialog.show();
        TextView delete_cancel = (TextView) confirmDialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) confirmDialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) confirmDialog.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.s_delete);
        tv_delete_title.setText(R.string.delete_select_item);
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != confirmDialog) {
                    confirmDialog.dismiss();
                }
            }
        });
        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != confirmDialog) {
                    confirmDialog.dismiss();
                }
                // Rechecks the index because the list may have shrunk since the dialog was opened.
                if (null != pictureFileArr && selectPosition > UN_KNOWN_POSITION && selectPosition < pictureFileArr.size()) {
                    RollFile rollFile = pictureFileArr.get(selectPosition);
                    File file = new File(rollFile.get_filePath());
                    // On success the entry is removed but selectPosition is kept, so it now refers
                    // to the next item; with three files, deleting index 2 leaves index 2 past the
                    // end.
                    if (file.delete()) {
                        // 删除成功
                        pictureFileArr.remove(selectPosition);
                        if (null != browserAdapter) {
                            browserAdapter.notifyDataSetChanged();
                        }
                        // 发送删除成功广播
                        sendBroadcast(new Intent("com.ivyiot.IvySmart.action_roll_del_succ_received"));
                    } else {
                        // 删除失败，申请删除公开目录文件的权限
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            deleteSelfPublicFile(new String[]{rollFile.get_filePath()});
                        }
                    }
                    // 播放视频icon
                    controlVideoPlayVisibility(selectPosition);
                }
            }
        });
    }


    /**
     * 弹出更新图库showToast
     */
    public void UpdateGallery(File file) {
        // A missing file gives no toast and no scan; otherwise a toast is shown and a media-scan
        // broadcast is sent for its file URI.
        if (!file.exists()) {
            return;
        }
        ToastUtil.showCenterToast(R.string.successfully_saved);
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Handles all five click targets bound in the layout; each file action reads the file at
     * selectPosition.
     */
    @OnClick({R.id.btn_navigate_left, R.id.iv_download, R.id.iv_roll_video_play, R.id.iv_roll_file_share, R.id.iv_roll_file_delete})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                //关闭该窗口
                finish();
                break;

            case R.id.iv_download:
                RollFile rollFile = getRollFileByPosition(selectPosition);
                if (null != rollFile) {
                    File roll_file = new File(rollFile.get_filePath());
                    if (roll_file.exists()) {
                        //获取照片保存路径校验
                        File save_file = null;
                        String[] split = rollFile.get_filePath().split("/");
                        if (null != split) {
                            // The second-to-last path segment, the parent folder name, picks the
                            // save directory; "/a/cam1/x.jpg" gives "cam1".
                            String sFileParent = split[split.length - 2];
                            save_file = new File(new File(FileUtils.getSaveDirPath(sFileParent)), rollFile.get_fileName());
                        } else {
                            save_file = new File(new File(FileUtils.getDownloadDir()), rollFile.get_fileName());
                        }

                        // An existing, non-empty copy is not written again; only the toast and
                        // scan are repeated.
                        if (save_file.exists() && save_file.length() > 0) {
                            // 弹出更新图库showToast
                            this.UpdateGallery(save_file);
                        } else {
                            try {
                                // API 29+ saves through FileUtils.saveToPublicDir; older versions
                                // copy the file to save_file.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    //保存到公开目录
                                    FileUtils.saveToPublicDir(RollBrowserActivity.this, rollFile);
                                } else {
                                    FileUtils.copyFile(roll_file, save_file);
                                }
                                // 弹出更新图库showToast
                                this.UpdateGallery(save_file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                break;

            case R.id.iv_roll_video_play:
                // 播放视频
                RollFile currentFile = getRollFileByPosition(selectPosition);
                if (null != currentFile && currentFile.is_isVideo()) {
                    // The player screen receives the file under the "current_video" key.
                    Map arrs = new HashMap<>();
                    arrs.put("current_video", new File(currentFile.get_filePath()));
                    //跳转到视频播放界面
                    ActivityNavigator.startActivity(this, RollVideoPlayerActivity.class, false, arrs);
                }
                break;

            case R.id.iv_roll_file_share:
                // 分享图片 | 视频
                RollFile rollFile1 = getRollFileByPosition(selectPosition);
                if (null != rollFile1) {
                    if (rollFile1.is_isVideo()) {
                        CommonUtils.shareVideo(this, rollFile1.get_filePath());
                    } else {
                        CommonUtils.shareImage(this, rollFile1.get_filePath());
                    }
                }
                break;

            case R.id.iv_roll_file_delete:
                // 删除文件
                if (null != browserAdapter && browserAdapter.getCount() > 0) {
                    // 删除选中文件
                    showDeleteRollFileDialog();
                }

                break;
        }
    }

    /**
     * Called from onResume and paired with the unregister in onPause, so the receiver is
     * registered only while the activity is in the foreground.
     */
    public void registerBoradcastReceiver() {

        IntentFilter myIntentFilter = new IntentFilter();

        myIntentFilter.addAction("com.ivyiot.IvySmart.action_roll_click_received");

        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 an export flag is required; RECEIVER_EXPORTED also accepts this action
            // from other apps.
            registerReceiver(mBroadcastReceiver, myIntentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, myIntentFilter);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERM_DELETE) {
            if (resultCode == Activity.RESULT_OK) {
                Logger2.debug(TAG, "onActivityResult 批量删除授权成功");
                // Removes the entry at selectPosition, the page on which delete was confirmed, and
                // then applies the same refresh and broadcast as a direct delete.
                pictureFileArr.remove(selectPosition);
                if (null != browserAdapter) {
                    browserAdapter.notifyDataSetChanged();
                }
                // 发送删除成功广播
                sendBroadcast(new Intent("com.ivyiot.IvySmart.action_roll_del_succ_received"));
                // 播放视频icon
                controlVideoPlayVisibility(selectPosition);
            } else {
                Logger2.debug(TAG, "onActivityResult 批量删除授权失败");
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerBoradcastReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //反注册广播
        unregisterReceiver(mBroadcastReceiver);
    }


}
