/*
 * Builds a ClientInfoUpdate message, fills its extra map with an id value and a space id, and
 * passes it to ak.a as an ib.Notification.
 */
package com.xiaomi.mipush.sdk;

import android.text.TextUtils;

import com.xiaomi.push.aw;
import com.xiaomi.push.bo;
import com.xiaomi.push.ib;
import com.xiaomi.push.il;
import com.xiaomi.push.ja;
import com.xiaomi.push.service.bd;

import java.util.HashMap;

/* Sends a ClientInfoUpdate notification carrying the hashed device id and space id. */
class ClientInfoUpdateRunnable implements Runnable {
    ClientInfoUpdateRunnable() {
    }

    @Override
    public void run() {
        // Does nothing when j_2.d() is true, or when i_2.c_6 returns null and aw's a_5 check also
        // fails.
        if (!com.xiaomi.push.j_2.d()
                && (com.xiaomi.push.i_2.c_6(MiPushClient.sContext) != null || aw.a(MiPushClient.sContext).a_5())) {
            ja message = new ja();
            message.b(b.a(MiPushClient.sContext).a_5());
            message.c(il.ClientInfoUpdate.a_5);
            message.a(bd.a());
            // The map must exist before the puts below, which reach it through a_8().
            message.a(new HashMap());
            String imeiMd5 = "";
            String imei = com.xiaomi.push.i_2.c_6(MiPushClient.sContext);
            if (!TextUtils.isEmpty(imei)) {
                imeiMd5 = "" + bo.a(imei);
            }
            String meid = com.xiaomi.push.i_2.e(MiPushClient.sContext);
            // The meid is appended only when both parts are non-empty, so "x" and "y" give "x,y".
            if (!(TextUtils.isEmpty(imeiMd5) || TextUtils.isEmpty(meid))) {
                imeiMd5 = imeiMd5 + "," + meid;
            }
            if (!TextUtils.isEmpty(imeiMd5)) {
                message.a_8().put("imei_md5", imeiMd5);
            }
            // Called before space_id is added, so aw gets the map without it.
            aw.a(MiPushClient.sContext).a(message.a_8());
            int spaceId = com.xiaomi.push.i_2.a();
            // Negative space ids are left out.
            if (spaceId >= 0) {
                message.a_8().put("space_id", Integer.toString(spaceId));
            }
            ak.a(MiPushClient.sContext).a(message, ib.Notification, false, null);
        }
    }
}
