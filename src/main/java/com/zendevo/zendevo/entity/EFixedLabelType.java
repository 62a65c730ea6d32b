package com.zendevo.zendevo.entity;

import android.content.Context;
import android.text.TextUtils;

import com.ivyiot.IvySmart.R;

import java.util.List;

/**
 * The fixed recognition labels a camera knows, by the label the server sends, with the text shown
 * for each.
 */
public enum EFixedLabelType {
    HUMAN("human", R.string.intelligent_recognition_human),
    CAR("car", R.string.intelligent_recognition_car),
    ANIMAL("animal", R.string.intelligent_recognition_animal),
    PACKAGE("package", R.string.intelligent_recognition_package),
    FACE("face", R.string.intelligent_recognition_face),
    FLAME("flame", R.string.intelligent_recognition_flame),
    FIREARMS("firearms", R.string.intelligent_recognition_firearms),
    FIGHT("fight", R.string.intelligent_recognition_fight);

    private final String label;
    private final int nameRes;

    EFixedLabelType(String label, int nameRes) {
        this.label = label;
        this.nameRes = nameRes;
    }

    public String getLabel() {
        return label;
    }

    /** The type of a label the server sent (case ignored), or null. */
    public static EFixedLabelType fromLabel(String label) {
        for (EFixedLabelType type : values()) {
            if (type.label.equalsIgnoreCase(label)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The display names of the known labels in the list, joined by ", "; labels it does not know
     * are left out, so the result is "" when none is known.
     */
    public static String getDisplayNames(Context context, List labels) {
        StringBuilder names = new StringBuilder();
        if (labels == null) {
            return "";
        }
        for (Object each : labels) {
            EFixedLabelType type = each == null ? null : fromLabel(each.toString().trim());
            if (type == null) {
                continue;
            }
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(context.getString(type.nameRes));
        }
        return TextUtils.isEmpty(names) ? "" : names.toString();
    }
}
