/*
 * Checks LoginInfo.init and its JSON helpers. The phone info string holds the screen size, the
 * build brand and model, and then the device id, line number and subscriber id that the
 * TelephonyManager reports. When an id is unavailable, the device falls back to Build.SERIAL and
 * the other ids are left out. init also logs the same string under the tag LoginInfo.
 */
package org.cocos2dx.javascript.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the expected prefix from the same sources without the closing brace, so each test
     * appends its own id keys. Height and width appear as unquoted numbers.
     */
    private String screenAndBuild() {
        DisplayMetrics dis = context.getResources().getDisplayMetrics();
        return "{\"height\":" + dis.heightPixels + ",\"width\":" + dis.widthPixels
                + ",\"brand\":\"" + Build.BRAND + "\",\"model\":\"" + Build.MODEL + "\"";
    }

    @Test
    public void phoneInfoHoldsTheIdsThatTheTelephonyManagerReports() {
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        shadowOf(tm).setDeviceId("860000000000001");
        shadowOf(tm).setLine1Number("13800000000");
        shadowOf(tm).setSubscriberId("460001234567890");

        LoginInfo.init(context);

        // The ids are expected in the order device, mobile, imsi.
        String json = screenAndBuild()
                + ",\"device\":\"860000000000001\",\"mobile\":\"13800000000\",\"imsi\":\"460001234567890\"}";
        assertEquals(json, LoginInfo.getPhoneInfo());
        assertEquals(json, ShadowLog.getLogsForTag("LoginInfo").get(0).msg);
    }

    @Test
    public void phoneInfoFallsBackToTheSerialAndLeavesOutMissingIds() {
        // No ids are set on the shadow here, so device falls back to the serial and the mobile and
        // imsi keys are absent.
        LoginInfo.init(context);

        assertEquals(screenAndBuild() + ",\"device\":\"" + Build.SERIAL + "\"}", LoginInfo.getPhoneInfo());
    }

    @Test
    public void phoneInfoKeepsTheScreenAndBuildWhenReadingTheIdsIsRefused() {
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        shadowOf(tm).setDeviceId("860000000000001");
        // With the phone-state permission refused, no ids are read, not even the device id set
        // above. The screen and build part is kept, and the string is still logged.
        shadowOf(tm).setReadPhoneStatePermission(false);

        LoginInfo.init(context);

        String json = screenAndBuild() + ",\"device\":\"" + Build.SERIAL + "\"}";
        assertEquals(json, LoginInfo.getPhoneInfo());
        assertEquals(json, ShadowLog.getLogsForTag("LoginInfo").get(0).msg);
    }

    @Test
    public void jsonFragmentsQuoteTheirValues() {
        // jsonInt quotes the number as a string, unlike height and width in the phone info. A null
        // string becomes an empty quoted value.
        assertEquals("\"w\":\"720\"", LoginInfo.jsonInt("w", 720));
        assertEquals("\"k\":\"v\"", LoginInfo.jsonString("k", "v"));
        assertEquals("\"k\":\"\"", LoginInfo.jsonString("k", null));
    }
}
