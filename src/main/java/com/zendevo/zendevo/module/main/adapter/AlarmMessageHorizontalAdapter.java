/*
 * Feeds a horizontal list of filter chips for the alarm message screen. Each entry's data decides
 * its row. A String becomes a title chip for an intelligent-recognition service that opens a web
 * page or the face introduction screen. Anything else is taken as an AlarmResource chip that shows
 * its name with a count of matching alarms and toggles its checked state on tap, then tells the
 * owning fragment to refilter. setDatas rebuilds the entries and stores the alarm groups that
 * calculateAlarmCount and isMatchAlarm scan at bind time to produce each count.
 */
package com.zendevo.zendevo.module.main.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.AlarmResource;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmMessageHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_TITLE = 1;
    private AlarmMessageFragment alarmMessageFragment;

    /**
     * Rows in display order: service title entries built in setDatas come first, then the caller's
     * entries.
     */
    private List<CommenEntry> datas = new ArrayList<CommenEntry>();

    /**
     * Alarm groups counted against each chip; kept by reference and read on every bind, and null
     * gives zero counts.
     */
    private ArrayList<MessageAlarms> warnMsgs;

    public AlarmMessageHorizontalAdapter(AlarmMessageFragment alarmMessageFragment) {
        this.alarmMessageFragment = alarmMessageFragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Row type is chosen by the runtime class of the entry's data, so title entries must hold
        // a String and all others an AlarmResource, which onBindViewHolder casts to.
        if (datas.get(position).getData() instanceof String) {
            return TYPE_TITLE;
        } else {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NORMAL) {
            View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_message_horizontal1, parent, false);
            return new ResourceViewHolder(view);
        } else if (viewType == TYPE_TITLE) {
            View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_message_horizontal2, parent, false);
            return new TitleViewHolder(view);
        }
        return null;
    }

    static class ResourceViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        View divider;

        ResourceViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            divider = itemView.findViewById(R.id.view);
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        View divider;

        TitleViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            divider = itemView.findViewById(R.id.view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CommenEntry commenEntry = datas.get(position);
        if (holder instanceof ResourceViewHolder) {
            // A non-String data object that is not an AlarmResource would throw ClassCastException
            // on this cast.
            AlarmResource alarmResource = (AlarmResource)commenEntry.getData();
            int res = calculateAlarmCount(alarmResource, warnMsgs);
            // The count is capped: calculateAlarmCount returns 100 once more than 99 matches are
            // found, which shows as "99+". Example: 3 matches for a chip named Name give "Name 3";
            // 250 matches give "Name 99+".
            String name = alarmResource.AlarmName + (res > 99 ? " 99+" : " "+res);
            ResourceViewHolder resourceViewHolder = (ResourceViewHolder)holder;
            resourceViewHolder.nameText.setText(name);
            int tvColor = (ActivityStack.themeConfig.themeStyle == 0 ? ZendevoApplication.getInstance().getResources().getColor(R.color.light_reverse_100) : ZendevoApplication.getInstance().getResources().getColor(R.color.dark_reverse_100));
            // Checked chips use white text on the pressed background; unchecked ones use the
            // theme's text color on the normal background.
            resourceViewHolder.nameText.setTextColor(commenEntry.isCheck() ? ZendevoApplication.getInstance().getResources().getColor(com.kwad.sdk.R.color.white): tvColor);
            resourceViewHolder.nameText.setBackgroundResource(commenEntry.isCheck()? R.drawable.shape_secondary_screening_press : R.drawable.shape_secondary_screening_nor);
            resourceViewHolder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling mutates the shared entry, and notifyDataSetChanged rebinds every
                    // row so the colors match the new state before the fragment is told to
                    // refilter.
                    commenEntry.setCheck(!commenEntry.isCheck());
                    notifyDataSetChanged();
                    if (null != alarmMessageFragment) {
                        alarmMessageFragment.SecondaryScreeningChoose();
                    }
                }
            });
            // Only the first row shows its divider.
            if (position == 0) {
                resourceViewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                resourceViewHolder.divider.setVisibility(View.GONE);
            }
        } else if (holder instanceof TitleViewHolder) {
            // Titles are recognized by comparing their text with the localized service names, so
            // the drawable and click target follow the same strings set in setDatas.
            if (ZendevoApplication.getInstance().getString(R.string.intelligent_recognition_package).equals(commenEntry.getData().toString())) {
                ((TitleViewHolder)holder).nameText.setCompoundDrawablesWithIntrinsicBounds(
                        ZendevoApplication.getInstance().getResources().getDrawable(R.drawable.package_nor), null, null, null);
            } else if (ZendevoApplication.getInstance().getString(R.string.intelligent_recognition_face).equals(commenEntry.getData().toString())) {
                ((TitleViewHolder)holder).nameText.setCompoundDrawablesWithIntrinsicBounds(
                        ZendevoApplication.getInstance().getResources().getDrawable(R.drawable.face_nor), null, null, null);
            } else if (ZendevoApplication.getInstance().getString(R.string.s_alarm_abbreviation_ai_custom).equals(commenEntry.getData().toString())) {
                ((TitleViewHolder)holder).nameText.setCompoundDrawablesWithIntrinsicBounds(
                        ZendevoApplication.getInstance().getResources().getDrawable(R.drawable.aicustom_nor), null, null, null);
            }
            ((TitleViewHolder)holder).nameText.setText(commenEntry.getData().toString());
            ((TitleViewHolder)holder).nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the chip handler, these branches use alarmMessageFragment without a
                    // null check, so the adapter must be built with a non-null fragment for title
                    // rows.
                    if (ZendevoApplication.getInstance().getString(R.string.intelligent_recognition_package).equals(commenEntry.getData().toString())) {
                        String url = CommonUtils.getSmartRecognitionUrl();
                        Intent intent3 = new Intent();
                        intent3.setClass(alarmMessageFragment.getContext(), ThirdWebActivity.class);
                        intent3.putExtra("redirectUrl", url);
                        intent3.putExtra("extar_third_web_tittle", alarmMessageFragment.getString(R.string.s_smart_recognition_service));
                        alarmMessageFragment.startActivity(intent3);
                    } else if (ZendevoApplication.getInstance().getString(R.string.intelligent_recognition_face).equals(commenEntry.getData().toString())) {
                        Intent i = new Intent();
                        i.setClass(alarmMessageFragment.getContext(), FaceIntroduceActivity.class);
                        alarmMessageFragment.startActivity(i);
                    } else if (ZendevoApplication.getInstance().getString(R.string.s_alarm_abbreviation_ai_custom).equals(commenEntry.getData().toString())) {
                        String aiCustomUrl = CommonUtils.getAiCustomUrl();
                        Intent i = new Intent();
                        i.setClass(alarmMessageFragment.getContext(), ThirdWebActivity.class);
                        i.putExtra("redirectUrl", aiCustomUrl);
                        i.putExtra("extar_third_web_tittle", alarmMessageFragment.getString(R.string.s_smart_recognition_service));
                        alarmMessageFragment.startActivity(i);
                    }
                }
            });

            if (position == 0) {
                ((TitleViewHolder)holder).divider.setVisibility(View.VISIBLE);
            } else {
                ((TitleViewHolder)holder).divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setDatas(List<CommenEntry> horizontalDatas, ArrayList<MessageAlarms> warnMsgs) {
        // Entries are rebuilt from scratch on each call. The adapter does not notify itself here,
        // so the caller must notify it for rows to redraw.
        datas.clear();

        if (CommonUtils.isIntelligentServiceEnabled()) {
            // 套餐权限
            boolean noServicePackage = true;
            // 人脸识别权限
            boolean hasFaceAiService = false;
            boolean hasDevices = false;
            // Every element of activeDevices is cast to Camera. Shared devices are skipped, so
            // only the user's own devices decide which service titles appear.
            for (Camera camera : (ArrayList<Camera>) ActivityStack.activeDevices) {
                if (ESharedType.SHARED == camera.getShareType()) {
                    // 排除共享设备
                    continue;
                }
                // One own device with a cloud service is enough to hide both service titles.
                if (camera.getUsingCloudService() != null) {
                    // 设备已使用云服务
                    noServicePackage = false;
                }
                // 判断设备是否支持人脸识别
                if (1 == camera.getSupportFaceAi()) {
                    hasFaceAiService = true;
                }
                hasDevices = true;
            }

            // Example: own camera A without cloud service, own camera B with face support and no
            // cloud service, and a shared camera. Together they give a package title, or the
            // custom AI title in custom AI mode, followed by a face title, then the caller's
            // entries. If either own camera has a cloud service, no title is added; no own devices
            // also adds none.
            if (noServicePackage && hasDevices) {
                // 没有云服务且有自有设备时显示智能识别入口
                CommenEntry commenEntry = new CommenEntry();
                if (ActivityStack.isAiCustomMode) {
                    commenEntry.setData(ZendevoApplication.getInstance().getString(R.string.s_alarm_abbreviation_ai_custom));
                } else {
                    commenEntry.setData(ZendevoApplication.getInstance().getString(R.string.intelligent_recognition_package));
                }
                datas.add(commenEntry);
            }

            if (noServicePackage && hasFaceAiService && hasDevices) {
                // 人脸识别分类只有设备支持人脸识别时，才显示
                CommenEntry commenEntry = new CommenEntry();
                commenEntry.setData(ZendevoApplication.getInstance().getString(R.string.intelligent_recognition_face));
                datas.add(commenEntry);
            }
        }

        datas.addAll(horizontalDatas);
        this.warnMsgs = warnMsgs;
    }

    /**
     * Counts every single alarm across all groups that isMatchAlarm accepts for this chip,
     * stopping early at 100 because the display only distinguishes up to 99. Null groups or a null
     * resource give 0.
     */
    private int calculateAlarmCount(AlarmResource alarmResource, List<MessageAlarms> warnMsgs) {
        int count = 0;
        if (warnMsgs != null && alarmResource != null) {
            // The localized short names for human and low-battery alarms are read once per count
            // and passed down, because isMatchAlarm recognizes those two chips by name.
            String humanDesStr =
                ZendevoApplication.getInstance().getString(R.string.s_alarm_abbreviation_human);
            String lowBatDesStr =
                ZendevoApplication.getInstance().getString(R.string.s_alarm_abbreviation_low_battery);
            for (MessageAlarms warnMsg : warnMsgs) {
                for (MessageAlarm messageAlarm : warnMsg.getMessageAlarms()) {
                    if (isMatchAlarm(alarmResource, messageAlarm, humanDesStr, lowBatDesStr)) {
                        count += 1;
                        if (count > 99) {
                            return 100;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * An alarm matches when its type equals the chip's AlarmType. Type 50 carries a
     * comma-separated list of types that are each compared the same way, and a chip named with the
     * human short name also accepts 22 from that list. Other types fall back to name rules: the
     * human chip accepts types 7 and 22, the low-battery chip 25 and 8, and any other chip matches
     * nothing further.
     */
    private boolean isMatchAlarm(AlarmResource alarmResource, MessageAlarm messageAlarm, String humanDesStr, String lowBatDesStr) {
        if (messageAlarm.getType() == alarmResource.AlarmType) {
            return true;
        } else if (messageAlarm.getType() == 50) {
            // 多种检测类型的报警，逐个比对
            if (!TextUtils.isEmpty(messageAlarm.getMulti_detect_type())) {
                // Each token goes through Integer.parseInt, so a token that is not a plain
                // integer, including one with surrounding spaces such as " 22", throws
                // NumberFormatException. Example: list "3,22" with a human chip whose AlarmType is
                // 9 fails on 3, then matches on 22 through the name rule.
                String[] detectTypes = messageAlarm.getMulti_detect_type().split(",");
                for (String type : detectTypes) {
                    if (alarmResource.AlarmType == Integer.parseInt(type)) {
                        return true;
                    } else if (humanDesStr.equals(alarmResource.AlarmName)
                        && Integer.parseInt(type) == 22) {
                        return true;
                    }

                }
            }
        } else {
            // Name rules apply only when the type differs from AlarmType and is not 50.
            if (humanDesStr.equals(alarmResource.AlarmName)) {
                if (messageAlarm.getType() == 7
                    || messageAlarm.getType() == 22) {
                    return true;
                } else {
                    return false;
                }
            } else if (lowBatDesStr.equals(alarmResource.AlarmName)) {
                if (messageAlarm.getType() == 25
                    || messageAlarm.getType() == 8) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
}
