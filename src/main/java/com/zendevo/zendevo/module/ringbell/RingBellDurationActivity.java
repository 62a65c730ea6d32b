/*
 * Lets the user pick a ring duration for the cached ring bell from a fixed list and saves it to
 * the device config on the server. initControl() fills the list and marks the current value. A tap
 * parses the seconds from the row text and calls setAlarmTime(), which closes the screen on
 * success or shows an error and stays open.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.entity.Ringbell;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import adapters.CommentAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import request.DeviceConfigRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class RingBellDurationActivity extends BaseActivity {

    private Ringbell ringbell;

    /**
     * Rows are added only in initControl(), so positions in this list match the adapter's
     * positions.
     */
    private ArrayList<CommentInfo> list = new ArrayList<CommentInfo>();

    @BindView(R.id.listview)
    ListView listview;
    CommentAdapter adapter;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @Override
    public void create() {
        ringbell = (Ringbell) ZendevoApplication.getInstance()
                .getCache("extra_ringbell_entity", false);
        setContentView(R.layout.ringbell_duration_activity);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        // Builds fifteen rows named from i + 2, so i = 1 gives "3s" and i = 15 gives "17s".
        for (int i = 1; i <= 15; i++) {
            CommentInfo model = new CommentInfo();
            model.setName((i + 2) + "s");
            list.add(model);
        }

        adapter = new CommentAdapter(this, list);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //设置铃声时长
                String[] split = list.get(position).getName().split("s");
                // Splitting "12s" on "s" yields ["12"], so split[0] parses to 12; this depends on
                // the row names built above.
                setAlarmTime(Integer.parseInt(split[0]));
            }
        });
        listview.setAdapter(adapter);
        if (ringbell != null) {
            // The stored time is passed as bare text, so 5 becomes "5"; nothing is marked when
            // ringbell is null.
            adapter.setSelectedName(ringbell.getRing_setting_time() + "");
        }
        navigateTitle.setText(R.string.ringtone_duration);
    }

    @OnClick(R.id.btn_navigate_left)
    public void onViewClicked() {
        finish();
    }

    //设置铃声时长
    private void setAlarmTime(final int time) {
        // Without a cached entity there is no ivid or volume to send, so the tap is ignored.
        if (ringbell == null) {
            return;
        }
        showProgress();
        JSONObject json = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // The current volume is sent back unchanged beside the new time, which gives a body
            // such as {"ring_setting":{"volume":…,"time":12}}.
            jsonObject.put("volume", ringbell.getRing_setting_volume());
            jsonObject.put("time", time);
            json.put("ring_setting", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgress("");
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
            return;
        }

        DeviceConfigRequest deviceConfigRequest = new DeviceConfigRequest(ringbell.getIvid(), json.toString());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object bizData) {
                // The local entity is updated only after the server accepts the change, so a
                // failure leaves the old value in place.
                ringbell.setRing_setting_time(time);
                hideProgress("");
                finish();
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String desc) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        }, deviceConfigRequest).build());
    }
}
