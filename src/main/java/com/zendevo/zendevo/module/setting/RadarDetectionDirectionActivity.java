/*
 * Shows and changes which sides of a camera's radar detection, left and right, are turned on. On
 * create it reads the current camera from the application cache and works out its model. On every
 * resume it asks the camera for the current sides, ticks the two checkboxes and picks a picture to
 * match. A tap on a checkbox records both old states, flips the box and sends the new pair to the
 * camera; if the call fails or errors, the old states are put back. A tap never clears both boxes,
 * because one that would leave no side on shows a hint instead.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import org.json.JSONObject;

public class RadarDetectionDirectionActivity extends BaseActivity {

    @BindView(R.id.chk_radar_left)
    CheckedTextView chk_radar_left;
    @BindView(R.id.chk_radar_right)
    CheckedTextView chk_radar_right;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_radar_tip)
    TextView tv_radar_tip;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    private Camera currCam;
    /**
     * Checkbox states captured at the start of each tap, before any toggle, so a failed set call
     * can restore them.
     */
    private boolean prevLeft, prevRight;
    /**
     * Model of the current camera, derived from its UID in create; it chooses between the R8M
     * pictures and the other set.
     */
    EAddCameraType device_type;

    private void initControl() {

        navigateTitle.setText(R.string.s_radar_direction);
        tv_radar_tip.setText(getString(R.string.s_radar_direction) + ":");
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_radar_detection_direction);
        // currCam must be read before device_type, which is derived from its UID, and
        // ButterKnife.bind must come before initControl, which writes to the bound text views.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        device_type = CommonUtils.getAddCameraType(currCam.getIpcUid());
        ButterKnife.bind(this);
        // Added to the shared activity list here and removed again in destroy.
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }


    /**
     * Returns at once on a null camera without showing progress; otherwise every callback outcome
     * hides the progress shown here.
     */
    public void getRadarDetection(Camera curCam) {
        if (curCam == null) return;
        showProgress();
        new FosSDKMethodImpl().getRadarDetection(curCam.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress("");
                JSONObject ret = (JSONObject) o;
                if (ret != null) {
                    try {
                        // A missing or JSON-null key counts as 0, and only the value 1 counts as
                        // on, so left=2 leaves the left box unchecked.
                        int left = ret.isNull("left") ? 0 : ret.getInt("left");
                        int right = ret.isNull("right") ? 0 : ret.getInt("right");
                        chk_radar_right.setChecked(right == 1);
                        chk_radar_left.setChecked(left == 1);
                        // If neither side is 1, the picture is left as it was.
                        if (right == 1 && left == 1) {
                            image.setImageResource(device_type == EAddCameraType.TYPE_R8M_IPC ?
                                    R.drawable.radar_detection_fullyopen_r8m_on : R.drawable.radar_detection_pd8);
                        } else if (right == 1) {
                            image.setImageResource(device_type == EAddCameraType.TYPE_R8M_IPC ?
                                    R.drawable.radar_detection_right_r8m_on : R.drawable.radar_detection_right_pd8_on);
                        } else if (left == 1) {
                            image.setImageResource(device_type == EAddCameraType.TYPE_R8M_IPC ?
                                    R.drawable.radar_detection_left_r8m_on : R.drawable.radar_detection_left_pd8_on);
                        }
                    } catch (Exception e) {
                        // JSON read failures are rethrown unchecked from inside the callback.
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress("");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume refreshes the checkboxes when the user returns from another
        // screen.
        getRadarDetection(currCam);
    }

    @OnClick
    public void onViewClicked(View view) {
        // Saved before the switch so the pre-tap states of both boxes are known even though only
        // one is toggled.
        prevLeft = chk_radar_left.isChecked();
        prevRight = chk_radar_right.isChecked();
        switch (view.getId()) {
            case R.id.chk_radar_right:
                // At least one direction must stay enabled
                if (chk_radar_right.isChecked() && !chk_radar_left.isChecked()) {
                    ToastUtil.showToastText(getString(R.string.s_radar_direction_tip));
                    return;
                }
                // Example: with both boxes on, a tap on right passes the guard, turns right off
                // and sends left=1, right=0; with left off and right on, the same tap shows the
                // hint and sends nothing.
                chk_radar_right.setChecked(!chk_radar_right.isChecked());
                setRadarDetection(currCam, 1, chk_radar_left.isChecked() ? 1 : 0, chk_radar_right.isChecked() ? 1 : 0);
                break;
            case R.id.chk_radar_left:
                // Same guard as for the right box: unchecking left while right is off would leave
                // no side on.
                if (chk_radar_left.isChecked() && !chk_radar_right.isChecked()) {
                    ToastUtil.showToastText(getString(R.string.s_radar_direction_tip));
                    return;
                }
                chk_radar_left.setChecked(!chk_radar_left.isChecked());
                setRadarDetection(currCam, 1, chk_radar_left.isChecked() ? 1 : 0, chk_radar_right.isChecked() ? 1 : 0);
                break;
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
        }
    }

    /**
     * left and rightb are 1 or 0 per side, and both callers pass enable as 1. The boxes are
     * already toggled before this runs, so success only has to update the picture.
     */
    public void setRadarDetection(Camera curCam, int enable, int left, int rightb) {
        if (curCam == null) return;
        // Copied into final locals now because the next tap overwrites prevLeft and prevRight,
        // possibly before this callback runs.
        final boolean oldLeft = prevLeft, oldRight = prevRight;
        new FosSDKMethodImpl().setRadarDetection(curCam.getHandlerNO(), enable, left, rightb, new CameraCallback() {
            @Override
            public void onFailure() {
                restoreChecks(oldLeft, oldRight);
            }

            @Override
            public void onSuccess(Object o) {
                // Reads the checkbox states at callback time rather than the sent values, using
                // the same picture choice as getRadarDetection.
                if (chk_radar_right.isChecked() && chk_radar_left.isChecked()) {
                    image.setImageResource(device_type == EAddCameraType.TYPE_R8M_IPC ?
                            R.drawable.radar_detection_fullyopen_r8m_on : R.drawable.radar_detection_pd8);
                } else if (chk_radar_right.isChecked()) {
                    image.setImageResource(device_type == EAddCameraType.TYPE_R8M_IPC ?
                            R.drawable.radar_detection_right_r8m_on : R.drawable.radar_detection_right_pd8_on);
                } else if (chk_radar_left.isChecked()) {
                    image.setImageResource(device_type == EAddCameraType.TYPE_R8M_IPC ?
                            R.drawable.radar_detection_left_r8m_on : R.drawable.radar_detection_left_pd8_on);
                }
            }

            @Override
            public void onError(Object o, int i) {
                restoreChecks(oldLeft, oldRight);
            }
        });
    }

    /**
     * Puts both boxes back to their states from before the failed tap; the picture only changes on
     * success, so it still matches.
     */
    private void restoreChecks(boolean left, boolean right) {
        chk_radar_left.setChecked(left);
        chk_radar_right.setChecked(right);
    }
}
