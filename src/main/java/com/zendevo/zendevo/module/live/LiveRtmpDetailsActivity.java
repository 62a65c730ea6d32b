/*
 * Edits one RTMP streaming entry of the camera held in the application cache, or creates one when
 * the starting intent has no idx extra. Save validates the name, stream key and URL, rejects a
 * name or URL already used by another entry, and builds a one-element list. setLivecameraRtmp then
 * sends that list through the SDK using the camera's handler number. Delete sends the existing
 * entry back with its fields emptied. Only a successful SDK call closes the screen; a failure or
 * error just hides the progress and leaves the form as it was.
 */
package com.zendevo.zendevo.module.live;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.OptionPopupWindow;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.RtmpInfo;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

public class LiveRtmpDetailsActivity extends BaseActivity {

    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    @BindView(R.id.tv_resolution)
    TextView tv_resolution;
    @BindView(R.id.et_rtmp_name)
    EditText et_rtmp_name;
    @BindView(R.id.et_rtmp_url)
    EditText et_rtmp_url;
    @BindView(R.id.et_rtmp_code)
    EditText et_rtmp_code;
    @BindView(R.id.tb_audio)
    ToggleButton tb_audio;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    private Camera camera;
    /**
     * The entry being edited, found in initControl by matching idx. It stays null when adding or
     * when no entry has that idx, and in both cases the delete button stays hidden.
     */
    RtmpInfo mRtmpInfo=null;
    /**
     * Slot number from the intent; -1 means a new entry is being added.
     */
    int idx=-1;

    @Override
    public void create() {
        setContentView(R.layout.activity_live_rtmp_details);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        navigate_title.setText(R.string.s_rtmp_seting);
        ly_navigate_save.setVisibility(View.VISIBLE);
        Intent it=getIntent();
        idx=it.getIntExtra("idx",-1);
        // The first resolution name is the default, and it is replaced below when an existing
        // entry is loaded.
        String resolution = ActivityStack.resolutionNames[0];
        tv_resolution.setText(resolution);
        if (idx!=-1) {
            for (RtmpInfo info : camera.getRtmpInfoList()) {
                if (idx == info.getIdx()) {
                    mRtmpInfo=info;
                    break;
                }
            }
            if (mRtmpInfo!=null) {
                et_rtmp_name.setText(mRtmpInfo.getName());
                et_rtmp_url.setText(mRtmpInfo.getUrl());
                et_rtmp_code.setText(mRtmpInfo.getCode());
                // The stored resolution is an index into ActivityStack.resolutionNames, the same
                // array the save path searches to turn the displayed name back into a number.
                tv_resolution.setText(ActivityStack.resolutionNames[mRtmpInfo.getResolution()]);
                tb_audio.setChecked(mRtmpInfo.getAudio()==1);
                tv_delete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void destroy() {

    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_resolution:
                showResolutionPopupwin(tv_resolution);
                break;
            case R.id.ly_navigate_save:
                String name = et_rtmp_name.getText().toString();
                String url = et_rtmp_url.getText().toString();
                String stream_key = et_rtmp_code.getText().toString();
                String resolution = tv_resolution.getText().toString();
                int enable_audio = tb_audio.isChecked() ? 1 : 0;

                // Turns the displayed resolution name back into its position in resolutionNames,
                // or 0 if no name matches; text equal to resolutionNames[2] gives 2.
                int resolution_index =0;
                for (int i = 0; i < ActivityStack.resolutionNames.length; i++) {
                    if (resolution.equals(ActivityStack.resolutionNames[i])) {
                        resolution_index = i;
                        break;

                    }
                }
                // The name is required and may have at most 64 characters; the stream key may be
                // empty but may have at most 255.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showCenterToast(R.string.s_rtmp_name_empty);
                    return;
                }else if (name.length()>64){
                    ToastUtil.showCenterToast(R.string.s_rtmp_name_lenght_exceed);
                    return;
                }else if (!TextUtils.isEmpty(stream_key)&&stream_key.length()>255){
                    ToastUtil.showCenterToast(R.string.s_rtmp_stream_key_lenght_exceed);
                    return;
                }else{
                        if (camera!=null && camera.getRtmpInfoList()!=null) {
                            for (RtmpInfo rtmpInfo : camera.getRtmpInfoList()) {
                                // The entry being edited is skipped, so it may keep its own name:
                                // editing slot 1 named Studio and saving Studio is allowed, while
                                // a new entry named Studio is rejected.
                                if (idx != -1 && idx == rtmpInfo.getIdx()){
                                    continue;
                                }else {
                                    if (name.equals(rtmpInfo.getName())) {
                                        ToastUtil.showCenterToast(R.string.s_rtmp_name_repeat);
                                        return;
                                    }
                                }
                            }

                        }
                }
                // The URL must be present, at most 255 characters long and unused by any other
                // entry; the scheme is checked only after these pass.
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.showCenterToast(R.string.s_rtmp_url_empty);
                    return;
                }else if (url.length()>255){
                    ToastUtil.showCenterToast(R.string.s_rtmp_url_lenght_exceed);
                    return;
                }
                else{
                    if (camera!=null && camera.getRtmpInfoList()!=null) {
                        for (RtmpInfo rtmpInfo : camera.getRtmpInfoList()) {
                            if (idx != -1 && idx == rtmpInfo.getIdx()){
                                continue;
                            }else {
                                if (url.equals(rtmpInfo.getUrl())) {
                                    ToastUtil.showCenterToast(R.string.s_rtmp_url_repeat);
                                    return;
                                }
                            }
                        }

                    }

                }

                if (!url.startsWith("rtmp://") && !url.startsWith("rtmps://")){
                    ToastUtil.showCenterToast(R.string.s_rtmp_url_invalid);
                    return;
                }
                // Shown before the list is built; setLivecameraRtmp shows it again, and every SDK
                // outcome hides it.
                showProgress();
                List<RtmpInfo> rtmpInfoList = new ArrayList();
                // An existing entry is updated in place and keeps its idx, so the SDK call targets
                // the same slot.
                if (idx!=-1 && mRtmpInfo!=null) {
                    mRtmpInfo.setAudio(enable_audio);
                    mRtmpInfo.setCode(stream_key);
                    mRtmpInfo.setName(name);
                    mRtmpInfo.setResolution(resolution_index);
                    mRtmpInfo.setUrl(url);
                    rtmpInfoList.add(mRtmpInfo);
                }else {
                    // Pick the first free slot among indexes 0..2
                    int new_rtmp_idx=0;
                    // With no list, or an empty one, the new entry takes slot 0.
                    if (camera!=null && camera.getRtmpInfoList()!=null && !camera.getRtmpInfoList().isEmpty()) {
                        List<Integer> rtmp_idx = new ArrayList<>();
                        rtmp_idx.add(0);
                        rtmp_idx.add(1);
                        rtmp_idx.add(2);
                        for (RtmpInfo info : camera.getRtmpInfoList()) {
                            // Integer.valueOf makes remove drop the matching value rather than the
                            // element at that position: with entries in slots 0 and 2, the list
                            // shrinks to [1] and the new entry gets slot 1.
                            rtmp_idx.remove(Integer.valueOf(info.getIdx()));
                        }
                        new_rtmp_idx=rtmp_idx.get(0);
                    }
                    rtmpInfoList.add(new RtmpInfo(enable_audio, stream_key, new_rtmp_idx, name, resolution_index, url));
                }
                if (!rtmpInfoList.isEmpty())
                    setLivecameraRtmp(camera, rtmpInfoList);
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;

        }
    }

