package model;

import java.io.Serializable;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads an NVR's disk and storage replies into DiskConfigModel and StorageConfigModel. A reply
 * that lists several disks ("disks") is read for its first disk; a fos NVR's reply carries the
 * disk under "diskInfo", beside its storage settings.
 */
public class DiskInfoParser implements Serializable {

    private DiskInfoParser() {
    }

    public static DiskConfigModel parseDiskInfo(JSONObject content) {
        DiskConfigModel model = new DiskConfigModel();
        if (content == null) {
            return model;
        }
        JSONObject disk = content;
        JSONArray disks = content.optJSONArray("disks");
        if (disks != null && disks.length() > 0 && disks.optJSONObject(0) != null) {
            disk = disks.optJSONObject(0);
        }
        model.diskId = disk.optInt("diskId");
        model.freeSpace = disk.optLong("freeSpace");
        model.totalSpace = disk.optLong("totalSpace");
        model.status = disk.optInt("status");
        model.diskType = disk.optInt("diskType");
        return model;
    }

    /** Sizes of a fos NVR are in megabytes. */
    public static DiskConfigModel parseFosDiskInfo(JSONObject content) {
        if (content == null) {
            return new DiskConfigModel();
        }
        JSONObject disk = content.optJSONObject("diskInfo");
        return parseDiskInfo(disk != null ? disk : content);
    }

    public static StorageConfigModel parseStorageConfig(JSONObject content) {
        StorageConfigModel model = new StorageConfigModel();
        if (content == null) {
            return model;
        }
        // the fields the setter (28045) writes: diskRewrite the overwrite, previewTime the storage
        // mode, smartMode the recording (NvrDiskPresenter.setIntellInfo / setOverwriteInfo)
        model.storageMode = content.optInt("previewTime");
        model.overwriteMode = content.optInt("diskRewrite");
        model.intelligentMode = content.optInt("smartMode");
        model.recordState = model.intelligentMode;
        model.overwriteState = model.overwriteMode;
        return model;
    }
}
