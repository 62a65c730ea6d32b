/*
 * Shows a live camera's picture settings: a list of preset picture styles and five sliders for
 * hue, brightness, contrast, saturation and sharpness. On resume it asks the camera for its
 * current style; if that style is 0 it also fetches the image color values and moves the sliders
 * to match them. Tapping a list row sends that row's style to the camera. Releasing a slider sends
 * its value together with a fixed type code. All camera calls go through a FosSDKMethodImpl
 * created in initControl. They do nothing until setFragmentData has supplied a camera.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.module.live.BinocularLiveVideoActivity;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import org.json.JSONObject;

import adapters.CommentAdapter;

public class LiveVideoGraphicsSetingFragment extends BaseFragment implements
        View.OnClickListener {
    private static final String TAG = "PtzOperFragment";
    private Unbinder unbinder;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Built in initControl over list; setstyleUI marks the row whose style matches.
     */
    CommentAdapter adapter;

    @BindView(R.id.ly_customize)
    View ly_customize;

    @BindView(R.id.sb_hue)
    SeekBar sb_hue;
    @BindView(R.id.tvlayout_hue_value)
    SeekbarTextView tvlayout_hue_value;

    @BindView(R.id.sb_brightness)
    SeekBar sb_brightness;
    @BindView(R.id.tvlayout_brightness_value)
    SeekbarTextView tvlayout_brightness_value;

    @BindView(R.id.sb_contrast)
    SeekBar sb_contrast;
    @BindView(R.id.tvlayout_contrast_value)
    SeekbarTextView tvlayout_contrast_value;

    @BindView(R.id.sb_saturation)
    SeekBar sb_saturation;
    @BindView(R.id.tvlayout_saturation_value)
    SeekbarTextView tvlayout_saturation_value;

    @BindView(R.id.sb_sharpness)
    SeekBar sb_sharpness;
    @BindView(R.id.tvlayout_sharpness_value)
    SeekbarTextView tvlayout_sharpness_value;


    /**
     * initControl clears it and adds the four entries on each call. Row order here is the display
     * order.
     */
    private ArrayList<CommentInfo> list =new ArrayList<>();
    /**
     * Created in initControl, which runs from onActivityCreated, so it already exists when
     * onResume first calls the SDK.
     */
    private FosSDKMethodImpl _fosSDKMethod;

    /**
     * Supplied by the host through setFragmentData. While it is null, every get and set call
     * returns early.
     */
    private Camera play_camera;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_video_graphicsseting_fragment,
                container, false);
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @OnClick({R.id.iv_ptz_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cast assumes the BinocularLiveVideoActivity host noted above.
            case R.id.iv_ptz_close:
                // This assumes the fragment is hosted by BinocularLiveVideoActivity. Any other host
                // makes the cast throw. getContext is null once the fragment is detached.
                BinocularLiveVideoActivity iVYLiveVideoActivity=(BinocularLiveVideoActivity)getContext();
                if(iVYLiveVideoActivity!=null){
                    iVYLiveVideoActivity.resetLiveVideoMenuView();
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initControl runs here, not in onCreateView. The bound views exist by now, and this step
        // comes before onResume, which depends on _fosSDKMethod.
        initControl();
    }

    private void initControl() {
        // A fresh SDK wrapper is created each time the activity is recreated. Callers use only the
        // latest one.
        _fosSDKMethod = new FosSDKMethodImpl();
        list.clear();
        {
            CommentInfo info = new CommentInfo();
            info.setName(getString(R.string.s_standard));
            info.setObject(1);
            list.add(info);
        }


        {
            CommentInfo info = new CommentInfo();
            info.setName(getString(R.string.s_outdoor));
            info.setObject(2);
            list.add(info);
        }


        {
            CommentInfo info = new CommentInfo();
            info.setName(getString(R.string.s_soft));
            info.setObject(3);
            list.add(info);
        }

        {
            CommentInfo info = new CommentInfo();
            info.setName(getString(R.string.s_customize));
            info.setObject(0);
            list.add(info);
        }

        // The adapter gets the same list instance, so the row positions clicked below match the
        // entries added above.
        adapter = new CommentAdapter(getContext(), list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The style value stored in the row is sent, not the position. For example,
                // position 3 (customize) sends style 0.
                int style=list.get(position).getObject();
                // The list highlight and the customize panel change only when the camera reports
                // success.
                setLiveCameraPictureStyle(play_camera,style);
            }
        });

        // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
        // parsed, and that would abort the rest of initControl.
        sb_hue.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
        sb_hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from the JSON handlers also arrive here with fromUser false,
                // so the value label tracks both user drags and camera readings.
                tvlayout_hue_value.setVisibility(View.VISIBLE);
                tvlayout_hue_value.setProgressText(progress,progress+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // The value is sent only when the drag ends, not on every progress step. Hue uses
                // type code 1.
                if(play_camera!=null)setLiveCameraImageColor(play_camera, 1, sb_hue.getProgress());

            }
        });

        sb_brightness.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
        sb_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvlayout_brightness_value.setVisibility(View.VISIBLE);
                tvlayout_brightness_value.setProgressText(progress,progress+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Brightness uses type code 2.
                if(play_camera!=null)setLiveCameraImageColor(play_camera, 2, sb_brightness.getProgress());

            }
        });

        sb_contrast.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
        sb_contrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvlayout_contrast_value.setVisibility(View.VISIBLE);
                tvlayout_contrast_value.setProgressText(progress,progress+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Contrast uses type code 4.
                if(play_camera!=null)setLiveCameraImageColor(play_camera, 4, sb_contrast.getProgress());

            }
        });

        sb_sharpness.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
        sb_sharpness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvlayout_sharpness_value.setVisibility(View.VISIBLE);
                tvlayout_sharpness_value.setProgressText(progress,progress+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Sharpness uses type code 16, and saturation below uses 8. These are not in the
                // order the sliders appear.
                if(play_camera!=null)setLiveCameraImageColor(play_camera, 16, sb_sharpness.getProgress());

            }
        });

        sb_saturation.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
        sb_saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvlayout_saturation_value.setVisibility(View.VISIBLE);
                tvlayout_saturation_value.setProgressText(progress,progress+"");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Programmatic setProgress never triggers onStopTrackingTouch, so loading values
                // from the camera does not echo them back.
                if(play_camera!=null)setLiveCameraImageColor(play_camera, 8, sb_saturation.getProgress());

            }
        });

    }


    @Override

    public void onResume() {
        super.onResume();

        // play_camera may still be null here if setFragmentData has not been called, and then
        // nothing is fetched.
        getLiveCameraPictureStyle(play_camera);
    }

    /**
     * The fragment only stores the camera; it loads nothing until the next onResume or until a set
     * call is made.
     */
    public void setFragmentData(Camera camera) {
        play_camera = camera;

    }

    public void SetEventUI(String string) {
        // Takes a JSON string that may hold a style and any of the five slider values. Missing or
        // null keys are skipped. Any parse or type error ends processing, so later keys are not
        // applied, and nothing is reported.
        try {
            JSONObject json = new JSONObject(string);
            if (!json.isNull("style")) {
                int style = json.getInt("style");
                setstyleUI(style);
            }

            if (!json.isNull("brightness")) {
                int brightness = json.getInt("brightness");
                // The null checks cover calls made before binding or after unbind, when the slider
                // fields are null.
                if(sb_brightness!=null)sb_brightness.setProgress(brightness);
            }

            if (!json.isNull("contrast")) {
                int contrast = json.getInt("contrast");
                if(sb_contrast!=null)sb_contrast.setProgress(contrast);
            }

            if (!json.isNull("hue")) {
                int hue = json.getInt("hue");
                if(sb_hue!=null)sb_hue.setProgress(hue);
            }

            if (!json.isNull("saturation")) {
                int saturation = json.getInt("saturation");
                if(sb_saturation!=null)sb_saturation.setProgress(saturation);
            }

            if (!json.isNull("sharpness")) {
                int sharpness = json.getInt("sharpness");
                if(sb_sharpness!=null)sb_sharpness.setProgress(sharpness);
            }
        } catch (Exception ex) {

        }
    }

    public void LiveCameraImageColorUI(JSONObject json){
        // Same slider handling as SetEventUI, but for an already parsed object and without the
        // style key. A null object is ignored.
        if (json == null)return;
        try {
            if (!json.isNull("brightness")) {
                int brightness = json.getInt("brightness");
                if(sb_brightness!=null)sb_brightness.setProgress(brightness);
            }

            if (!json.isNull("contrast")) {
                int contrast = json.getInt("contrast");
                if(sb_contrast!=null)sb_contrast.setProgress(contrast);
            }

            if (!json.isNull("hue")) {
                int hue = json.getInt("hue");
                if(sb_hue!=null)sb_hue.setProgress(hue);
            }

            if (!json.isNull("saturation")) {
                int saturation = json.getInt("saturation");
                if(sb_saturation!=null)sb_saturation.setProgress(saturation);
            }

            if (!json.isNull("sharpness")) {
                int sharpness = json.getInt("sharpness");
                if(sb_sharpness!=null)sb_sharpness.setProgress(sharpness);
            }
        } catch (Exception ex) {

        }
    }

    private void setstyleUI(int style){
        // Both checks allow this to run while the views or adapter are not yet set up. It then
        // updates only what exists.
        if(adapter!=null)adapter.setSelectedObject(style);

        if(ly_customize!=null){
            // Only style 0, the customize row, shows the five sliders. Any other style hides them.
            if(style == 0){
                ly_customize.setVisibility(View.VISIBLE);
            }else {
                ly_customize.setVisibility(View.GONE);
            }

        }

    }

    public void getLiveCameraPictureStyle(Camera camera) {
        if (camera == null) {
            return;
        }
        // The camera is identified to the SDK by its handler number.
        _fosSDKMethod.getLivePictureStyle(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object object) {
                // The result must be an Integer for this cast to succeed.
                int style = (int) object;
                if (style == 0) {
                    // The colors are fetched only for style 0, when the sliders are visible. This
                    // uses play_camera, not the camera argument.
                    getLiveCameraImageColor(play_camera);
                }
                setstyleUI(style);
            }

            @Override
            public void onError(Object object, int error) {

            }
        });
    }

    public void getLiveCameraImageColor(Camera camera) {
        if (camera == null) {
            return;
        }
        _fosSDKMethod.getLiveImageColor(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object object) {
                JSONObject json = (JSONObject) object;
                // The result is expected to be a JSONObject. A null result is ignored by
                // LiveCameraImageColorUI.
                LiveCameraImageColorUI(json);
            }

            @Override
            public void onError(Object object, int error) {
            }
        });
    }


    /**
     * style is final so the success callback can pass the value that was requested to setstyleUI.
     */
    public void setLiveCameraPictureStyle(Camera camera,final int style) {
        if (camera == null) {
            return;
        }
        _fosSDKMethod.setLiveCameraPictureStyle(camera.getHandlerNO(), style, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object object) {
                setstyleUI(style);
            }

            @Override
            public void onError(Object object, int error) {
            }
        });

    }

    public void setLiveCameraImageColor(Camera camera, int type, int value) {
        if (camera == null) {
            return;
        }
        // Success and failure are both ignored. The slider keeps the user's value whether or not
        // the camera accepted it.
        _fosSDKMethod.setLiveCameraImageColor(camera.getHandlerNO(), type, value, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onError(Object object, int error) {
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, which is why the UI helpers above check them for
        // null.
        if(unbinder!=null)
            unbinder.unbind();
    }

}
