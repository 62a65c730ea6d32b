/*
 * Lets the user pick the doorbell chime type (mechanical, electronic or none) for the current
 * camera, preselects what the device reports, and writes the choice back before moving to the next
 * setup screen. On create it reads the cached current camera, fills the three-row list and asks
 * the device for its bell type and tone. Each device call logs in first, then uses either an SDK
 * call or a CGI command, depending on CommonUtils.isSdkCamera. Tapping add_now turns the selected
 * row into a device type code and hands off to SetBellTypeCallback, whose nested callbacks end in
 * NextStep. That is why currCam, _fosSDKMethod, adapter and BellTone are package-visible.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import adapters.CommentAdapter;
import com.ivyiot.IvySmart.R;

import log.Logger2;
import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddRingBellTypeActivity extends BaseActivity_Add {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.listview)
    ListView listview;
    CommentAdapter adapter;
    /**
     * Chime tone last read from the device. It stays 0 until a read succeeds, and every set
     * request sends it back unchanged so that changing the type keeps the tone.
     */
    int BellTone;
    FosSDKMethodImpl _fosSDKMethod;
    Camera currCam;
    /**
     * Row order fixes the list positions: 0 mechanical, 1 electronic, 2 none. The read mapping
     * below relies on these positions, and the name checks in onViewClicked and NextStep rely on
     * these names.
     */
    private ArrayList<CommentInfo> list = new ArrayList<>();

    @Override
    public void create() {
        // Read before any device call. When it is null, the bell type read is skipped, and
        // setBellKeyBellType goes straight to NextStep without touching the device.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        setContentView(R.layout.activity_add_ring_bell_type);
        // Binding must come before initControl, which uses listview and navigateTitle.
        ButterKnife.bind(this);
        initControl();
        // Runs after initControl so the adapter already exists when the device reply selects a
        // row.
        getBellKeyBellType();
    }

    private void initControl() {
        CommentInfo comment = new CommentInfo();
        comment.setName(getString(R.string.mechanical_ring_bell));
        list.add(comment);
        comment = new CommentInfo();
        comment.setName(getString(R.string.electronical_ring_bell));
        list.add(comment);
        comment = new CommentInfo();
        comment.setName(getString(R.string.none));
        list.add(comment);
        adapter = new CommentAdapter(this, list);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Only records the highlighted row; nothing is sent to the device until add_now is
                // tapped.
                adapter.setSelectedPosition(arg2);
            }
        });
        listview.setAdapter(adapter);
        navigateTitle.setText(R.string.activity_add_ring_bell_tip1_select_chime);
    }

    /**
     * Login comes first, and only its success triggers the bell type read. Every failure or error
     * path, in both the login and the inner request, hides the progress indicator so the screen is
     * not left blocked.
     */
    public void getBellKeyBellType() {
        if (currCam == null)
            return;
        showProgress();
        _fosSDKMethod.loginCamera(currCam, new CameraCallback() {

            @Override
            public void onFailure() {
                hideProgress("");
                Logger2.debug("", "connCamera onFosSDKReturnFail");
            }

            @Override
            public void onSuccess(Object data) {
                // SDK cameras are queried by handle number and answer with a JSONObject. Other
                // cameras get a CGI command whose reply is parsed below as tagged text.
                if (CommonUtils.isSdkCamera(currCam)) {
                    _fosSDKMethod.getBellKeyBellType(currCam.getHandlerNO(), new CameraCallback() {

                        @Override
                        public void onFailure() {
                            hideProgress("");
                        }

                        @Override
                        public void onSuccess(Object data) {
                            hideProgress("");
                            if (adapter == null)
                                return;

                            JSONObject resultJb = (JSONObject) data;
                            try {
                                // Device bell type -> list position: 0 electronic, 1 mechanical, 2/3 none
                                if (!resultJb.isNull("bellType")) {
                                    int returnStr = resultJb.getInt("bellType");
                                    if (returnStr == 0)
                                        adapter.setSelectedPosition(1);
                                    else if (returnStr == 1)
                                        adapter.setSelectedPosition(0);
                                    else if (returnStr == 2)
                                        adapter.setSelectedPosition(2);
                                    else if (returnStr == 3)
                                        adapter.setSelectedPosition(2);
                                }
                                // A missing bellType or bellTone key leaves the selection or the
                                // stored tone as they were. A value that cannot be read as an int
                                // throws into the catch.
                                if (!resultJb.isNull("bellTone")) {
                                    BellTone = resultJb.getInt("bellTone");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Object data, int error) {
                            hideProgress("");
                        }
                    });
                } else {
                    String cmd = "cmd=getBellKeyBellType";
                    _fosSDKMethod.doCgi(currCam, cmd, new CameraCallback() {

                        @Override
                        public void onFailure() {
                            hideProgress("");
                        }

                        @Override
                        public void onSuccess(Object data) {
                            hideProgress("");
                            if (adapter == null)
                                return;

                            // Only the first occurrence of each tag in the reply text is used; the
                            // surrounding markup is ignored.
                            String returnStr = data.toString();
                            Logger2.debug("", "getBellKeyBellType" + returnStr);
                            try {
                                // Each tag is read only when both its opening and closing tags are
                                // present, and the value is the text between them. For example, a
                                // reply holding <BellType>1</BellType> starts at indexOf plus 10
                                // (the length of the opening tag), parses 1 and selects row 0.
                                if (returnStr.contains("<BellTone>")
                                        && returnStr.contains("</BellTone>")) {
                                    // Non-numeric text between the tags makes parseInt throw
                                    // NumberFormatException, which is caught below. Because both
                                    // tags share one try, a bad BellTone also skips the BellType
                                    // parse.
                                    BellTone = Integer
                                            .parseInt(returnStr
                                                    .substring(
                                                            returnStr.indexOf("<BellTone>") + "<BellTone>"
                                                                    .length(),
                                                            returnStr.indexOf("</BellTone>")));
                                }
                                if (returnStr.contains("<BellType>")
                                        && returnStr.contains("</BellType>")) {
                                    int type = Integer
                                            .parseInt(returnStr
                                                    .substring(
                                                            returnStr.indexOf("<BellType>") + "<BellType>"
                                                                    .length(),
                                                            returnStr.indexOf("</BellType>")));
                                    // Same device-code-to-row mapping as the JSON branch.
                                    if (type == 0)
                                        adapter.setSelectedPosition(1);
                                    else if (type == 1)
                                        adapter.setSelectedPosition(0);
                                    else if (type == 2)
                                        adapter.setSelectedPosition(2);
                                    else if (type == 3)
                                        adapter.setSelectedPosition(2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Object data, int error) {
                            hideProgress("");

                        }
                    });
                }

            }

            @Override
            public void onError(Object data, int error) {
                hideProgress("");
                Logger2.debug("", "connCamera onFosSDKLoginError");
            }
        });
    }

    @OnClick({R.id.btn_navigate_left, R.id.add_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                this.finish();
                break;
            case R.id.add_now:
                // The row is recognised by its display text rather than its index, then turned
                // into the device code that the read mapping inverts: mechanical 1, electronic 0,
                // zendevo_ring_bell 2, none 3. A name matching none of these does nothing.
                int position = adapter.getSelectedPosition();
                CommentInfo co = list.get(position);
                if (co.getName().equals(getString(R.string.mechanical_ring_bell))) {
                    setBellKeyBellType(1, position);
                } else if (co.getName().equals(getString(R.string.electronical_ring_bell))) {
                    setBellKeyBellType(0, position);
                } else if (co.getName().equals(getString(R.string.zendevo_ring_bell))) {
                    setBellKeyBellType(2, position);
                } else if (co.getName().equals(getString(R.string.none))) {
                    setBellKeyBellType(3, position);
                }


                break;
        }
    }

    /**
     * With no current camera the device write is skipped and the flow goes straight to NextStep.
     * Otherwise login runs and SetBellTypeCallback carries type and position through to the write.
     */
    public void setBellKeyBellType(int type, int position) {
        if (currCam == null) {
            NextStep(position);
            return;
        }
        showProgress();
        _fosSDKMethod.loginCamera(currCam, new SetBellTypeCallback(this, type, position));
    }

    /**
     * Chooses the next screen from the chosen row's name. zendevo_ring_bell opens
     * AddRingBellTip2Activity, and electronic or mechanical opens InstallRingbellVideoActivity.
     * Anything else, such as none, closes the add flow through CommonUtils.finishAddActivities and
     * opens MainActivity.
     */
    final void NextStep(int position) {
        CommentInfo co = list.get(position);
        if (co.getName().equals(getString(R.string.zendevo_ring_bell))) {
            ActivityNavigator.startActivity(this, AddRingBellTip2Activity.class, false);
        } else if (co.getName().equals(getString(R.string.electronical_ring_bell)) ||
                co.getName().equals(getString(R.string.mechanical_ring_bell))) {
            ActivityNavigator.startActivity(this, InstallRingbellVideoActivity.class, false);
        } else {
            CommonUtils.finishAddActivities();
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        }
    }

    @Override
    public void destroy() {

    }
}
