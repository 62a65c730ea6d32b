/*
 * Logs in to the camera, then sends command 28057 once per month for twelve months, each time with
 * a JSON body holding that month's year and month. Each month whose reply has ret "0" and a days
 * value writes the count and its year into the caller's arrays. When the loop ends, a success
 * runnable is posted to the SDK's main handler; a failed login instead posts a login-failure
 * runnable with the login code.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;

import java.util.HashMap;
import java.util.Map;

import command.CameraCommandSender;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

class GetRecordDaysForYearTask implements Runnable {

    /**
     * These are the caller's arrays, indexed by month minus one and filled in place. Slots for
     * months that got no valid reply keep whatever they held before.
     */
    final int[] days;
    final CameraCallback callback;
    final Camera camera;
    final int startMonth;
    final int[] years;
    final int year;

    private final FosSDKMethodImpl sdkImpl;

    GetRecordDaysForYearTask(FosSDKMethodImpl fosSDKMethodImpl, int i, Camera camera, int i2, int[] iArr, int[] iArr2, CameraCallback cameraCallback) {
        this.sdkImpl = fosSDKMethodImpl;
        this.startMonth = i;
        this.camera = camera;
        this.year = i2;
        this.days = iArr;
        this.years = iArr2;
        this.callback = cameraCallback;
    }

    public void run() {
        // Starts at startMonth and drops by one on each pass. For example, startMonth 3 gives 3,
        // 2, 1, 0, and on down to -8, so any value below 1 is handed to CustomDateCalendar
        // together with this.year.
        int fetchMonth = this.startMonth;

        int result = this.camera.login();
        if (result == 0) {
            // walk back over the twelve months ending at the start month
            for (int i = 0; i < 12; i++) {
                CustomDateCalendar calender = new CustomDateCalendar(this.year, fetchMonth);
                // The year and month written below come from the calendar object, not from
                // fetchMonth, so a month below 1 is mapped however CustomDateCalendar maps it.
                final int contextYear = calender.year;
                final int contextMonth = calender.month;

                Map hashMap = new HashMap();
                hashMap.put("year", Integer.valueOf(contextYear));
                hashMap.put("month", Integer.valueOf(contextMonth));
                String jSONObject = new JSONObject(hashMap).toString();

                JSONObject result2 = CameraCommandSender.send(this.camera.getHandlerNO(), 28057, jSONObject);
                // A null reply, a missing ret or a JSONException skips only this month; the loop
                // still runs all twelve passes.
                if (result2 != null && !result2.isNull("ret")) {
                    try {
                        String ret = result2.getString("ret");
                        if (ret.equals("0") && !result2.isNull("days")) {
                            // Month 1 fills index 0, so the arrays need a slot for every month
                            // value the calendar can return.
                            this.days[contextMonth - 1] = result2.getInt("days");
                            this.years[contextMonth - 1] = contextYear;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                fetchMonth--;
            }

            // Success is posted even if some or all months failed.
            if (this.callback != null) {
                this.sdkImpl.mainHandler.post(new GetRecordDaysForYearSuccess(this));
                return;
            }
            return;
        }

        Logger2.error("FosSDKMethodImpl", "getRecordDaysForYear loginResult=" + result);
        // Posted without checking callback; GetRecordDaysForYearLoginFailure checks for null
        // itself.
        this.sdkImpl.mainHandler.post(new GetRecordDaysForYearLoginFailure(this, result));
    }
}
