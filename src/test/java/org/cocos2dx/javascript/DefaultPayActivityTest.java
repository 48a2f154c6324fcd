/*
 * Checks DefaultPayActivity through Robolectric's captured log. Starting the activity inits both
 * billing handlers with the activity. The static iPay entry passes its arguments on to
 * IpayHandler.startPay in a different order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultPayActivityTest {

    /**
     * Returns the message texts logged under one tag, in logging order, so that assertions compare
     * the exact sequence.
     */
    private static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    @Test
    public void startInitsBothHandlersWithTheActivity() {
        // setup drives the activity through create, start and resume.
        Robolectric.buildActivity(DefaultPayActivity.class).setup();

        String inited = "inited with " + DefaultPayActivity.class.getName();
        assertEquals(List.of(inited), logs("AliPayHandler"));
        assertEquals(List.of(inited), logs("IpayHandler"));
    }

    @Test
    public void ipayPayReachesStartPayInItsOrderAndIsUnpaid() {
        // The arguments go in as ware id, price, user, order, extra data and notify address. The
        // expected line shows startPay getting the user first, then the extra data, ware id,
        // price, order and address.
        DefaultPayActivity.on_click_ipaypay("ware7", "600", "user1", "order9", "extra", "http://pay.invalid/notify");

        assertEquals(List.of(
                "order userid=user1 tranferData=extra waresid=ware7 price=600 orderId=order9 url=http://pay.invalid/notify",
                "order order9: unpaid"), logs("IpayHandler"));
    }
}
