/*
 * Android screen for editing a camera's cross-line detection: the user moves a line over a
 * snapshot of the current camera, picks one of three crossing directions, and the settings are
 * sent to the device. On each resume the config is read through _fosSDKMethod and converted from
 * the device's 0 to AMBA_BASE_NUM coordinate space into crossLineView pixels, and save() converts
 * the other way. The int fields hold the last loaded or computed device values and are shared by
 * the load, save and send methods. mPoint1, mPoint2 and mDrawAL keep what was loaded, so leaving
 * the screen can detect unsaved edits. A successful send closes the screen.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.CrossLineDetectionView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CrossLineDetectConfig;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.BitmapUtils;

import java.io.File;

import org.json.JSONObject;

import log.Logger2;

/**
 * Holds the editing state for one camera, taken from the application cache under
 * "global_current_camera" in create(). Each device call returns early when its camera is null.
 */
public class CrossLineDetectionActivity extends BaseActivity {

    /**
     * Read once in create(); its getHandlerNO() value addresses the JSON-based get and set calls.
     */
    private Camera currCam;

    @BindView(R.id.nav_title) TextView navigateTitle;

    @BindView(R.id.crossing_from_a_to_b) RadioButton crossingFromAToB;
    @BindView(R.id.crossing_from_b_to_a) RadioButton crossingFromBToA;
    @BindView(R.id.above_both) RadioButton aboveBoth;
    @BindView(R.id.crossing_from) RadioGroup crossingFrom;
    @BindView(R.id.cross_line_view) CrossLineDetectionView crossLineView;

    /**
     * Detection settings in the device's own format. They are filled by the tag-based read or the
     * fixed defaults and sent back by setCrossLineDetectConfig(Camera). Of these, only reserve is
     * also used by the JSON-based calls.
     */
    int isEnable = 0;
    int linkage = 0;
    int snapInterval = 0;
    int sensitivity = 0;
    int triggerInterval = 0;
    int reserve = 0; // 0:forward 1:reverse 2:two way

    /**
     * Line endpoints and arrow in device units, where 0 to AMBA_BASE_NUM spans the whole view on
     * each axis. save() overwrites them from the view, and the load methods overwrite them from
     * the device or the defaults.
     */
    int startX = 0;
    int startY = 0;
    int endX = 0;
    int endY = 0;
    int arrowStartX = 0;
    int arrowStartY = 0;
    int arrowEndX = 0;
    int arrowEndY = 0;

    /**
     * Created in create(); every device read and write goes through it and reports back through a
     * CameraCallback.
     */
    private FosSDKMethodImpl _fosSDKMethod;

    /**
     * Size of the device coordinate range on each axis. Dividing it by the view size gives device
     * units per pixel, and dividing the view size by it gives pixels per unit. It is a double, so
     * neither division truncates.
     */
    private final double AMBA_BASE_NUM = 10000.0;
    /**
     * Direction code as last loaded (0 when nothing matched, otherwise 1, 2 or 3 as passed to
     * crossLineView.setDrawAL). onBackPressedCompat compares the view against it.
     */
    private int mDrawAL;

    @BindView(R.id.iv_crossing_forward) ImageView iv_crossing_forward;
    @BindView(R.id.iv_crossing_reverse) ImageView iv_crossing_reverse;
    @BindView(R.id.iv_crossing_two_way) ImageView iv_crossing_two_way;

    @BindView(R.id.tv_crossing_forward) TextView tv_crossing_forward;
    @BindView(R.id.tv_crossing_reverse) TextView tv_crossing_reverse;
    @BindView(R.id.tv_crossing_two_way) TextView tv_crossing_two_way;

    @BindView(R.id.ll_crossing_forward) LinearLayout ll_crossing_forward;
    @BindView(R.id.ll_crossing_reverse) LinearLayout ll_crossing_reverse;
    @BindView(R.id.ll_crossing_two_way) LinearLayout ll_crossing_two_way;

    /**
     * Pixel endpoints as last loaded, serving as the baseline for the unsaved-change check. The
     * view is given new Point copies, so these objects never hold the view's points. Both stay at
     * (0, 0) until a load finishes.
     */
    Point mPoint1 = new Point();
    Point mPoint2 = new Point();

