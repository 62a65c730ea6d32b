/*
 * Builds the two-cell rows of an IoT device list and keeps the devices in those rows current from
 * the server. An adapter calls buildDeviceItemView for each row, which inflates gateway or
 * ringbell cells whose buttons send arming commands or open detail screens through the application
 * cache. queryDeviceStates polls a batch of devices and compares each reported lastTime with the
 * stored one; only on a change does it start a type-specific status request, whose success redraws
 * the adapter. Photo doorbells are checked against locally stored alarm messages, and when none
 * exist a paged offline-message sync runs, which sets ActivityStack.offlineMessageSynced false at
 * its start and true when it stops.
 */
package app.camera.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.module.iot.IOTRingBellActivity;
import com.zendevo.zendevo.module.ringbell.ZendevoRingBellActivity;
import com.zendevo.zendevo.module.ringbell.RingBellModifyAccountActivity;
import com.zendevo.zendevo.module.setting.GatewayDetailActivity2;
import com.ivyiot.IvySmart.R;

import app.db.CameraPersistence;
import app.util.CommonUtils;
import app.util.DisplayUtils;
import log.Logger2;
import prefs.AppSettings;
import viewutils.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.DefenseControlRequest;
import request.IotDeviceStatusRequest;
import request.GatewayStatusRequest;
import request.GetRingBellPropertiesRequest;
import request.GetOfflineMessageEntity;
import request.SmokeSensorRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

/**
 * Every member is static, so callers use these helpers without creating an instance.
 */
public abstract class IotDeviceViews {

    private static Map deviceMap = new HashMap();

