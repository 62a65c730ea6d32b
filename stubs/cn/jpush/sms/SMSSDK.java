// Stand-in for the JPush SMS SDK (JSMS: its SMS gateway is not reachable here). getSmsCodeAsyn
// issues a random six-digit code for the phone (or e-mail) the app names, keeps it, and writes it
// to the log (tag "SMSSDK") in place of sending the text message; checkSmsCodeAsyn accepts only
// that code, once, and records the number it verified: the stand-in cloud (standin.CloudServer)
// takes that record for the one phone step that follows (reset, bind, delete), as the SMS service
// would confirm it to the cloud. Listeners are called on the main thread, as the real SDK calls them.
package cn.jpush.sms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

public class SMSSDK {
    private static final String TAG = "SMSSDK";
    /** Error codes the listeners get: a number is missing, the SDK is not set up, a code is wrong. */
    public static final int ERROR_NO_NUMBER = 2993;
    public static final int ERROR_NOT_INITIALIZED = 2998;
    public static final int ERROR_CODE_INVALID = 3013;

    private static final SMSSDK INSTANCE = new SMSSDK();

    private final SecureRandom random = new SecureRandom();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Phone → the code issued last and the uuid of its request. */
    private final Map<String, String[]> issued = new HashMap<>();
    /** Numbers whose code was verified and not yet taken by the cloud. */
    private static final Set<String> VERIFIED = new HashSet<>();
    private Context context;

    public static SMSSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public void getSmsCodeAsyn(String phone, String templateId, final SmscodeListener listener) {
        if (context == null) {
            post(() -> listener.getCodeFail(ERROR_NOT_INITIALIZED, "SMS SDK is not initialized"));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            post(() -> listener.getCodeFail(ERROR_NO_NUMBER, "no phone number"));
            return;
        }
        final String code = String.format("%06d", random.nextInt(1000000));
        final String uuid = UUID.randomUUID().toString();
        synchronized (issued) {
            issued.put(phone, new String[]{code, uuid});
        }
        Log.i(TAG, "code for " + phone + " (template " + templateId + "): " + code);
        post(() -> listener.getCodeSuccess(uuid));
    }

    public void checkSmsCodeAsyn(String phone, String code, final SmscheckListener listener) {
        final String[] entry;
        synchronized (issued) {
            String[] kept = issued.get(phone);
            entry = kept != null && kept[0].equals(code) ? issued.remove(phone) : null;
        }
        if (entry != null) {
            synchronized (VERIFIED) {
                VERIFIED.add(phone.trim());
            }
        }
        if (entry == null) {
            post(() -> listener.checkCodeFail(ERROR_CODE_INVALID, "invalid code"));
        } else {
            post(() -> listener.checkCodeSuccess(entry[1]));
        }
    }

    /** Takes the record that a code for this number was verified (false when there is none). */
    public static boolean takeVerified(String phone) {
        synchronized (VERIFIED) {
            return phone != null && VERIFIED.remove(phone.trim());
        }
    }

    private void post(Runnable callback) {
        mainHandler.post(callback);
    }
}
