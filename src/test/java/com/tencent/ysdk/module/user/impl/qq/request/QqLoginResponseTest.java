/*
 * Checks which QqLoginResponse fields are read from a reply. On success (ret 0), and on code 1200,
 * every field is filled. Any other failure reads none of them. When a key is absent, reading stops
 * there, so that field and every later one keep their defaults.
 */
package com.tencent.ysdk.module.user.impl.qq.request;

import static org.junit.Assert.assertEquals;

import com.tencent.ysdk.libware.util.d;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QqLoginResponseTest {
    /**
     * FIELDS carries the closing brace, so each caller passes only the opening brace and the
     * common ret, code and msg keys.
     */
    private static final String FIELDS = "\"first\":1,\"regChannel\":\"10001\",\"pf\":\"qq_m\",\"pfKey\":\"k9\",\"nick_name\":\"Tom\"}";

    private static String parse(String head, String fields) throws JSONException {
        QqLoginResponse response = new QqLoginResponse();
        response.a(new d(head + fields));
        return response.toString();
    }

    @Test
    public void successAndCode1200FillEveryField() throws JSONException {
        assertEquals("ret=0&code=0&msg=ok; &first=1&regChannel=10001&pf=qq_m&pfKey=k9&nick_name=Tom",
                parse("{\"ret\":0,\"code\":0,\"msg\":\"ok\",", FIELDS));
        assertEquals("ret=1&code=1200&msg=no real name; &first=1&regChannel=10001&pf=qq_m&pfKey=k9&nick_name=Tom",
                parse("{\"ret\":1,\"code\":1200,\"msg\":\"no real name\",", FIELDS));
    }

    @Test
    public void otherFailureParsesNothing() throws JSONException {
        // The defaults show as first=0 and empty strings, even though every key is present in the
        // reply.
        assertEquals("ret=1&code=1001&msg=bad token; &first=0&regChannel=&pf=&pfKey=&nick_name=",
                parse("{\"ret\":1,\"code\":1001,\"msg\":\"bad token\",", FIELDS));
    }

    @Test
    public void aMissingKeyLeavesItAndTheLaterFieldsAtTheirDefaults() throws JSONException {
        // With pfKey removed, pf is also expected to be empty although its key is present, so pf
        // counts as a later field than pfKey.
        assertEquals("ret=0&code=0&msg=ok; &first=1&regChannel=10001&pf=&pfKey=&nick_name=",
                parse("{\"ret\":0,\"code\":0,\"msg\":\"ok\",", FIELDS.replace("\"pfKey\":\"k9\",", "")));
    }
}
