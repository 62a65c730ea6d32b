package app.util;

import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.SmartSwitch;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import log.Logger2;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.BaseRequest;

/**
 * The AI recognition labels by category (loaded from the cloud once per login) and which of them
 * the current camera has switched on.
 */
public class AiLabelManager {
    private static final String TAG = "AiLabelManager";
    private static final AiLabelManager INSTANCE = new AiLabelManager();

    private final List<AILabel> aiLabels = new CopyOnWriteArrayList<>();
    /** The labels switched on for the camera of the last {@link #selectLabels}. */
    public final List<AILabel.LabelsDTO> selectedLabels = new ArrayList<>();

    public static AiLabelManager getInstance() {
        return INSTANCE;
    }

    public List<AILabel> getAiLabels() {
        return aiLabels;
    }

    /**
     * Loads the label catalogue from the cloud.
     */
    public void requestLabels() {
        BaseRequest request = new BaseRequest("GetAiLabels", "/store/get/aiLabels") {
            @Override
            public Object parse(Object data) throws JSONException {
                return list(data, AILabel.class);
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object result) {
                if (result instanceof List) {
                    aiLabels.clear();
                    for (Object o : (List<?>) result) {
                        if (o instanceof AILabel) {
                            aiLabels.add((AILabel) o);
                        }
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                Logger2.warn(TAG, "labels not loaded: " + errorCode + " " + errorMsg);
            }
        }, request).build());
    }

    public AILabel.LabelsDTO findLabelById(int labelId) {
        for (AILabel label : aiLabels) {
            if (label.getLabels() == null) {
                continue;
            }
            for (AILabel.LabelsDTO dto : label.getLabels()) {
                if (dto.getLabelId() == labelId) {
                    return dto;
                }
            }
        }
        return null;
    }

    /**
     * Checks the labels whose switch is on for the camera and remembers them as selected.
     */
    public synchronized void selectLabels(List<SmartSwitch> switches) {
        selectedLabels.clear();
        for (AILabel label : aiLabels) {
            if (label.getLabels() == null) {
                continue;
            }
            for (AILabel.LabelsDTO dto : label.getLabels()) {
                boolean on = false;
                if (switches != null) {
                    for (SmartSwitch s : switches) {
                        if (s.getLabelId() == dto.getLabelId() && s.getSwitch_value() == 1) {
                            on = true;
                            break;
                        }
                    }
                }
                dto.setChk(on);
                if (on) {
                    selectedLabels.add(dto);
                }
            }
        }
    }
}
