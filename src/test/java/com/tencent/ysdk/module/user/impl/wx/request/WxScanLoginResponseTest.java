/*
 * Checks WxScanLoginResponse, whose toString prints only its six fields. All six are read on
 * success or on code 1200. None are read on any other failure. A missing key leaves that field and
 * the later ones null.
 */
package com.tencent.ysdk.module.user.impl.wx.request;

import static org.junit.Assert.assertEquals;

import com.tencent.ysdk.libware.util.d;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WxScanLoginResponseTest {
    /**
     * FIELDS carries the closing brace. The replies have no msg, and the printed form never
     * includes ret or code.
     */
    private static final String FIELDS = "\"appid\":\"wx1\",\"openappid\":\"oa1\",\"scope\":\"snsapi_login\","
            + "\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"signature\":\"s1\"}";

    private static String parse(String json) throws JSONException {
        WxScanLoginResponse response = new WxScanLoginResponse();
        response.a(new d(json));
        return response.toString();
    }

    @Test
    public void successAndCode1200FillEveryField() throws JSONException {
        String printed = "WXUserScanForloginResponse{appid='wx1', openappid='oa1', scope='snsapi_login',"
                + " noncestr='n1', timestamp='1700000000', signature='s1'}";
        assertEquals(printed, parse("{\"ret\":0,\"code\":0," + FIELDS));
        // The printed text for code 1200 is identical to the one for success.
        assertEquals(printed, parse("{\"ret\":1,\"code\":1200," + FIELDS));
    }

    @Test
    public void otherFailureOrAMissingKeyLeavesTheFieldsNull() throws JSONException {
        assertEquals("WXUserScanForloginResponse{appid='null', openappid='null', scope='null',"
                + " noncestr='null', timestamp='null', signature='null'}",
                parse("{\"ret\":1,\"code\":1001," + FIELDS));
        // Removing scope also leaves noncestr, timestamp and signature null, even though their
        // keys are present.
        assertEquals("WXUserScanForloginResponse{appid='wx1', openappid='oa1', scope='null',"
                + " noncestr='null', timestamp='null', signature='null'}",
                parse("{\"ret\":0,\"code\":0," + FIELDS.replace("\"scope\":\"snsapi_login\",", "")));
    }
}
