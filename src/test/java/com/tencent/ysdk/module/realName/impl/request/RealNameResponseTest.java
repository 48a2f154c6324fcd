/*
 * Checks how RealNameResponse handles a reply's ret and code. With ret 1, the server code is
 * mapped to another code, which is also appended to msg. Any other ret leaves code at 0 and msg as
 * it came.
 */
package com.tencent.ysdk.module.realName.impl.request;

import static org.junit.Assert.assertEquals;

import com.tencent.ysdk.libware.util.d;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealNameResponseTest {

    /**
     * Each reply carries the same msg. The result is the base toString, "ret=..&code=..&msg=..; ".
     */
    private static String parse(int ret, int code) throws JSONException {
        RealNameResponse response = new RealNameResponse();
        response.a(new d("{\"ret\":" + ret + ",\"code\":" + code + ",\"msg\":\"real name\"}"));
        return response.toString();
    }

    @Test
    public void ret1MapsTheServerCodeAndAppendsItToMsg() throws JSONException {
        assertEquals("ret=1&code=3&msg=real name3; ", parse(1, 101));
        // Different server codes can map to the same value: 32 and 104 both give 103001.
        assertEquals("ret=1&code=103001&msg=real name103001; ", parse(1, 32));
        assertEquals("ret=1&code=103001&msg=real name103001; ", parse(1, 104));
        assertEquals("ret=1&code=100105&msg=real name100105; ", parse(1, 7));
    }

    @Test
    public void anotherRetGivesCode0() throws JSONException {
        assertEquals("ret=0&code=0&msg=real name; ", parse(0, 101));
    }
}