    /**
     * Binds views first, then reads the camera, and only then calls initControl. This order
     * matters because getScreenshotPic builds its file path from currCam and writes into a bound
     * view.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_cross_line_detection_new);
        ButterKnife.bind(this);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        initControl();
    }

    @Override
    public void destroy() {

    }

    /**
     * Sets the title, shows the background and maps RadioGroup choices to drawing codes:
     * above_both to 3, crossing_from_a_to_b to 2, crossing_from_b_to_a to 1. This listener changes
     * only the drawing, not reserve, so the direction sent on save comes from the last tile tapped
     * or from the loaded config.
     */
    private void initControl() {
        navigateTitle.setText(R.string.set_crossing_line_title);
        getScreenshotPic();
        // The setChecked calls in the load methods also fire this listener. Each load calls
        // setDrawAL again afterwards, so the view ends with the loaded code, not the one set here.
        crossingFrom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.above_both:
                        crossLineView.setDrawAL(3);
                        break;
                    case R.id.crossing_from_a_to_b:
                        crossLineView.setDrawAL(2);
                        break;
                    case R.id.crossing_from_b_to_a:
                        crossLineView.setDrawAL(1);
                        break;
                }
            }
        });
    }

    /**
     * Uses the current camera's snapshot file as the line's background when the file exists and
     * decodes. A missing file or a null decode falls back to the default camera image.
     */
    private void getScreenshotPic() {

        String paht = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam) + ".jpg";
        File file = new File(paht);
        Bitmap bitmap = null;
        if (file.exists()) {
            bitmap = BitmapUtils.decodeFile(paht, 1);
        }
        if (bitmap != null) {
            crossLineView.setImageBitmap(bitmap);
        } else {
            Bitmap bitmap1 = BitmapUtils.decodeResource(this, R.drawable.camera_video_default_bg);
            crossLineView.setImageBitmap(bitmap1);
        }
    }

    /**
     * Runs the config read 500 ms after each resume, on the main handler. The read scales by
     * crossLineView's size, which Android reports as 0 before the view is laid out, and a zero
     * size would put both points at (0, 0).
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCrossLineDetectConfigNew();
            }
        },500);

    }

    /**
     * Each direction tile sets both the drawing code and reserve, the value sent to the device,
     * and highlights only itself. Forward is code 2 with reserve 0, reverse is 1 with 1, and
     * two-way is 3 with 2. The JSON load applies the same pairing in the other direction.
     */
    @OnClick({R.id.btn_navigate_left, R.id.save_area, R.id.ll_crossing_forward, R.id.ll_crossing_reverse, R.id.ll_crossing_two_way})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.save_area:
                save();
                break;
            case R.id.ll_crossing_forward:
                crossLineView.setDrawAL(2);
                reserve = 0;
                setCrossingForwardSelected();
                break;

            case R.id.ll_crossing_reverse:
                crossLineView.setDrawAL(1);
                reserve = 1;
                setCrossingReverseSelected();
                break;

            case R.id.ll_crossing_two_way:
                reserve = 2;
                crossLineView.setDrawAL(3);
                setCrossingTwoWaySelected();
                break;
            default:
                break;
        }
    }

    /**
     * Leaves at once only when the view's code and both endpoints equal the loaded baseline. Any
     * difference, even a single pixel, opens the save-or-exit dialog. Before a load has finished,
     * the baseline is code 0 with both points at (0, 0).
     */
    @Override
    public void onBackPressedCompat() {
        Point mPoint11 = crossLineView.getPoint1();
        Point mPoint22 = crossLineView.getPoint2();
        if (crossLineView.getDrawAL() == mDrawAL && mPoint1.x == mPoint11.x && mPoint1.y == mPoint11.y && mPoint2.x == mPoint22.x && mPoint2.y == mPoint22.y) {
            super.onBackPressedCompat();
        }
        else {
            showEditSaveDialog();
        }
    }

    /**
     * Converts the view's pixel points to device units and derives the arrow end from the line's
     * slope and the drawing code, then sends the config.
     */
    private void save() {
        Point pa = crossLineView.getPoint1();
        Point pb = crossLineView.getPoint2();
        Point pc = crossLineView.getPoint3();

        int drawAL = crossLineView.getDrawAL();
        // Code 0 means no direction is set, so the save is refused with a message and nothing is
        // sent.
        if (drawAL == 0) {
            if (popwindow != null) popwindow.showMessage(ly_include, R.string.failed_get_device_info);
            return;
        }

        int disW = crossLineView.getWidth();
        int disH = crossLineView.getHeight();

        // Example: a view 1000 px wide gives 10.0 units per pixel, so a point at x 250 becomes
        // 2500. The int casts below truncate toward zero.
        double xPectWH = AMBA_BASE_NUM / disW;
        double yPectWH = AMBA_BASE_NUM / disH;

        int xA = 0;
        int yA = 0;
        int xB = 0;
        int yB = 0;
        int xC = 0;
        int yC = 0;

        xA = (int) (pa.x * xPectWH);
        yA = (int) (pa.y * yPectWH);
        xB = (int) (pb.x * xPectWH);
        yB = (int) (pb.y * yPectWH);
        xC = (int) (pc.x * xPectWH);
        yC = (int) (pc.y * yPectWH);

        // Point 1 becomes the start and point 2 the end. Point 3 from the view becomes the arrow
        // start, changed only by scaling.
        startX = xA;
        startY = yA;
        endX = xB;
        endY = yB;

        arrowStartX = xC;
        arrowStartY = yC;

        // The arrow end is placed at a corner of the box spanned by A and B, chosen by slope and
        // code. Example: A (2000, 6000) and B (8000, 3000) rise to the right; code 1 gives (2000,
        // 3000) and code 2 gives (8000, 6000). Code 3, or A equal to B, matches no branch, so
        // arrowEndX and arrowEndY keep their earlier values.
        if (((startX < endX) && (startY > endY)) || ((startX > endX) && (startY < endY))) {     // 斜
            if (drawAL == 1) {
                arrowEndX = xA;
                arrowEndY = yB;
            } else if (drawAL == 2) {
                arrowEndX = xB;
                arrowEndY = yA;
            }
        } else if (((startX < endX) && (startY < endY)) || ((startX > endX) && (startY > endY))) {  // \
            if (drawAL == 1) {

                arrowEndX = xB;
                arrowEndY = yA;
            } else if (drawAL == 2) {
                arrowEndX = xA;
                arrowEndY = yB;
            }
        } else if ((startX == endX) && (startY < endY)) { // |

            if (drawAL == 1) {
                arrowEndX = xB + 1;
                arrowEndY = yC;


            } else if (drawAL == 2) {
                arrowEndX = xA - 1;
                arrowEndY = yC;


            }

        } else if ((startX == endX) && (startY > endY)) {   // |

            if (drawAL == 1) {
                arrowEndX = xB - 1;
                arrowEndY = yC;

            } else if (drawAL == 2) {
                arrowEndX = xA + 1;
                arrowEndY = yC;

            }
        } else if ((startY == endY) && (startX < endX)) { // -
            if (drawAL == 1) {
                arrowEndX = xC;
                arrowEndY = yA - 1;


            } else if (drawAL == 2) {
                arrowEndX = xC;
                arrowEndY = yB + 1;

            }

        } else if ((startY == endY) && (startX > endX)) { // -
            if (drawAL == 1) {
                arrowEndX = xC;
                arrowEndY = yA + 1;
            } else if (drawAL == 2) {
                arrowEndX = xC;
                arrowEndY = yB - 1;

            }
        }
        // Only the endpoints and reserve reach the device through this call. The arrow values
        // computed above remain in the fields, which setCrossLineDetectConfig(Camera) includes in
        // its command.
        setCrossLineDetectConfigNew();
    }


    /**
     * Highlights the forward tile's layout, icon and label and clears the other two tiles. The
     * reverse and two-way methods below follow the same pattern, so exactly one tile is selected
     * after any of them.
     */
    private void setCrossingForwardSelected() {
        ll_crossing_forward.setSelected(true);
        ll_crossing_reverse.setSelected(false);
        ll_crossing_two_way.setSelected(false);
        iv_crossing_forward.setSelected(true);
        iv_crossing_reverse.setSelected(false);
        iv_crossing_two_way.setSelected(false);
        tv_crossing_forward.setSelected(true);
        tv_crossing_reverse.setSelected(false);
        tv_crossing_two_way.setSelected(false);
    }

    /**
     * Same pattern as above, selecting only the reverse tile.
     */
    private void setCrossingReverseSelected() {
        ll_crossing_reverse.setSelected(true);
        ll_crossing_forward.setSelected(false);
        ll_crossing_two_way.setSelected(false);
        iv_crossing_reverse.setSelected(true);
        iv_crossing_forward.setSelected(false);
        iv_crossing_two_way.setSelected(false);
        tv_crossing_reverse.setSelected(true);
        tv_crossing_forward.setSelected(false);
        tv_crossing_two_way.setSelected(false);
    }

    /**
     * Same pattern as above, selecting only the two-way tile.
     */
    private void setCrossingTwoWaySelected() {
        ll_crossing_two_way.setSelected(true);
        ll_crossing_forward.setSelected(false);
        ll_crossing_reverse.setSelected(false);
        iv_crossing_two_way.setSelected(true);
        iv_crossing_forward.setSelected(false);
        iv_crossing_reverse.setSelected(false);
        tv_crossing_two_way.setSelected(true);
        tv_crossing_forward.setSelected(false);
        tv_crossing_reverse.setSelected(false);
    }

    /**
     * 保存提示
     */
    private void showEditSaveDialog() {
        // Reuses the shared confirm layout, relabelling its two buttons as save and exit. If the
        // dialog is cancelled instead of answered, the screen stays open with its edits.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);

        tv_delete_title.setText(getString(R.string.the_edit_save_tip));
        TextView deleteOK = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView deleteCopy = (TextView) dialog.findViewById(R.id.delete_cancel);// delete_cancel
        deleteOK.setText(R.string.s_save);
        deleteCopy.setText(getString(R.string.exit));
        deleteOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sends the line as the user left it, read from the view as the save button does.
                save();
            }
        });

        deleteCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Exit discards the edits; nothing is sent to the device.
                finish();
            }
        });
    }

    /**
     * Loads a fixed default cross line config and shows it on the view.
     */
    public void getCrossLineDetectConfig() {
        isEnable = 0;
        linkage = 140;
        snapInterval = 2;
        sensitivity = 0;
        triggerInterval = 0;
        reserve = 0;
        startX = 1000;
        startY = 2600;
        endX = 6390;
        endY = 1600;
        arrowStartX = 320;
        arrowStartY = 200;
        arrowEndX = 320;
        arrowEndY = 30;

        // Example: a 1080 x 600 view gives factors 0.108 and 0.06, which put the start at (108,
        // 156) and the end at (690, 96) pixels.
        double xPectWH;
        double yPectWH;
        xPectWH = crossLineView.getWidth() / AMBA_BASE_NUM;
        yPectWH = crossLineView.getHeight() / AMBA_BASE_NUM;
        Logger2.debug("", "crossLineView.getWidth：" + crossLineView.getWidth() + "  crossLineView.getHeight：" + crossLineView.getHeight());

        mPoint1.x = (int) (startX * xPectWH);
        mPoint1.y = (int) (startY * yPectWH);

        mPoint2.x = (int) (endX * xPectWH);
        mPoint2.y = (int) (endY * yPectWH);

        Point point1 = new Point(mPoint1.x, mPoint1.y);
        Point point2 = new Point(mPoint2.x, mPoint2.y);
        crossLineView.setPoint1(point1);
        crossLineView.setPoint2(point2);

        // 0 when the arrow matches no known direction
        mDrawAL = 0;
        // Reverses save()'s arrow rules: each branch recognises the arrow end save() would write
        // for code 1 or 2 on a line of this shape. With these defaults the line rises to the
        // right, and the arrow end (320, 30) is neither (1000, 1600) nor (6390, 2600), so mDrawAL
        // stays 0.
        if (((startX < endX) && (startY > endY)) || ((startX > endX) && (startY < endY))) {     // 斜
            if (arrowEndX == startX && arrowEndY == endY) {
                mDrawAL = 1;
            } else if (arrowEndX == endX && arrowEndY == startY) {
                mDrawAL = 2;
            }
        } else if (((startX < endX) && (startY < endY)) || ((startX > endX) && (startY > endY))) {  // \
            if (arrowEndX == endX && arrowEndY == startY) {
                mDrawAL = 1;
            } else if (arrowEndX == startX && arrowEndY == endY) {
                mDrawAL = 2;
            }
        } else if ((startX == endX) && (startY < endY)) { // |
            if (arrowEndX == endX + 1 && arrowEndY == arrowStartY) {
                mDrawAL = 1;
            } else if (arrowEndX == startX - 1 && arrowEndY == arrowStartY) {
                mDrawAL = 2;
            }
        } else if ((startX == endX) && (startY > endY)) {   // |
            if (arrowEndX == endX - 1 && arrowEndY == arrowStartY) {
                mDrawAL = 1;
            } else if (arrowEndX == startX + 1 && arrowEndY == arrowStartY) {
                mDrawAL = 2;
            }
        } else if ((startY == endY) && (startX < endX)) { // -
            if (arrowEndX == arrowStartX && arrowEndY == startY - 1) {
                mDrawAL = 1;
            } else if (arrowEndX == arrowStartX && arrowEndY == endY + 1) {
                mDrawAL = 2;
            }
        } else if ((startY == endY) && (startX > endX)) { // -
            if (arrowEndX == arrowStartX && arrowEndY == startY + 1) {
                mDrawAL = 1;
            } else if (arrowEndX == arrowStartX && arrowEndY == endY - 1) {
                mDrawAL = 2;
            }
        }

        // Only codes 1 and 2 tick a radio button. Code 0 leaves the group as it was, and
        // setDrawAL(0) then makes save() refuse.
        if (mDrawAL == 1) {
            crossingFromAToB.setChecked(true);

        } else if (mDrawAL == 2) {
            crossingFromBToA.setChecked(true);}

        crossLineView.setDrawAL(mDrawAL);
    }

    /**
     * set the current camera's cross line detect config
     *
     * @param camera Camera
     */
    public void setCrossLineDetectConfig(final Camera camera) {
        if (camera == null) {
            return;
        }
        showProgress();
        // Every field goes into one query string. triggerInterval is sent as 5 plus the stored
        // value, so a stored 0 goes out as 5.
        String cmd = "cmd=setCrossLineDetectConfig&isEnable=" + isEnable + "&linkage=" +
                linkage + "&snapInterval=" + snapInterval + "&sensitivity=" + sensitivity +
                "&triggerInterval=" + (5 + triggerInterval) + "&reserve=" + reserve + "&startX=" + startX + "&startY=" + startY + "&endX=" + endX +
                "&endY=" + endY + "&arrowStartX=" + arrowStartX + "&arrowStartY=" + arrowStartY + "&arrowEndX=" + arrowEndX + "&arrowEndY=" + arrowEndY;
        // Success closes the screen. Failure and error both leave it open with the same message.
        _fosSDKMethod.doCgi(camera, cmd, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress("");
                String str = o.toString();
                finish();
                Logger2.info("", "setCrossLineDetectConfig" + str);
            }

            @Override
            public void onError(Object o, int statusCode) {
                hideProgress("");
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
            }
        });
    }

    /**
     * Sends start/end points and reserve as the direction. A successful reply closes the screen;
     * a failed one hides the progress and says so.
     */
    public void setCrossLineDetectConfigNew() {
        if (currCam == null) {
            return;
        }

        // Only x0, y0, x1, y1 and direction are set, and the direction is reserve, not the view's
        // drawing code.
        CrossLineDetectConfig crossLineDetectConfig = new CrossLineDetectConfig();
        crossLineDetectConfig.setX0(startX);
        crossLineDetectConfig.setY0(startY);
        crossLineDetectConfig.setX1(endX);
        crossLineDetectConfig.setY1(endY);
        crossLineDetectConfig.setDirection(reserve);

        showProgress();
        Logger2.debug("", "setCrossLineDetectConfigNew crossLineDetectConfig: " + new Gson().toJson(crossLineDetectConfig));
        // The device is addressed by the camera's handler number rather than by the Camera object
        // that doCgi takes.
        _fosSDKMethod.setCrossLineDetectConfig(currCam.getHandlerNO(), crossLineDetectConfig, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null) popwindow.showMessage(ly_include, R.string.set_fail);
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress("");
                finish();
            }

            @Override
            public void onError(Object o, int statusCode) {
                onFailure();
            }
        });
    }

    /**
     * Reads the config and shows it. Endpoints are scaled to pixels, stored as the unsaved-change
     * baseline and copied into the view, and reserve picks the direction tile and the drawing
     * code.
     */
    public void getCrossLineDetectConfigNew() {
        if (currCam == null) {
            return;
        }

        _fosSDKMethod.getCrossLineDetectConfig(currCam.getHandlerNO(), new CameraCallback() {

            // Failures and errors are ignored. No progress was shown here, so there is nothing to
            // hide, and the screen keeps its current state.
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object o) {
                try {
                    JSONObject object = (JSONObject) o;
                    Logger2.debug("", "getCrossLineDetectConfigNew:" + object.toString());
                    // A key updates its field only when present and not null; absent keys keep the
                    // previous value, even one left by an earlier resume or save.
                    if(!object.isNull("x0")){
                        startX = object.getInt("x0");

                    }
                    if(!object.isNull("y0")){
                        startY = object.getInt("y0");

                    }
                    if(!object.isNull("x1")){
                        endX = object.getInt("x1");

                    }
                    if(!object.isNull("y1")){
                        endY  = object.getInt("y1");

                    }
                    if(!object.isNull("direction")){
                        reserve = object.getInt("direction");

                    }

                    // Device units to pixels. Example: a 1080 px wide view gives 0.108, so x0 5000
                    // lands at pixel 540.
                    double xPectWH;
                    double yPectWH;
                    xPectWH = crossLineView.getWidth() / AMBA_BASE_NUM;
                    yPectWH = crossLineView.getHeight() / AMBA_BASE_NUM;
                    Logger2.debug("", "crossLineView.getWidth：" + crossLineView.getWidth() + "  crossLineView.getHeight：" + crossLineView.getHeight() + " " +
                            "reserve:" + reserve);

                    mPoint1.x = (int) (startX * xPectWH);
                    mPoint1.y = (int) (startY * yPectWH);

                    mPoint2.x = (int) (endX * xPectWH);
                    mPoint2.y = (int) (endY * yPectWH);

                    Point point1 = new Point(mPoint1.x, mPoint1.y);
                    Point point2 = new Point(mPoint2.x, mPoint2.y);
                    crossLineView.setPoint1(point1);
                    crossLineView.setPoint2(point2);

                    // 0 when the arrow matches no known direction
                    mDrawAL = 0;
                    // The arrow fields are not in this reply, so this match uses whatever values
                    // they currently hold. The reserve mapping below replaces the result whenever
                    // reserve is 0, 1 or 2.
                    if (((startX < endX) && (startY > endY)) || ((startX > endX) && (startY < endY))) {     // 斜
                        if (arrowEndX == startX && arrowEndY == endY) {
                            mDrawAL = 1;
                        } else if (arrowEndX == endX && arrowEndY == startY) {
                            mDrawAL = 2;
                        }
                    } else if (((startX < endX) && (startY < endY)) || ((startX > endX) && (startY > endY))) {  // \
                        if (arrowEndX == endX && arrowEndY == startY) {
                            mDrawAL = 1;
                        } else if (arrowEndX == startX && arrowEndY == endY) {
                            mDrawAL = 2;
                        }
                    } else if ((startX == endX) && (startY < endY)) { // |

                        if (arrowEndX == endX + 1 && arrowEndY == arrowStartY) {

                            mDrawAL = 1;
                        } else if (arrowEndX == startX - 1 && arrowEndY == arrowStartY) {
                            mDrawAL = 2;

                        }

                    } else if ((startX == endX) && (startY > endY)) {   // |

                        if (arrowEndX == endX - 1 && arrowEndY == arrowStartY) {

                            mDrawAL = 1;
                        } else if (arrowEndX == startX + 1 && arrowEndY == arrowStartY) {
                            mDrawAL = 2;

                        }
                    } else if ((startY == endY) && (startX < endX)) { // -
                        if (arrowEndX == arrowStartX && arrowEndY == startY - 1) {
                            mDrawAL = 1;
                        } else if (arrowEndX == arrowStartX && arrowEndY == endY + 1) {
                            mDrawAL = 2;
                        }

                    } else if ((startY == endY) && (startX > endX)) { // -
                        if (arrowEndX == arrowStartX && arrowEndY == startY + 1) {
                            mDrawAL = 1;
                        } else if (arrowEndX == arrowStartX && arrowEndY == endY - 1) {
                            mDrawAL = 2;
                        }
                    }

                    if (mDrawAL == 1) {
                        crossingFromAToB.setChecked(true);

                    } else if (mDrawAL == 2) {
                        crossingFromBToA.setChecked(true);}
                    // Reserve values 0, 1 and 2 map to drawing codes 2, 1 and 3, the pairing
                    // onViewClicked uses. Any other reserve keeps the arrow-derived code and
                    // selects no tile.
                    if (reserve == 0) {
                        mDrawAL = 2;
                        setCrossingForwardSelected();

                    } else if (reserve == 1) {
                        mDrawAL = 1;
                        setCrossingReverseSelected();

                    } else if (reserve == 2) {
                        mDrawAL = 3;
                        setCrossingTwoWaySelected();

                    }
                    Logger2.debug("", "crossLineView.getWidth：" + crossLineView.getWidth() + "  crossLineView.getHeight：" + crossLineView.getHeight() + " " +
                            "reserve:" + reserve);
                    // This final mDrawAL is the baseline that onBackPressedCompat checks against.
                    crossLineView.setDrawAL(mDrawAL);
                }catch (Exception e){
                    // A reply that is not a JSONObject, or a value getInt cannot read, ends the
                    // update part way. Fields set before that point keep their new values, and the
                    // view is not updated.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Object o, int statusCode) {

            }
        });
    }

    /**
     * get the current camera's cross line detect config
     *
     * @param camera Camera
     */
    public void getCrossLineDetectConfig(final Camera camera) {
        if (camera == null) {
            return;
        }
        // Unlike the JSON read, this one shows a progress indicator, and each callback path hides
        // it.
        showProgress();
        _fosSDKMethod.doCgi(camera, "cmd=getCrossLineDetectConfig", new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
            }

            @Override
            public void onSuccess(Object o) {
                String result = o.toString();
                hideProgress("");
                Logger2.info("", "getCrossLineDetectConfig" + result);
                try {

                    // Each tag is read by text search: the value is the text between the first
                    // opening tag and the first closing tag. Example: "<startX>2500</startX>"
                    // gives 2500. A missing tag keeps the field's value, while a non-numeric value
                    // throws and skips every later tag and the view update.
                    if (result.contains("<isEnable>") && result.contains("</isEnable>")) {
                        isEnable = Integer.parseInt(result.substring(result.indexOf("<isEnable>") + "<isEnable>".length(), result.indexOf("</isEnable>")));
                    }
                    if (result.contains("<linkage>") && result.contains("</linkage>")) {
                        linkage = Integer.parseInt(result.substring(result.indexOf("<linkage>") + "<linkage>".length(), result.indexOf("</linkage>")));
                    }
                    if (result.contains("<snapInterval>") && result.contains("</snapInterval>")) {
                        snapInterval = Integer.parseInt(result.substring(result.indexOf("<snapInterval>") + "<snapInterval>".length(), result.indexOf("</snapInterval>")));
                    }
                    if (result.contains("<sensitivity>") && result.contains("</sensitivity>")) {
                        sensitivity = Integer.parseInt(result.substring(result.indexOf("<sensitivity>") + "<sensitivity>".length(), result.indexOf("</sensitivity>")));
                    }
                    if (result.contains("<triggerInterval>") && result.contains("</triggerInterval>")) {
                        triggerInterval = Integer.parseInt(result.substring(result.indexOf("<triggerInterval>") + "<triggerInterval>".length(), result.indexOf("</triggerInterval>")));
                    }
                    if (result.contains("<reserve>") && result.contains("</reserve>")) {
                        reserve = Integer.parseInt(result.substring(result.indexOf("<reserve>") + "<reserve>".length(), result.indexOf("</reserve>")));
                    }
                    if (result.contains("<startX>") && result.contains("</startX>")) {
                        startX = Integer.parseInt(result.substring(result.indexOf("<startX>") + "<startX>".length(), result.indexOf("</startX>")));
                    }
                    if (result.contains("<startY>") && result.contains("</startY>")) {
                        startY = Integer.parseInt(result.substring(result.indexOf("<startY>") + "<startY>".length(), result.indexOf("</startY>")));
                    }
                    if (result.contains("<endX>") && result.contains("</endX>")) {
                        endX = Integer.parseInt(result.substring(result.indexOf("<endX>") + "<endX>".length(), result.indexOf("</endX>")));
                    }
                    if (result.contains("<endY>") && result.contains("</endY>")) {
                        endY = Integer.parseInt(result.substring(result.indexOf("<endY>") + "<endY>".length(), result.indexOf("</endY>")));
                    }
                    if (result.contains("<arrowStartX>") && result.contains("</arrowStartX>")) {
                        arrowStartX = Integer.parseInt(result.substring(result.indexOf("<arrowStartX>") + "<arrowStartX>".length(), result.indexOf("</arrowStartX>")));
                    }
                    if (result.contains("<arrowStartY>") && result.contains("</arrowStartY>")) {
                        arrowStartY = Integer.parseInt(result.substring(result.indexOf("<arrowStartY>") + "<arrowStartY>".length(), result.indexOf("</arrowStartY>")));
                    }
                    if (result.contains("<arrowEndX>") && result.contains("</arrowEndX>")) {
                        arrowEndX = Integer.parseInt(result.substring(result.indexOf("<arrowEndX>") + "<arrowEndX>".length(), result.indexOf("</arrowEndX>")));
                    }
                    if (result.contains("<arrowEndY>") && result.contains("</arrowEndY>")) {
                        arrowEndY = Integer.parseInt(result.substring(result.indexOf("<arrowEndY>") + "<arrowEndY>".length(), result.indexOf("</arrowEndY>")));
                    }

                    // Same scaling and arrow matching as getCrossLineDetectConfig(), but here the
                    // arrow fields come from the reply. reserve is read but does not choose the
                    // drawing code on this path.
                    double xPectWH;
                    double yPectWH;
                    xPectWH = crossLineView.getWidth() / AMBA_BASE_NUM;
                    yPectWH = crossLineView.getHeight() / AMBA_BASE_NUM;

                    mPoint1.x = (int) (startX * xPectWH);
                    mPoint1.y = (int) (startY * yPectWH);

                    mPoint2.x = (int) (endX * xPectWH);
                    mPoint2.y = (int) (endY * yPectWH);

                    Point point1 = new Point(mPoint1.x, mPoint1.y);
                    Point point2 = new Point(mPoint2.x, mPoint2.y);
                    crossLineView.setPoint1(point1);
                    crossLineView.setPoint2(point2);

                    // 0 when the arrow matches no known direction
                    mDrawAL = 0;
                    if (((startX < endX) && (startY > endY)) || ((startX > endX) && (startY < endY))) {     // 斜
                        if (arrowEndX == startX && arrowEndY == endY) {
                            mDrawAL = 1;
                        } else if (arrowEndX == endX && arrowEndY == startY) {
                            mDrawAL = 2;
                        }
                    } else if (((startX < endX) && (startY < endY)) || ((startX > endX) && (startY > endY))) {  // \
                        if (arrowEndX == endX && arrowEndY == startY) {
                            mDrawAL = 1;
                        } else if (arrowEndX == startX && arrowEndY == endY) {
                            mDrawAL = 2;
                        }
                    } else if ((startX == endX) && (startY < endY)) { // |

                        if (arrowEndX == endX + 1 && arrowEndY == arrowStartY) {

                            mDrawAL = 1;
                        } else if (arrowEndX == startX - 1 && arrowEndY == arrowStartY) {
                            mDrawAL = 2;

                        }

                    } else if ((startX == endX) && (startY > endY)) {   // |

                        if (arrowEndX == endX - 1 && arrowEndY == arrowStartY) {

                            mDrawAL = 1;
                        } else if (arrowEndX == startX + 1 && arrowEndY == arrowStartY) {
                            mDrawAL = 2;

                        }
                    } else if ((startY == endY) && (startX < endX)) { // -
                        if (arrowEndX == arrowStartX && arrowEndY == startY - 1) {
                            mDrawAL = 1;
                        } else if (arrowEndX == arrowStartX && arrowEndY == endY + 1) {
                            mDrawAL = 2;
                        }

                    } else if ((startY == endY) && (startX > endX)) { // -
                        if (arrowEndX == arrowStartX && arrowEndY == startY + 1) {
                            mDrawAL = 1;
                        } else if (arrowEndX == arrowStartX && arrowEndY == endY - 1) {
                            mDrawAL = 2;
                        }
                    }

                    if (mDrawAL == 1) {
                        crossingFromAToB.setChecked(true);

                    } else if (mDrawAL == 2) {
                        crossingFromBToA.setChecked(true);}

                    crossLineView.setDrawAL(mDrawAL);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object o, int statusCode) {
                // Error and failure both hide the progress and show the same message. The fields
                // and the view keep their earlier values.
                hideProgress("");
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
            }
        });
    }

}
