package app.db;

/**
 * String.valueOf turns a null argument into the text "null", which is then matched literally.
 */
public abstract class FaceDetectSql {
    // single quotes are doubled so the value stays inside the SQL literal
    public static String deleteByDeviceMac(String macAddress) {
        return "delete from face_detect_message WHERE deviceMac='" + String.valueOf(macAddress).replace("'", "''") + "'";
    }

    public static String deleteByMessageId(String messageId) {
        return "DELETE FROM face_detect_message WHERE messageId='" + String.valueOf(messageId).replace("'", "''") + "'";
    }
}
