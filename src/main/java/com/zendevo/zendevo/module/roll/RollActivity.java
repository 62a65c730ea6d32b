/*
 * Implements the photo/video album screen: it scans local image, video and shared storage folders,
 * groups the files by device folder, and shows them in a ViewPager with one "All" tab plus one tab
 * per known camera, base-station unit and NVR. refreshRollFileData rebuilds the shared maps and
 * lists, and reLoadFragmentData pushes them into the existing RollFragment pages. initViewPager
 * builds the pages once, and the data must be refreshed before it runs. Selection mode, the bottom
 * share/delete bar and the select-all label follow the current page. Broadcasts, dialog callbacks,
 * activity results and storage-permission grants all end in the same refresh-then-reload sequence.
 */
package com.zendevo.zendevo.module.roll;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.RollFile;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.roll.adapter.PagerFragmentAdapter;
import com.zendevo.zendevo.module.roll.fragment.RollFragment;
import com.google.android.material.tabs.TabLayout;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import log.Logger2;
import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

public class RollActivity extends BaseFragmentActivity {
    /**
     * Image count passed to a page whose device folder holds no images in picFileCollection.
     */
    private static final int NOT_VISIBLE_ALL_TAB_SIZE = 0;

    @BindView(R.id.viewpager_roll)
    ViewPager viewpager_roll;
    @BindView(R.id.tl_roll_option)
    TabLayout tl_roll_option;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.rl_roll_file_func)
    RelativeLayout rl_roll_file_func;
    @BindView(R.id.iv_roll_file_share)
    ImageButton iv_roll_file_share;
    @BindView(R.id.iv_roll_file_delete)
    ImageButton iv_roll_file_delete;
    @BindView(R.id.ly_navigate_rightselect)
    View ly_navigate_rightselect;
    @BindView(R.id.tv_roll_file_selectall)
    TextView tv_roll_file_selectall;
    @BindView(R.id.tv_navigate_rightselect)
    TextView tv_navigate_rightselect;

    /**
     * Serves both as the first tab's title and as the readyDirFile key for the combined list.
     * create replaces it with the localized string before any page is built.
     */
    private static String ALL_ROLL_FILE = "All";//所有文件
    /**
     * Maps a device folder name to its images plus videos from every scanned root. initViewPager
     * and reLoadFragmentData also store the "All" entry here.
     */
    private Map<String, ArrayList<RollFile>> readyDirFile = new LinkedHashMap<>();//准备显示的文件
    public List<Fragment> fragments = new ArrayList<>(); //fragment的集合
    private PagerFragmentAdapter pagerFragmentAdapter;
    /**
     * Same keys as readyDirFile, but filled only from the Image root. Its list sizes give each
     * page its image count.
     */
    private Map<String, ArrayList<RollFile>> picFileCollection = new LinkedHashMap<>();//个摄像头照片集合
    /**
     * Counts only images. refreshRollFileData sums it before any video folders are merged into
     * readyDirFile.
     */
    private int photo_total = 0;//所有摄像头照片总数
    ArrayList<RollFile> arrAllFile = new ArrayList<>();//所有文件
    ArrayList<String> tabTitles = new ArrayList<>();//存放tab名称

    /**
     * The last page reported by the pager's select listener. It is assigned there and not read
     * elsewhere in this class.
     */
    RollFragment rollFragment;

    private String TAG = RollActivity.class.getSimpleName();

    private final int PERMISSIONS_CODE_SDCARD = 0X01;

    @Override
    public void create() {
        // Setup order matters here. The title string must be resolved before initControl builds
        // the "All" page, and the receiver is registered only after the views and adapter exist.
        ActivityNavigator.configureActivity(this, true, false);
        setContentView(R.layout.roll_activity);
        ALL_ROLL_FILE = getString(R.string.roll_option_all);

        initControl();

        registerBoradcastReceiver();
    }

    @Override
    public void destroy() {
        // Pairs with registerBoradcastReceiver in create, so each create has exactly one
        // unregister.
        unregisterReceiver(mBroadcastReceiver);
    }

    public void registerBoradcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ivyiot.IvySmart.action_roll_share_del_enable_received");
        filter.addAction("com.ivyiot.IvySmart.action_roll_del_succ_received");
        // From Android 13 onward, registerReceiver takes an explicit export flag. This receiver is
        // registered as exported so it can receive these action strings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //Android13的不兼容情况
            registerReceiver(mBroadcastReceiver, filter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, filter);
        }
    }


    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                String action = intent.getAction();
                // Both extras default to false, so an intent with no extras disables both buttons.
                // onClick relies on this when it leaves selection mode.
                if (action.equals("com.ivyiot.IvySmart.action_roll_share_del_enable_received")) {  //分享/删除按钮是否可用
                    setRollShareBtnEnable(intent.getBooleanExtra("ROLL_SHARE_ENABLE", false));
                    setRollDelBtnEnable(intent.getBooleanExtra("ROLL_DELETE_ENABLE", false));
                } else if (action.equals("com.ivyiot.IvySmart.action_roll_del_succ_received")) {
                    //选项删除成功
                    refreshRollFileData();
                    reLoadFragmentData();
                }
            }
        }
    };

    @OnClick({R.id.btn_navigate_left, R.id.iv_roll_file_delete, R.id.iv_roll_file_share, R.id.tv_roll_file_selectall, R.id.tv_navigate_rightselect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.iv_roll_file_share:
                if (pagerFragmentAdapter != null) {
                    // The cast assumes that every page the adapter holds is a RollFragment, which
                    // initViewPager guarantees by only adding RollFragments.
                    RollFragment fragment = (RollFragment) pagerFragmentAdapter.getCurrentFragment();
                    ArrayList<RollFile> lstFile = fragment.shareSelectRollFile();
                    CommonUtils.shareFiles(this, lstFile);
                }
                break;
            case R.id.iv_roll_file_delete:
                showDeleteRollFileDialog();
                break;
            // Toggles selection mode on the current page. Leaving it sends the enable broadcast
            // without extras, which disables share and delete, then relabels the button and hides
            // the bar. Entering it shows the bar. In both cases the page's selection flag is then
            // toggled and all checks are cleared.
            case R.id.tv_navigate_rightselect:
                if (pagerFragmentAdapter != null) {
                    RollFragment currPage = (RollFragment) pagerFragmentAdapter.getCurrentFragment();
                    if (currPage.getFileSelected()) {
                        sendBroadcast(new Intent("com.ivyiot.IvySmart.action_roll_share_del_enable_received"));
                        tv_navigate_rightselect.setText(R.string.s_select);
                        hideRollFileFunc();
                    } else {
                        tv_navigate_rightselect.setText(R.string.s_cancel);
                        displayRollFileFunc();
                    }
                    currPage.setFileSelected();
                    currPage.setAllFileChecked(false);
                }
                break;
            case R.id.tv_roll_file_selectall:
                if (pagerFragmentAdapter != null) {
                    RollFragment currPage = (RollFragment) pagerFragmentAdapter.getCurrentFragment();
                    // Flips the page's check-all state and then reads it back, so the label always
                    // shows the opposite action: "none" after everything was checked, "all" after
                    // everything was cleared.
                    currPage.setAllFileChecked(!currPage.getFileCheckAllStatus());
                    if (currPage.getFileCheckAllStatus()) {
                        tv_roll_file_selectall.setText(R.string.s_none_selected);
                    } else {
                        tv_roll_file_selectall.setText(R.string.s_all_selected);
                    }
                }
                break;
        }
    }

    private void initControl() {
        // Binds the annotated views. The views are used right below, so this call must come first.
        ButterKnife.bind(this);

        navigate_title.setText(R.string.roll_title);
        btn_navigate_right.setVisibility(View.GONE);
        ly_navigate_rightselect.setVisibility(View.VISIBLE);
        // The data must be loaded before initViewPager, which reads arrAllFile, photo_total and
        // both maps to build the pages.
        refreshRollFileData();
        initViewPager();
    }

    /**
     * 展示删除相册文件对话框
     */
    private void showDeleteRollFileDialog() {
        // The views are looked up only after show(), once the content layout has been set on the
        // dialog.
        final Dialog alertDialog = new Dialog(this, R.style.myDialog);

        alertDialog.setContentView(R.layout.common_confirm_dialog);
        alertDialog.show();

        TextView btn_cancel = (TextView) alertDialog.findViewById(R.id.delete_cancel);
        TextView btn_ok = (TextView) alertDialog.findViewById(R.id.delete_ok);
        TextView tv_title = (TextView) alertDialog.findViewById(R.id.tv_delete_title);
        btn_ok.setText(R.string.s_delete);
        tv_title.setText(R.string.delete_select_items);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
                if (pagerFragmentAdapter != null) {
                    RollFragment fragment = (RollFragment) pagerFragmentAdapter.getCurrentFragment();
                    int sdkVersionInt = Build.VERSION.SDK_INT;
                    // Above API 29, this handler only asks the page to delete. The lists are
                    // rebuilt later, when the delete-success broadcast arrives or when
                    // onActivityResult gets REQUEST_PERM_DELETE with RESULT_OK. On older versions,
                    // the refresh, the reload and the selection-mode reset all happen right here.
                    if (sdkVersionInt > 29) {
                        fragment.deleteSelectRollFile();
                    } else {//如果在Activity操作的话则为小于Android 11的
                        fragment.deleteSelectRollFile();
                        refreshRollFileData();
                        reLoadFragmentData();
                        if (fragment.getFileSelected()) {
                            tv_navigate_rightselect.setText(R.string.s_select);
                            hideRollFileFunc();
                        }
                        fragment.setAllFileChecked(false);
                        fragment.setFileSelected();
                    }
                }
            }
        });
    }

    /**
     * 刷新相册数据，重新获取本地数据
     */
    private void refreshRollFileData() {
        // Every collection is cleared first, so that running this again does not add duplicates to
        // the lists that are reused.
        readyDirFile.clear();
        picFileCollection.clear();
        arrAllFile.clear();
        tabTitles.clear();
        photo_total = 0;

        // getTabOptionName reads ActivityStack.cameras, so the list is rebuilt from activeDevices
        // before any folder is matched.
        ActivityStack.cameras.clear();
        ActivityStack.cameras.addAll(ActivityStack.activeDevices);

        String sPhotoPath = ActivityStack.dataPath + File.separator + "Image" + File.separator;
        File fileImage = new File(sPhotoPath);
        if (fileImage.exists()) {
            // The Image root is scanned twice: into readyDirFile, which later also receives
            // videos, and into picFileCollection, which holds images only.
            getRollFileList(fileImage, readyDirFile);
            getRollFileList(fileImage, picFileCollection);
        }

        // This sum runs before the video roots are merged, so readyDirFile still holds only
        // images. For example, two camera folders with 3 and 5 images give photo_total = 8.
        for (String key : picFileCollection.keySet()) {
            photo_total += readyDirFile.get(key).size();
        }

        String sVideoPath = ActivityStack.dataPath + File.separator + "Video" + File.separator;
        File fileVideo = new File(sVideoPath);
        if (fileVideo.exists()) {
            // Video folders that match an existing key are appended to that key's list, because
            // getRollFileList reuses the list it finds.
            getRollFileList(fileVideo, readyDirFile);
        }

        String sIvySmartPath = CommonUtils.buildStoragePath("/IvySmart/") + File.separator;
        File fileIvySmart = new File(sIvySmartPath);
        if (fileIvySmart.exists()) {
            getRollFileList(fileIvySmart, readyDirFile);
        }

        // Flattens every device list into the "All" list. The "All" key is not yet in readyDirFile
        // at this point, because the map was cleared above.
        for (String key : readyDirFile.keySet()) {
            arrAllFile.addAll(readyDirFile.get(key));
        }

    }

    /**
     * Scans only the direct subdirectories of fileDir. A folder is kept only if its name matches a
     * known device, and files from several roots under the same name are merged into one list.
     * Loose files in the root itself are ignored.
     */
    private void getRollFileList(File fileDir, Map<String, ArrayList<RollFile>> dirFile) {
        if (fileDir.exists() && fileDir.isDirectory()) {
            File[] dirs = fileDir.listFiles();

            // listFiles returns null on an I/O error or for a path that cannot be listed. That
            // case is treated the same as an empty folder.
            if (dirs == null) return;
            for (File file : dirs) {
                if (file.isDirectory()) {
                    String sDirName = getTabOptionName(file.getName());
                    //只收集能匹配到设备的目录
                    if (!TextUtils.isEmpty(sDirName)) {

                        ArrayList<RollFile> arrFile = dirFile.get(sDirName);
                        if (arrFile == null) {
                            arrFile = new ArrayList<RollFile>();
                        }

                        FileUtils.collectRollFiles(file, arrFile);

                        dirFile.put(sDirName, arrFile);

                    }
                }
            }
        }
    }

    /**
     * 根据目录名匹配设备标识，未匹配返回空
     */
    private String getTabOptionName(String tabOption) {
        for (Camera cam : ActivityStack.cameras) {
            if (tabOption.equals(cam.getMacAddr())) {
                return cam.getMacAddr();

            } else if (tabOption.equals(cam.getIpcUid())) {
                return cam.getIpcUid();
            } else if (tabOption.equals(cam.getId())) {
                return cam.getId();
            }
        }

        for (BpiInfo bpi : ActivityStack.bpiInfos) {
            if (tabOption.equals(bpi.getMacAddr())) {
                return bpi.getMacAddr();

            } else if (tabOption.equals(bpi.getUid())) {
                return bpi.getUid();
            }
        }

        for (NVR nvr : ActivityStack.nvrs) {
            if (tabOption.equals(nvr.getMacAddr())) {
                return nvr.getMacAddr();

            } else if (tabOption.equals(nvr.getUid())) {
                return nvr.getUid();
            }
        }
        if (tabOption.equals("hotspot")) return "hotspot";

        return "";
    }

    private void initViewPager() {
        // Sorts with RollFile's natural ordering. reLoadFragmentData sorts again after each
        // refresh.
        Collections.sort(arrAllFile);

        // The "All" page is always added first, at index 0, so every device page sits one position
        // after its index in deviceList.
        RollFragment fragment = new RollFragment();
        fragment.setRollTiltle(ALL_ROLL_FILE);
        fragments.add(fragment);
        fragment.setFragmentData(arrAllFile, photo_total);
        tabTitles.add(ALL_ROLL_FILE);
        readyDirFile.put(ALL_ROLL_FILE, arrAllFile);

        // Keeps only the units whose station MAC matches a known station. Each one takes that
        // station's priority and a descending counter as its create time. With 3 units, for
        // example, the matches receive 3, 2 and 1 in scan order, before deviceList is sorted.
        List<BpiInfo> list_bpis = new ArrayList<>();
        if (ActivityStack.stations.size() != 0) {
            int priority = ActivityStack.bpiInfos.size();
            for (BaseStation bpi : ActivityStack.stations) {
                for (BpiInfo info : ActivityStack.bpiInfos) {
                    if (!TextUtils.isEmpty(info.getMacAddr())) {
                        if (bpi.getMacAddr().equals(info.getStation_mac())) {
                            info.setPriority(bpi.getPriority());
                            info.setCreateTime(priority);
                            list_bpis.add(info);
                            priority--;
                        }
                    }
                }
            }
        }

        ArrayList<Device> deviceList = new ArrayList<Device>();
        deviceList.addAll(ActivityStack.cameras);
        deviceList.addAll(list_bpis);
        deviceList.addAll(ActivityStack.nvrs);

        // Sorts with Device's natural ordering. This ordering fixes the tab order, and it is also
        // the list used below to find the cached device's tab index.
        Collections.sort(deviceList);

        if (readyDirFile != null) {
            for (Device device : deviceList) {
                if (device instanceof Camera) {
                    Camera camera = (Camera) device;
                    // The page is keyed by the first non-empty identifier of the MAC, UID and id.
                    // A device with none of these gets "", which never appears as a key, so its
                    // page gets an empty list.
                    String sFileName = getTabCollectionKeyByCamera(camera);
                    ArrayList<RollFile> arrCurPicList = new ArrayList<RollFile>();
                    if (readyDirFile.get(sFileName) != null) {
                        arrCurPicList = readyDirFile.get(sFileName);
                    }
                    fragment = new RollFragment();
                    // The page title holds the folder key, while the tab shows the device name.
                    // reLoadFragmentData later uses getCatalogueTitle as the key into the maps.
                    fragment.setRollTiltle(sFileName);
                    fragment.setFragmentData(arrCurPicList, picFileCollection.get(sFileName) == null ? NOT_VISIBLE_ALL_TAB_SIZE : picFileCollection.get(sFileName).size());
                    fragments.add(fragment);
                    tabTitles.add(camera.getDeviceName());
                }
                if (device instanceof BpiInfo) {
                    BpiInfo info = (BpiInfo) device;
                    String sFileName = getTabCollectionKeyByBpi(info);
                    ArrayList<RollFile> arrCurPicList = new ArrayList<RollFile>();
                    if (readyDirFile.get(sFileName) != null) {
                        arrCurPicList = readyDirFile.get(sFileName);
                    }
                    fragment = new RollFragment();
                    fragment.setRollTiltle(sFileName);
                    fragment.setFragmentData(arrCurPicList, picFileCollection.get(sFileName) == null ? NOT_VISIBLE_ALL_TAB_SIZE : picFileCollection.get(sFileName).size());
                    fragments.add(fragment);
                    tabTitles.add(info.getDeviceName());
                }
                if (device instanceof NVR) {
                    NVR info = (NVR) device;
                    String sFileName = getTabCollectionKeyByNVR(info);
                    ArrayList<RollFile> arrCurPicList = new ArrayList<RollFile>();
                    if (readyDirFile.get(sFileName) != null) {
                        arrCurPicList = readyDirFile.get(sFileName);
                    }
                    fragment = new RollFragment();
                    fragment.setRollTiltle(sFileName);
                    fragment.setFragmentData(arrCurPicList, picFileCollection.get(sFileName) == null ? NOT_VISIBLE_ALL_TAB_SIZE : picFileCollection.get(sFileName).size());
                    fragments.add(fragment);
                    tabTitles.add(info.getDeviceName());
                }
            }
        }

        // With exactly one device, its page would repeat the "All" content, so it is dropped and
        // only "All" is shown. For example, "All" plus "Cam1" gives one tab.
        if (tabTitles.size() == 2 && fragments.size() == 2) {
            tabTitles.remove(1);
            fragments.remove(1);
        }
        pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, viewpager_roll, tabTitles);
        viewpager_roll.setAdapter(pagerFragmentAdapter);
        tl_roll_option.setupWithViewPager(viewpager_roll);
        // Many device tabs scroll instead of being squeezed.
        tl_roll_option.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_roll_option.setSelectedTabIndicatorColor(Color.parseColor(ActivityStack.themeConfig.variableColorNor));
        tl_roll_option.setTabTextColors(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ?
                R.color.light_text_style_3 : R.color.dark_text_style_3), Color.parseColor(ActivityStack.themeConfig.variableColorNor));

        // Share and delete start disabled. They are enabled again through the broadcast receiver
        // or the page-select listener.
        setRollFuncBtnEnable(false);  //设置底部功能按钮是否可用
        pagerFragmentAdapter.setFragmentSelectListener(new PagerFragmentAdapter.FragmentSelectListener() {
            @Override
            public void onFragmentSelected(Fragment fm, int index) {
                selectFragment(index);

                // When the user switches pages, the button label and the bottom bar are restored
                // from the new page's own selection state. Share and delete are enabled only if
                // that page already has checked files.
                if (tv_navigate_rightselect != null && fm != null) {
                    rollFragment = (RollFragment) fm;
                    if (rollFragment.getFileSelected()) {
                        tv_navigate_rightselect.setText(R.string.s_cancel);
                        setRollFuncBtnEnable(rollFragment.getFileCheckSize() > 0);
                        displayRollFileFunc();

                    } else {
                        tv_navigate_rightselect.setText(R.string.s_select);
                        hideRollFileFunc();
                    }

                }

            }
        });

        // A device cached elsewhere in the app picks the opening tab. A match at deviceList index
        // i opens tab i + 1, because "All" takes tab 0. Hotspot devices and an empty cache open
        // tab 0. If the device is not found, no tab is set here.
        Device mmDevice = (Device) ZendevoApplication.getInstance().getCache(Constant.CACHE_KEY_DEVICE, true);
        if (mmDevice != null) {
            if (!mmDevice.isHotSpotDevice()) {
                int mItemPos = CommonUtils.indexOfDevice(deviceList, mmDevice);
                if (mItemPos >= 0 && deviceList.size() >= 0) {
                    viewpager_roll.setCurrentItem(mItemPos + 1);
                    selectFragment(mItemPos + 1);
                }
            } else {
                viewpager_roll.setCurrentItem(0);
                selectFragment(0);
            }
        } else {
            viewpager_roll.setCurrentItem(0);
            selectFragment(0);
        }
    }

    /**
     * 显示相册功能按钮
     */
    private void displayRollFileFunc() {
        // Visibility is set both when the animation starts and when it ends, so the bar stays
        // visible even if it was GONE before the fade-in.
        if (rl_roll_file_func != null) {

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
            rl_roll_file_func.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    rl_roll_file_func.setVisibility(View.VISIBLE);
                }
            });


        }
    }

    /**
     * 隐藏相册功能按钮
     */
    private void hideRollFileFunc() {
        if (rl_roll_file_func != null) {
            // Animates only when the bar is on screen. In both cases share and delete are disabled
            // below.
            if (rl_roll_file_func.isShown()) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
                rl_roll_file_func.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        rl_roll_file_func.setVisibility(View.GONE);
                    }
                });
            }
            setRollFuncBtnEnable(false);
        }
    }

    /**
     * 重新加载FragmentData图片数据
     */
    private void reLoadFragmentData() {
        // The sum includes +1, so it is at least 1 and the "All" entry is always put back. That
        // entry is needed because refreshRollFileData cleared readyDirFile.
        int nSels = ActivityStack.cameras.size() + ActivityStack.bpiInfos.size() + ActivityStack.nvrs.size() + 1;
        if (nSels != 0) {
            readyDirFile.put(ALL_ROLL_FILE, arrAllFile);
        }
        Collections.sort(arrAllFile);
        for (Fragment fragment : fragments) {
            RollFragment fz = (RollFragment) fragment;
            String sFileName = fz.getCatalogueTitle();
            // The "All" page gets the total image count, and every other page gets its own
            // folder's image count, or 0 when the folder has none.
            if (ALL_ROLL_FILE.equals(sFileName)) {
                fz.setFragmentData(readyDirFile.get(sFileName), photo_total);

            } else {
                fz.setFragmentData(readyDirFile.get(sFileName), picFileCollection.get(sFileName) == null ? NOT_VISIBLE_ALL_TAB_SIZE : picFileCollection.get(sFileName).size());
            }
            fz.reLoadRollData();
        }
    }


    /**
     * 选择第几个fragment
     */
    private void selectFragment(int index) {
        // Marks exactly the page at index as selected and all others as not selected. An index out
        // of range leaves every page unselected.
        for (int i = 0; i < fragments.size(); i++) {
            RollFragment fragment = (RollFragment) fragments.get(i);
            if (i == index) {
                fragment.setSelected(true);
            } else {
                fragment.setSelected(false);
            }
        }
    }

    /**
     * 设置相册底部文件操作按钮是否可用-(分享/删除)
     */
    private void setRollFuncBtnEnable(boolean enable) {
        if (iv_roll_file_share != null) {
            iv_roll_file_share.setEnabled(enable);
        }
        if (iv_roll_file_delete != null) {
            iv_roll_file_delete.setEnabled(enable);
        }
    }

    /**
     * 设置分享按钮是否可用
     */
    private void setRollShareBtnEnable(boolean enable) {
        if (iv_roll_file_share != null) {
            iv_roll_file_share.setEnabled(enable);
        }
    }

    /**
     * 设置删除按钮是否可用
     */
    private void setRollDelBtnEnable(boolean enable) {
        if (iv_roll_file_delete != null) {
            iv_roll_file_delete.setEnabled(enable);
        }
    }

    /**
     * Request codes matched in onActivityResult. Only the delete code triggers any work, and the
     * other code is only logged.
     */
    private int SENDER_REQUEST_CODE = 0x0010;
    private int REQUEST_PERM_DELETE=0x0011;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SENDER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Logger2.debug(TAG, "onActivityResult 授权成功");
            } else {
                Logger2.debug(TAG, "onActivityResult 授权失败");
            }
        } else if(requestCode == REQUEST_PERM_DELETE){
          if (resultCode == RESULT_OK) {
              Logger2.debug(TAG, "onActivityResult 批量删除授权成功");
              if (pagerFragmentAdapter != null) {
                  RollFragment fragment = (RollFragment) pagerFragmentAdapter.getCurrentFragment();
                  fragment.updateAdapterChecked();
                  refreshRollFileData();
                  reLoadFragmentData();
                  if (fragment.getFileSelected()) {
                      tv_navigate_rightselect.setText(R.string.s_select);
                      hideRollFileFunc();
                  }
                  fragment.setAllFileChecked(false);
                  fragment.setFileSelected();
              }
          } else {
              Logger2.debug(TAG, "onActivityResult 批量删除授权失败");
          }
      }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActivityNavigator.applyConfigurationChange(this, getClass());
    }

    @Override
    public void onBackPressedCompat() {
        // When MainActivity has not been started, going back opens it instead of simply closing
        // this screen.
        if (!ActivityStack.isMainStarted) {
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        } else {
            super.onBackPressedCompat();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 刷新UI，重加载UI和相册数据
     */
    public void updatePageUI() {
        refreshRollFileData();
        reLoadFragmentData();
        if (pagerFragmentAdapter != null) {
            RollFragment fragment = (RollFragment) pagerFragmentAdapter.getCurrentFragment();
            if (fragment.getFileSelected()) {
                tv_navigate_rightselect.setText(R.string.s_select);
                hideRollFileFunc();
            }
            fragment.setAllFileChecked(false);
            fragment.setFileSelected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.debug(TAG, "rollActivity onDestroy------------------------------------>>>>>>>>>>>>>");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pagerFragmentAdapter != null) {
            Fragment currentFram = pagerFragmentAdapter.getCurrentFragment();
            // A page that is already attached is resumed directly. Otherwise the adapter is asked
            // to switch to its current tab, which makes the page attach again.
            if (currentFram != null && currentFram.isAdded()) {
                currentFram.onResume();
            } else {
                pagerFragmentAdapter.switchFragmentControl(pagerFragmentAdapter.getcurrentTab());
            }
        }

        // The write-storage permission is requested only on API 29 and below, and again on every
        // resume. A grant triggers a full rescan of the folders.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            final PermissionRequest request = PermissionRequest.getInstance();
            request
                    .setRequestCode(PERMISSIONS_CODE_SDCARD)
                    .setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                            "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)))
                    .setShowRationale(true)
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, List<String> deniedList) {
                            // A denial shows a second explanation screen. The value returned here
                            // goes back to the permission library.
                            if (request != null) {
                                request.showDeniedRationale(new PermissionRationale(RollActivity.this.getString(R.string.request_storage_no_permission_title),
                                        "“" + RollActivity.this.getString(com.qq.e.R.string.app_name) + "”" + RollActivity.this.getString(R.string.request_storage_no_permission_des)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            refreshRollFileData();
                            reLoadFragmentData();
                        }
                    });
            request.request();
        }
    }

    /**
     * 获取相机对应的相册目录名（MAC、UID或ID）
     */
    private String getTabCollectionKeyByCamera(Camera camera) {
        // Gives the MAC priority over the UID, and the UID over the id. Only a folder named after
        // the first non-empty identifier fills this camera's tab.
        if (camera == null) return "";

        if (!TextUtils.isEmpty(camera.getMacAddr())) {
            return camera.getMacAddr();
        } else if (!TextUtils.isEmpty(camera.getIpcUid())) {
            return camera.getIpcUid();
        } else if (!TextUtils.isEmpty(camera.getId())) {
            return camera.getId();
        }
        return "";
    }

    /**
     * 获取主机对应的相册目录名（MAC或UID）
     */
    private String getTabCollectionKeyByBpi(BpiInfo bpi) {
        // MAC comes before UID, which is the same order getTabOptionName uses for base-station
        // units.
        if (bpi == null) return "";
        if (!TextUtils.isEmpty(bpi.getMacAddr())) {
            return bpi.getMacAddr();
        } else if (!TextUtils.isEmpty(bpi.getUid())) {
            return bpi.getUid();
        }
        return "";
    }

    /**
     * 获取NVR设备对应的相册目录名（MAC或UID）
     */
    private String getTabCollectionKeyByNVR(NVR nvr) {
        // MAC comes before UID, which is the same order getTabOptionName uses for NVRs.
        if (nvr == null) return "";
        if (!TextUtils.isEmpty(nvr.getMacAddr())) {
            return nvr.getMacAddr();
        } else if (!TextUtils.isEmpty(nvr.getUid())) {
            return nvr.getUid();
        }
        return "";
    }
}
