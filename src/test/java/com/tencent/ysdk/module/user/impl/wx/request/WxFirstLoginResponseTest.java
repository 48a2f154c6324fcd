/*
 * Checks WxFirstLoginResponse. On success, or code 1200, the tokens, ids and profile fields are
 * read and printed after a fixed label. checkTokenFlag is -1 unless the reply carries it. Any
 * other failure leaves every field at its default. A missing key stops the reading at that key.
 */
package com.tencent.ysdk.module.user.impl.wx.request;

import static org.junit.Assert.assertEquals;

import com.tencent.ysdk.libware.util.d;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WxFirstLoginResponseTest {
    /**
     * FIELDS has no braces and no checkTokenFlag, so each test closes the object itself and adds
     * the flag when needed. Several JSON keys print under other names, for example atk as
     * accessToken and rtk as refreshToken.
     */
    private static final String FIELDS = "\"atk\":\"A1\",\"atk_expire\":7200,\"first\":1,\"openid\":\"o1\",\"rtk\":\"R1\","
            + "\"regChannel\":\"10001\",\"pfKey\":\"k9\",\"pf\":\"wx_m\",\"nick_name\":\"Tom\"";
    /**
     * PRINTED ends at "checkTokenFlag=", so each expectation appends the flag's value.
     */
    private static final String PRINTED = "&accessToken=A1&expired=7200&refreshToken=R1&openid=o1&first=1"
            + "&regChannel=10001&pfKey=k9&pf=wx_m&nickname=Tom&checkTokenFlag=";

    private static String parse(String json) throws JSONException {
        WxFirstLoginResponse response = new WxFirstLoginResponse();
        response.a(new d(json));
        return response.toString();
    }

    @Test
    public void successFillsTokensIdsAndTheCheckTokenFlag() throws JSONException {
        assertEquals("ret=0&code=0&msg=ok; WXFirstLoginResponse json: " + PRINTED + "1",
                parse("{\"ret\":0,\"code\":0,\"msg\":\"ok\"," + FIELDS + ",\"checkTokenFlag\":1}"));
        // This reply has no checkTokenFlag key, so the flag prints as -1.
        assertEquals("ret=1&code=1200&msg=no real name; WXFirstLoginResponse json: " + PRINTED + "-1",
                parse("{\"ret\":1,\"code\":1200,\"msg\":\"no real name\"," + FIELDS + "}"));
    }

    @Test
    public void otherFailureOrAMissingKeyLeavesTheFieldsAtTheirDefaults() throws JSONException {
        // Defaults are empty strings, expired=0, first=0 and checkTokenFlag=-1.
        assertEquals("ret=1&code=1001&msg=bad; WXFirstLoginResponse json: &accessToken=&expired=0&refreshToken="
                + "&openid=&first=0&regChannel=&pfKey=&pf=&nickname=&checkTokenFlag=-1",
                parse("{\"ret\":1,\"code\":1001,\"msg\":\"bad\"," + FIELDS + "}"));
        // With openid removed, accessToken, expired and first are still filled. refreshToken stays
        // empty although its key is present, so it is read after openid.
        assertEquals("ret=0&code=0&msg=ok; WXFirstLoginResponse json: &accessToken=A1&expired=7200&refreshToken="
                + "&openid=&first=1&regChannel=&pfKey=&pf=&nickname=&checkTokenFlag=-1",
                parse("{\"ret\":0,\"code\":0,\"msg\":\"ok\"," + FIELDS.replace("\"openid\":\"o1\",", "") + "}"));
    }
}
