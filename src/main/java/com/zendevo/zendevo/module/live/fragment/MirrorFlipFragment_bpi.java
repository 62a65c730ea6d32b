/*
 * Presents mirror and flip checkboxes for one channel of a base station. The host supplies the
 * station and channel through setFragmentData; until then every request returns early, because the
 * channel starts at -1. Current values are fetched through getFlipMirror when the activity is
 * created and whenever notifyDatasetChange is called, and are applied to the boxes on success. A
 * tap sends the box's new state for that channel, and a failed request toggles the box back.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.ivyiot.IvySmart.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MirrorFlipFragment_bpi extends BaseFragment {
    private static final int ENABLE_VALUE = 1;
    private static final int DISENABLE_VALUE = 0;
    private Unbinder unbinder;
    @BindView(R.id.cb_flip)
    CheckBox cb_flip;
    @BindView(R.id.cb_mirror)
    CheckBox cb_mirror;
    /**
     * Created with the fragment, so requests can be sent as soon as a station and channel are set.
     */
    FosNVRMethodImpl mFosNVRMethod = new FosNVRMethodImpl();
    private BaseStation mBaseStation;
    /**
     * -1 means no channel has been assigned yet; otherwise the value indexes the station's
     * getBpiInfos() array.
     */
    private int mChannel = -1;

    /**
     * Runs from onActivityCreated. If setFragmentData came first, this fetches the initial state;
     * otherwise the host must call notifyDatasetChange afterwards.
     */
    private void initControl() {
        refreshStatus();
    }


    @OnClick({R.id.cb_mirror, R.id.cb_flip})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.cb_flip:
                setFlip();
                break;
            case R.id.cb_mirror:
                setMirror();
                break;
        }
    }

    /**
     * 刷新外设的状态
     */
    private void refreshStatus() {
        if (mBaseStation == null || (mChannel == -1)) {
            return;
        }

        mFosNVRMethod.getFlipMirror(mBaseStation, mChannel, new BaseStationCallback() {
            @Override
            public void onError(Object arg0, int arg1) {

            }

            @Override
            public void onFailure(Object object, int code) {

            }

            // Expects a JSONObject. A missing or JSON-null key counts as 0, so a reply without
            // flip leaves that box unchecked. A value getInt cannot read as an int throws into the
            // catch and leaves both boxes unchanged.
            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    return;
                }
                JSONObject jsonObject = (JSONObject) object;
                try {
                    int flip = jsonObject.isNull("flip") ? 0 : jsonObject.getInt("flip");
                    int mirror = jsonObject.isNull("mirror") ? 0 : jsonObject.getInt("mirror");
                    // The null checks cover a reply arriving after unbind has cleared the fields.
                    if (cb_flip != null) {
                        cb_flip.setChecked(flip == ENABLE_VALUE);
                    }
                    if (cb_mirror != null) {
                        cb_mirror.setChecked(mirror == ENABLE_VALUE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void setMirror() {
        if (mBaseStation == null || (mChannel == -1)) {
            return;
        }
        // The connection flag is read from the per-channel entry, so mChannel must be a valid
        // index into getBpiInfos().
        if (!mBaseStation.getBpiInfos()[mChannel].getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        // The box has already toggled when the click reaches here, so this is the requested state:
        // checked sends 1, unchecked sends 0.
        int status_param = cb_mirror.isChecked() ? (ENABLE_VALUE) : (DISENABLE_VALUE);
        mFosNVRMethod.setMirror(mBaseStation, mChannel, status_param, new BaseStationCallback() {
            @Override
            public void onError(Object arg0, int arg1) {

            }

            // Only onFailure restores the previous state; onError and onSuccess keep the user's
            // choice.
            @Override
            public void onFailure(Object object, int code) {
                // revert the checkbox when the request fails
                if (cb_mirror != null) {
                    cb_mirror.setChecked(!cb_mirror.isChecked());
                }
            }

            @Override
            public void onSuccess(Object object) {

            }
        });
    }

    private void setFlip() {
        if (mBaseStation == null || (mChannel == -1)) {
            return;
        }

        if (!mBaseStation.getBpiInfos()[mChannel].getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        // Same mapping and revert rule as setMirror, applied to flip.
        int status_param = cb_flip.isChecked() ? (ENABLE_VALUE) : (DISENABLE_VALUE);
        mFosNVRMethod.setFlip(mBaseStation, mChannel, status_param, new BaseStationCallback() {
            @Override
            public void onError(Object arg0, int arg1) {

            }

            @Override
            public void onFailure(Object object, int code) {
                if (cb_flip != null) {
                    cb_flip.setChecked(!cb_flip.isChecked());
                }
            }

            @Override
            public void onSuccess(Object object) {

            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.live_video_more_mirror_flip, container, false
        );
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    /**
     * Re-applies the themed text colour and top icons to both boxes from the current context's
     * theme. It returns without doing anything while the fragment has no context.
     */
    public void refreshUI(){
        if(getContext() == null){
            return;
        }
        int[] attr = new int[]{
                R.attr.text_style_4_text_color,
                R.attr.video_setting_flip_bg,
                R.attr.video_setting_mirror_bg
        };
        // Indices follow attr: 0 is the text colour (0 if unresolved), 1 the flip icon, 2 the
        // mirror icon. All three are read out before recycle releases the array.
        TypedArray ta = getContext().obtainStyledAttributes(attr);
        int text_color = ta.getColor(0,0);
        Drawable flip_bg = ta.getDrawable(1);
        Drawable mirror_bg = ta.getDrawable(2);
        ta.recycle();

        cb_flip.setTextColor(text_color);
        // The drawable goes in the top slot, above the label, sized to its intrinsic bounds.
        cb_flip.setCompoundDrawablesWithIntrinsicBounds(null,flip_bg, null, null);
        cb_mirror.setTextColor(text_color);
        cb_mirror.setCompoundDrawablesWithIntrinsicBounds(null,mirror_bg, null, null);
    }

    /**
     * Re-fetches flip and mirror from the station; the host calls this after setFragmentData or
     * when station data changes.
     */
    public void notifyDatasetChange() {
        refreshStatus();
    }


    /**
     * Only stores the target; nothing is fetched until initControl or notifyDatasetChange runs.
     */
    public void setFragmentData(BaseStation baseStation, int channel) {
        mChannel = channel;
        mBaseStation = baseStation;
    }
}