    /**
     * Asks for confirmation before clearing. The delete button is visible only when an existing
     * entry was loaded, and the OK handler still returns early if mRtmpInfo is null.
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_mesg = (TextView) dialog.findViewById(R.id.tv_delete_title);
        ok.setText(R.string.s_ok);
        cancel.setText(R.string.s_cancel);
        tv_mesg.setText(R.string.delete_select_item);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mRtmpInfo==null)
                    return;
                // Deleting clears the entry's settings
                List<RtmpInfo> rtmpInfoList = new ArrayList<>();
                mRtmpInfo.setAudio(0);
                mRtmpInfo.setCode("");
                mRtmpInfo.setName("");
                mRtmpInfo.setResolution(0);
                mRtmpInfo.setUrl("");
                // The entry keeps its idx, so the emptied values are sent for the same slot.
                rtmpInfoList.add(mRtmpInfo);
                setLivecameraRtmp(camera, rtmpInfoList);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * Opens the resolution picker at the bottom centre of the R.id.ly view, with the window dimmed
     * to half. Choosing an option writes that name into tv, which is the text the save path later
     * reads.
     */
    private void showResolutionPopupwin(final TextView tv) {
        final OptionPopupWindow popupWindow = new OptionPopupWindow(this, ActivityStack.resolutionNames, getString(R.string.s_resolution));
        popupWindow.showAtLocation((View) findViewById(R.id.ly), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setBackgroundAlpha(this, 0.5f);
        popupWindow.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int position) {
                tv.setText(ActivityStack.resolutionNames[position]);
            }
        });
        // Preselects the option whose name matches the current text; the loop does not stop at a
        // match, so with repeated names the last one is selected.
        String resolution = tv.getText().toString();
        if (!TextUtils.isEmpty(resolution)) {
            for (int i = 0; i < ActivityStack.resolutionNames.length; i++) {
                if (resolution.equals(ActivityStack.resolutionNames[i])) {
                    popupWindow.setSelectedIndex(i);
                }
            }
        }
    }

    public void setLivecameraRtmp(Camera camera,List<RtmpInfo> rtmpInfoList) {
        // With no cached camera nothing is sent, and the progress the save path showed is hidden.
        if (camera==null){
            hideProgress("");
            return;
        }
        showProgress();
        // The camera is addressed by its handler number. Only onSuccess closes the screen, so
        // after a failure or error the fields keep what the user entered.
        new FosSDKMethodImpl().setLivecameraRtmp(camera.getHandlerNO(), rtmpInfoList, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
            }

            @Override
            public void onSuccess(Object obj) {
                hideProgress("");
                finish();
            }

            @Override
            public void onError(Object obj, int code) {
                hideProgress("");
            }
        });

    }

}