    /**
     * 强制刷新烟感状态
     */
    private static void querySmokeSensorStatus(SmokeSensor device, BaseAdapter listAdapter) {
        // The response body is not read here; on success the listener only asks the adapter to
        // redraw, and a failure is ignored.
        SmokeSensorRequest smokeSensorRequest = new SmokeSensorRequest(device);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                if (listAdapter == null)
                    return;
                listAdapter.notifyDataSetChanged();

            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int status, String errorMsg) {
            }
        }, smokeSensorRequest).build());
    }

    /**
     * Entry point for refreshing a list of devices; devices must hold only IotDevice objects,
     * because every element is cast without a check.
     */
    public static void queryDeviceStates(final ArrayList devices, final BaseAdapter adapter) {
        // A null or empty list returns at once, so no photo doorbell lookup and no status request
        // take place.
        if (devices == null || devices.size() <= 0)
            return;
        StringBuffer stringBuffer = new StringBuffer();
        Iterator iterator = devices.iterator();
        while (iterator.hasNext()) {
            IotDevice each = (IotDevice) iterator.next();
            // The id string keeps a trailing comma, so devices with ivids a and b produce "a,b,".
            stringBuffer.append(each.getIvid() + ",");
        }
        int i = 0;
        // Photo doorbells are refreshed from local storage before the network request is queued,
        // and this runs regardless of the server's lastTime.
        while (i < devices.size()) {
            if (((IotDevice) devices.get(i)).getType() == EDeviceType.PHOTODOORBELL) {
                updatePhotoDoorbellStatus((PhotoDoorbell) devices.get(i), adapter);
            }
            i++;
        }
        IotDeviceStatusRequest request = new IotDeviceStatusRequest(stringBuffer.toString());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                if (result != null) {
                    try {
                        // The result is expected to be a JSONArray of objects, each carrying an
                        // ivid and a lastTime.
                        JSONArray deviceStates = (JSONArray) result;
                        for (int i = 0; i < deviceStates.length(); i++) {
                            JSONObject deviceState = deviceStates.getJSONObject(i);
                            if (deviceState == null)
                                continue;
                            if (deviceState.isNull("ivid"))
                                continue;
                            if (deviceState.isNull("ivid"))
                                continue;
                            String sivid = deviceState.getString("ivid");
                            // getLong throws JSONException when lastTime is missing, and the catch
                            // below then skips every entry after that one.
                            long lastTime = deviceState.getLong("lastTime");
                            IotDevice iotDevice = findDeviceByIvid(devices, sivid);
                            // An ivid that matches none of the passed devices is ignored. For a
                            // matched device the new lastTime is stored after the comparison, so
                            // the next poll compares against this value.
                            if (iotDevice != null) {
                                //有变化则查询设备状态
                                if (iotDevice.getType() == EDeviceType.GATEWAY) {
                                    // A device is only re-queried when its lastTime differs from
                                    // the stored one. With a stored 1000 and a reported 1000
                                    // nothing is sent; with a reported 1005 a gateway status
                                    // request goes out.
                                    if (lastTime != iotDevice.getLastTime()) {
                                        queryGatewayStatus((Gateway) iotDevice, adapter);
                                    }
                                } else if (iotDevice.getType() == EDeviceType.RINGBELL) {
                                    if (lastTime != iotDevice.getLastTime()) {
                                        queryRingbellProperties((Ringbell) iotDevice, adapter);
                                    }
                                } else if (iotDevice.getType() == EDeviceType.SMOKESENSOR) {
                                    if (lastTime != iotDevice.getLastTime()) {
                                        querySmokeSensorStatus((SmokeSensor) iotDevice, adapter);
                                    }
                                }
                                //保存
                                iotDevice.setLastTime(lastTime);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, request).build(), "device_defense_state_tag");
    }

    /**
     * 查询是否有新的离线消息
     */
    private static void startOfflineMessageSync() {
        // The flag stays false until fetchOfflineMessages reaches one of its stopping branches.
        ActivityStack.offlineMessageSynced = false;
        // The combined number of cameras, NVRs, stations and IoT devices becomes the page budget:
        // each further page lowers it by one, and the sync stops when it reaches zero.
        int count = ActivityStack.activeDevices.size() +
                ActivityStack.nvrs.size() +
                ActivityStack.stations.size() +
                ActivityStack.iotDevices.size();
        // The first page starts at message id 0, and the stored user max message id is passed
        // along unchanged for the comparisons in every later page.
        fetchOfflineMessages(
                0,
                new AppSettings(ZendevoApplication.getInstance()).getUserMaxMsgId(),
                count,
                new ArrayList()
        );
    }

    /**
     * 添加网关item
     */
    private static void addGatewayItem(ViewGroup container, Context context, IotDevice gateway) {
        View gatewayItemView = LayoutInflater.from(context).inflate(R.layout.adapter_iot_device_gw_item, null);
        // Two cells share a row: each is half of the screen width minus 45dp, with a 15dp left
        // margin. If dpToPx(45) is 135 on a 1080-pixel screen, each cell is (1080 - 135) / 2 = 472
        // pixels wide.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ActivityStack.screenWidth - DisplayUtils.dpToPx(45)) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtils.dpToPx(15);
        gatewayItemView.setLayoutParams(layoutParams);

        // ViewFinder looks up child views by id inside the inflated cell.
        TextView deviceNameTextView = (TextView) ViewFinder.getObjectView(gatewayItemView, R.id.tv_gateway_name);
        deviceNameTextView.setText(gateway.getDeviceName());

        //布防模式
        ViewFinder.getObjectView(gatewayItemView, R.id.iv_gateway_control_arming).setSelected(((Gateway) gateway).getArmingStatus() == 1);
        // Arming status 1, 0 and 2 select the arming, disarming and home buttons in turn, and all
        // three are enabled only while the gateway is online.
        ViewFinder.getObjectView(gatewayItemView, R.id.iv_gateway_control_arming).setEnabled(gateway.isIOTonline());
        ViewFinder.getObjectView(gatewayItemView, R.id.iv_gateway_control_disarming).setSelected(((Gateway) gateway).getArmingStatus() == 0);
        ViewFinder.getObjectView(gatewayItemView, R.id.iv_gateway_control_disarming).setEnabled(gateway.isIOTonline());
        ViewFinder.getObjectView(gatewayItemView, R.id.iv_gateway_control_home).setSelected(((Gateway) gateway).getArmingStatus() == 2);
        ViewFinder.getObjectView(gatewayItemView, R.id.iv_gateway_control_home).setEnabled(gateway.isIOTonline());

        //设置是否在线
        ViewFinder.getObjectView(gatewayItemView, R.id.iv_gateway_status).setSelected(gateway.isIOTonline());
        ViewFinder.getObjectView(gatewayItemView, R.id.tv_gateway_name).setSelected(gateway.isIOTonline());
        ViewFinder.getObjectView(gatewayItemView, R.id.tv_gateway_status).setSelected(gateway.isIOTonline());
        deviceNameTextView = (TextView) ViewFinder.getObjectView(gatewayItemView, R.id.tv_gateway_status);
        // The status label is the same TextView selected on the line above, now given the online
        // or offline text.
        deviceNameTextView.setText(gateway.isIOTonline() ? R.string.s_online : R.string.s_offline);

        // Tapping the cell body, outside the three mode buttons, opens the gateway detail screen.
        gatewayItemView.setOnClickListener(view -> {
            //打开网关详情页
            openGatewayDetail(context, gateway, view);
        });

        // The array order arming, disarming, home must match the index checks in
        // setGatewayDefenseStatus, which select vs[0] for status 1, vs[1] for 0 and vs[2] for 2.
        View[] vs = new View[]{
                ViewFinder.getObjectView(gatewayItemView, R.id.iv_gateway_control_arming),
                ViewFinder.getObjectView(gatewayItemView, R.id.iv_gateway_control_disarming),
                ViewFinder.getObjectView(gatewayItemView, R.id.iv_gateway_control_home)
        };
        ViewFinder.getObjectView(gatewayItemView, R.id.iv_gateway_control_arming).setOnClickListener(view -> {
            armGateway(gateway, vs, view);
        });
        ViewFinder.getObjectView(gatewayItemView, R.id.iv_gateway_control_disarming).setOnClickListener(view -> {
            disarmGateway(gateway, vs, view);
        });
        ViewFinder.getObjectView(gatewayItemView, R.id.iv_gateway_control_home).setOnClickListener(view -> {
            setGatewayHomeMode(gateway, vs, view);
        });

        container.addView(gatewayItemView);
    }

    /**
     * Linear scan that returns the first device whose ivid equals the given one, or null when none
     * matches.
     */
    private static IotDevice findDeviceByIvid(ArrayList devices, String sivid) {
        Iterator iterator = devices.iterator();
        while (iterator.hasNext()) {
            IotDevice each = (IotDevice) iterator.next();
            if (each.getIvid().equals(sivid))
                return each;
        }
        return null;
    }

    /**
     * 构建一行视图，包含两个格子
     * 每个格子可以是网关设备，或是门铃设备
     */
    public static View buildDeviceItemView(View convertView, IotDevice leftDevice, IotDevice rightDevice, Context context, BaseAdapter adapter) {

        // A recycled row is reused; only a null convertView is inflated fresh, and it is cast to a
        // LinearLayout below.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_iot_device_item, null);
        }

        ViewGroup convertViewGroup = (LinearLayout) convertView;
        // The cells are removed and rebuilt on every call, so a recycled row never keeps the cells
        // of the devices it showed before.
        convertViewGroup.removeAllViews();

        // Only gateway and ringbell types get a cell; a device of any other type, or a null right
        // device for an odd count, leaves that half of the row empty.
        if (leftDevice != null) {
            if (leftDevice.getType() == EDeviceType.GATEWAY) {
                addGatewayItem(convertViewGroup, context, leftDevice);
            } else if (leftDevice.getType() == EDeviceType.RINGBELL) {
                addRingbellItem(convertViewGroup, context, leftDevice);
            }
        }

        if (rightDevice != null) {
            if (rightDevice.getType() == EDeviceType.GATEWAY) {
                addGatewayItem(convertViewGroup, context, rightDevice);
            } else if (rightDevice.getType() == EDeviceType.RINGBELL) {
                addRingbellItem(convertViewGroup, context, rightDevice);
            }
        }

        return convertView;
    }

    /**
     * 添加门铃item
     */
    private static void addRingbellItem(ViewGroup container, Context context, IotDevice ringbell) {
        // The device is cast up front because the click listener needs the ringbell's property
        // values and reset status.
        Ringbell ringbellEntity = (Ringbell) ringbell;
        View ringbellItemView = LayoutInflater.from(context).inflate(R.layout.adapter_iot_device_ringbell_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ActivityStack.screenWidth - DisplayUtils.dpToPx(45)) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DisplayUtils.dpToPx(15);
        ringbellItemView.setLayoutParams(layoutParams);

        ringbellItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entity is put in the application cache before any of the three screens
                // starts, so the opened screen can read it.
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbellEntity);
                // The choice of screen: property values present opens IOTRingBellActivity.
                // Otherwise a reset device opens the account screen, and any other device opens
                // ZendevoRingBellActivity.
                if (ringbellEntity.getPropertyValues() != null) {
                    Intent intent = new Intent(context, IOTRingBellActivity.class);
                    context.startActivity(intent);
                } else {
                    if (!ringbellEntity.isResetStatus()) {
                        Intent intent = new Intent(context, ZendevoRingBellActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, RingBellModifyAccountActivity.class);
                        context.startActivity(intent);
                    }
                }

            }
        });
        // A non-null deviceName property overwrites the name on the entity itself, so later
        // readers of getDeviceName see the property value too.
        if(ringbell.getPropertyValues()!=null&&ringbell.getPropertyValues().get("deviceName")!=null){
            PropertyValue propertyValue= ringbell.getPropertyValues().get("deviceName");
            ringbell.setDeviceName(propertyValue.getValue());

        }
        //设置名称
        TextView deviceNameTextView = (TextView) ViewFinder.getObjectView(ringbellItemView, R.id.tv_ringbell_name);
        deviceNameTextView.setText(ringbell.getDeviceName());

        //设置是否在线
        ViewFinder.getObjectView(ringbellItemView, R.id.iv_ringbell_status).setSelected(ringbell.isIOTonline());
        ViewFinder.getObjectView(ringbellItemView, R.id.tv_ringbell_name).setSelected(ringbell.isIOTonline());
        ViewFinder.getObjectView(ringbellItemView, R.id.tv_ringbell_status).setSelected(ringbell.isIOTonline());
        deviceNameTextView = (TextView) ViewFinder.getObjectView(ringbellItemView, R.id.tv_ringbell_status);
        deviceNameTextView.setText(ringbell.isIOTonline() ? R.string.s_online : R.string.s_offline);

        //设置wifi状态
        if (ringbell.isIOTonline()) {
            // WiFi levels 0 to 3 each pick an icon for the light theme (themeStyle 0) or the dark
            // theme; any other level leaves the background from the freshly inflated layout.
            switch (ringbell.getWifiStatus()) {
                case 0:
                    ViewFinder.getObjectView(ringbellItemView, R.id.iv_ringbell_wifi_status).setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_devices_network_wifi0
                            : R.drawable.dm_devices_network_wifi0);
                    break;
                case 1:
                    ViewFinder.getObjectView(ringbellItemView, R.id.iv_ringbell_wifi_status).setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_devices_network_wifi1
                            : R.drawable.dm_devices_network_wifi1);
                    break;
                case 2:
                    ViewFinder.getObjectView(ringbellItemView, R.id.iv_ringbell_wifi_status).setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_devices_network_wifi2
                    : R.drawable.dm_devices_network_wifi2);
                    break;
                case 3:
                    ViewFinder.getObjectView(ringbellItemView, R.id.iv_ringbell_wifi_status).setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_devices_network_wifi3
                    : R.drawable.dm_devices_network_wifi3);
                    break;
            }

        } else {
            // An offline ringbell always shows the no-wifi icon, whatever its stored wifi level.
            ViewFinder.getObjectView(ringbellItemView, R.id.iv_ringbell_wifi_status).
                    setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_devices_network_no_wifi
                            : R.drawable.dm_devices_network_no_wifi);
        }

        container.addView(ringbellItemView);
    }

    /**
     * The gateway goes into the application cache under a fixed key for the detail screen to read;
     * the view argument is not used.
     */
    private static void openGatewayDetail(Context context, IotDevice gateway, View view) {
        Intent intent = new Intent(context, GatewayDetailActivity2.class);
        ZendevoApplication.getInstance().putCache("extra_gateway_entity", gateway);
        context.startActivity(intent);
    }

    /**
     * Fetches one page of offline messages starting after msgId and chains further pages until the
     * budget in count runs out, a short page arrives, or the ids reach the stored maximum.
     * alarmGroups gathers every parsed alarm across pages for saveLastMessageIds.
     */
    private static void fetchOfflineMessages(long msgId, long maxMsgId, int count, List alarmGroups) {
        Logger2.info("", "user_max_msg_id: " + maxMsgId);
        // A spent budget marks the sync done and returns without sending a request.
        if (count <= 0) {
            ActivityStack.offlineMessageSynced = true;
            return;
        }
        GetOfflineMessageEntity offlineMessageRequest = new GetOfflineMessageEntity(msgId);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String message) {
                // A failed page still saves the last message ids of the alarms gathered from
                // earlier pages before marking the sync done.
                IotDeviceViews.saveLastMessageIds(alarmGroups);
                ActivityStack.offlineMessageSynced = true;
            }

            @Override
            public void onResponseSucceed(ResponseInfo info, Object result) {
                // A missing msgList leaves msglistJson null, which ends the sync below; a missing
                // minMsgNum leaves it 0, so any non-empty page passes the length check.
                JSONObject resultJson = (JSONObject) result;
                JSONArray msglistJson = null;
                int result_min_msg_num = 0;
                try {
                    msglistJson = resultJson.getJSONArray("msgList");
                    result_min_msg_num = resultJson.getInt("minMsgNum");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty or missing message list is the normal end of paging.
                if (msglistJson != null && msglistJson.length() > 0) {
                    JSONArray msgs = msglistJson;
                    int min_msg_num = result_min_msg_num;
                    long userMaxMsgId = maxMsgId;
                    // Parsing runs on the background executor; copies into effectively final
                    // locals let the lambda capture them.
                    ActivityStack.backgroundExecutor.submit(() -> parseMessages(msgs, userMaxMsgId, count, alarmGroups, min_msg_num));
                } else {
                    IotDeviceViews.saveLastMessageIds(alarmGroups);
                    ActivityStack.offlineMessageSynced = true;
                }
            }

            // 在后台线程解析消息，然后回到主线程决定是否继续拉取下一页
            private void parseMessages(JSONArray msglistJson, long userMaxMsgId, int onceMaxCount, List alarmGroups, int min_msg_num) {
                List messageAlarms = new ArrayList<>();
                try {
                    // The array is read from its last element to its first, so messageAlarms[0]
                    // comes from the final array entry and its last item comes from the first
                    // entry.
                    for (int i = msglistJson.length() - 1; i >= 0; i--) {
                        Object object = msglistJson.get(i);
                        // parseMessageAlarm may return null for an entry, which is skipped. A
                        // JSONException stops the loop, but alarms parsed before it are kept.
                        MessageAlarm parseAlarm = CommonUtils.parseMessageAlarm(object.toString(), userMaxMsgId, onceMaxCount);
                        if (parseAlarm != null) {
                            messageAlarms.add(parseAlarm);
                            alarmGroups.add(parseAlarm);
                        }
                    }
                } catch (JSONException e) {
                }
                // Paging decisions and settings writes are posted back to the main thread.
                ActivityStack.mainHandler.post(() -> {
                    if (messageAlarms.size() > 0) {
                        // maxid comes from the alarm parsed from the array's last entry and minid
                        // from the one parsed from its first; getMsgId must be a decimal number or
                        // parseLong throws.
                        long maxid = Long.parseLong(((MessageAlarm) messageAlarms.get(0)).getMsgId());
                        long minid = Long.parseLong(((MessageAlarm) messageAlarms.get(messageAlarms.size() - 1)).getMsgId());
                        // The stored user max message id only ever rises: with a stored 300 and a
                        // minid of 320 it becomes 320, and with a minid of 280 it stays 300.
                        if (new AppSettings(ZendevoApplication.getInstance()).getUserMaxMsgId() < minid) {
                            new AppSettings(ZendevoApplication.getInstance()).setUserMaxMsgId(minid);
                        }
                        // The next page is fetched from maxid when the page was full and newer ids
                        // remain. With minMsgNum 20, a page of 20 entries, maxid 500 and
                        // userMaxMsgId 300, the next request starts at 500 with count minus one; a
                        // page of 12 entries stops.
                        if (msglistJson.length() >= min_msg_num && userMaxMsgId < maxid) {
                            fetchOfflineMessages(maxid, userMaxMsgId, onceMaxCount - 1, alarmGroups);
                        } else {
                            IotDeviceViews.saveLastMessageIds(alarmGroups);
                            ActivityStack.offlineMessageSynced = true;
                        }
                    } else {
                        IotDeviceViews.saveLastMessageIds(alarmGroups);
                        ActivityStack.offlineMessageSynced = true;
                    }
                });

            }

        }, offlineMessageRequest).build(), "get_offline_message_all");
    }


    /**
     * Sends the new defense status for one gateway. On success it updates the entity and moves the
     * selection among the three mode buttons; on failure nothing changes.
     */
    private static void setGatewayDefenseStatus(Gateway gateway, int defenseStatus, View[] vs) {
        DefenseControlRequest defenseControlRequest = new DefenseControlRequest(gateway.getIvid(), "defenseStatus", defenseStatus);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String message) {
            }

            @Override
            public void onResponseSucceed(ResponseInfo info, Object result) {
                // The entity and the buttons change only after the server confirms, so a failed
                // request leaves the previous mode shown.
                gateway.setArmingStatus(defenseStatus);
                if (vs[0] != null)
                    vs[0].setSelected(defenseStatus == 1);
                if (vs[1] != null)
                    vs[1].setSelected(defenseStatus == 0);
                if (vs[2] != null)
                    vs[2].setSelected(defenseStatus == 2);
            }

        }, defenseControlRequest).build());
    }

    /**
     * Status 1 is arming; the tapped view argument is not used.
     */
    private static void armGateway(IotDevice gateway, View[] vs, View view) {
        setGatewayDefenseStatus((Gateway) gateway, 1, vs);
    }

    /**
     * Status 0 is disarming.
     */
    private static void disarmGateway(IotDevice gateway, View[] vs, View view) {
        setGatewayDefenseStatus((Gateway) gateway, 0, vs);
    }

    /**
     * Status 2 is home mode.
     */
    private static void setGatewayHomeMode(IotDevice gateway, View[] vs, View view) {
        setGatewayDefenseStatus((Gateway) gateway, 2, vs);
    }

    /**
     * Stores, for each MAC, the highest message id seen. With a stored 40 and alarms for that MAC
     * with ids 35 and 52, the stored value ends at 52.
     */
    private static void saveLastMessageIds(List alarmGroupss) {
        if (alarmGroupss != null) {
            for (int i = 0; i < alarmGroupss.size(); i++) {
                MessageAlarm messageAlarm = (MessageAlarm) alarmGroupss.get(i);
                // The stored value is read again for each alarm, so several alarms for the same
                // MAC still leave the largest id.
                if (new AppSettings(ZendevoApplication.getInstance()).getUserLongValue(messageAlarm.getMac()) < Long.parseLong(messageAlarm.getMsgId())) {
                    new AppSettings(ZendevoApplication.getInstance()).setUserLongValue(messageAlarm.getMac(), Long.parseLong(messageAlarm.getMsgId()));
                }
            }
        }
    }

    /**
     * 查询网关状态
     */
    private static void queryGatewayStatus(Gateway gateway, BaseAdapter listAdapter) {
        // Asks the server for a gateway's host status and copies the fields onto the entity, then
        // redraws the list.
        GatewayStatusRequest gatewayStatusRequest = new GatewayStatusRequest(gateway.getIvid());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String message) {
            }

            @Override
            public void onResponseSucceed(ResponseInfo info, Object result) throws JSONException {
                // With no adapter the response is dropped before parsing, so the gateway entity is
                // not updated either.
                if (listAdapter == null)
                    return;
                if (result != null) {
                    JSONObject resultJsonObject = (JSONObject) result;
                    if (!resultJsonObject.isNull("hostStatus")) {
                        JSONObject hostStatusJsonObject = resultJsonObject.getJSONObject("hostStatus");
                        // Each boolean is true only when its field is present and equals 1; a
                        // missing field counts as false.
                        boolean isExternalPower = hostStatusJsonObject.isNull("powerSupply") ? false : hostStatusJsonObject.getInt("powerSupply") == 1 ? true : false;
                        // A battery level of 1 to 100 maps to steps 0 to 4: 1 gives 0, 21 gives 1
                        // and 100 gives 99 / 20 = 4. A missing level gives 0.
                        int batteryStatus = hostStatusJsonObject.isNull("batteryLevel") ? 0 : (hostStatusJsonObject.getInt("batteryLevel") - 1) / 20;
                        boolean isOffine = hostStatusJsonObject.isNull("online") ? false : hostStatusJsonObject.getInt("online") == 1 ? true : false;
                        boolean isEnableAliarm = hostStatusJsonObject.isNull("alarm") ? false : hostStatusJsonObject.getInt("alarm") == 1 ? true : false;
                        int defenseStatus = hostStatusJsonObject.isNull("defenseStatus") ? 0 : hostStatusJsonObject.getInt("defenseStatus");
                        int wifiStatus = hostStatusJsonObject.isNull("wifiLevel") ? 0 : hostStatusJsonObject.getInt("wifiLevel");
                        // Temperature and humidity get their unit appended; a missing value stays
                        // null rather than becoming an empty string.
                        String temperature = hostStatusJsonObject.isNull("temperature") ? null : hostStatusJsonObject.getString("temperature") + "℃";
                        String humidity = hostStatusJsonObject.isNull("humidity") ? null : hostStatusJsonObject.getString("humidity") + "%";
                        String softwareVersion = hostStatusJsonObject.isNull("softVersion") ? null : hostStatusJsonObject.getString("softVersion");
                        String hostLan = hostStatusJsonObject.isNull("hostLan") ? null : hostStatusJsonObject.getString("hostLan");
                        // External power takes battery step 5, just above the highest step 4 that
                        // any battery level can reach.
                        if (isExternalPower) {
                            gateway.setBatteryStatus(5);
                        } else {
                            gateway.setBatteryStatus(batteryStatus);
                        }
                        gateway.setAlarming(isEnableAliarm);//是否开启了告警
                        gateway.setArmingStatus(defenseStatus);//设置设备布防状态
                        gateway.setWifiStatus(wifiStatus);//wifi状态
                        gateway.setTempereture(temperature);//温度
                        gateway.setHumidity(humidity);//湿度
                        gateway.setSoftwareVersion(softwareVersion);//软件版本
                        gateway.setHostLan(hostLan);//局域网
                        //网关在线状态
                        gateway.setIOTonline(isOffine);

                        // The redraw happens only when hostStatus is present; a response without
                        // it changes nothing.
                        listAdapter.notifyDataSetChanged();
                    }

                }
            }

        }, gatewayStatusRequest).build(), "query_gw_device_status_tag");
    }

    /**
     * 更新门铃状态信息
     */
    private static void updatePhotoDoorbellStatus(PhotoDoorbell doorbell, final BaseAdapter adapter) {
        // Reads the doorbell's most recent alarm from local storage instead of the network and may
        // start the offline message sync.
        Logger2.debug("", "updatePhotoDoorBellStatus");
        //查询最后一条消息
        List commenEntries = new ArrayList<>();
        // The doorbell is wrapped in a one-item CommenEntry list, the shape the persistence query
        // takes.
        CommenEntry commenEntry = new CommenEntry();
        commenEntry.setData(doorbell);
        commenEntries.add(commenEntry);
        // The second argument is passed as null.
        ArrayList messageAlarms = CameraPersistence.queryLastAlarmMessages(commenEntries, null);
        if (messageAlarms != null) {
            if (messageAlarms.size()>0) {
                // Only a first group holding exactly one message fills in the alarm title and
                // cloud date; any other size leaves the doorbell unchanged and does not redraw.
                if (((MessageAlarms)messageAlarms.get(0)).getMessageAlarms().size() == 1) {
                    doorbell.setHasLastAlarmMsg(true);
                    MessageAlarm msg = ((MessageAlarms)messageAlarms.get(0)).getMessageAlarms().get(0);
                    String cloudDate = msg.getCloudDate();
                    doorbell.setAlarmTitle(msg.getTitle());
                    doorbell.setAlarmCloudDate(cloudDate);
                    adapter.notifyDataSetChanged();
                }
            }else{
                // An empty result starts the offline message sync, while a null result does
                // nothing at all.
                IotDeviceViews.startOfflineMessageSync();
            }
        }

    }

    /**
     * 刷新门铃信息
     */
    private static void queryRingbellProperties(Ringbell ringbell, BaseAdapter listAdapter) {
        // Asks the server for the ringbell's properties with the entity itself as input.
        GetRingBellPropertiesRequest getRingBellPropertiesRequest = new GetRingBellPropertiesRequest(ringbell);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String message) {
            }

            @Override
            public void onResponseSucceed(ResponseInfo info, Object result) {
                // As with the smoke sensor, success only redraws the list and does not read the
                // result here; a failure is ignored.
                if (listAdapter == null)
                    return;
                listAdapter.notifyDataSetChanged();
            }

        }, getRingBellPropertiesRequest).build(), "get_ringbell_properties_tag");
    }

}
