// Stand-in for the iPay billing handler, which is not part of this shell: it takes an order, logs
// what it was given and answers unpaid. Nothing marks an order paid.
package org.cocos2dx.lua.ipay;

import android.app.Activity;
import android.util.Log;

public class IpayHandler {
    private static final String TAG = "IpayHandler";

    public static void init(Activity activity) {
        Log.i(TAG, "inited with " + activity.getClass().getName());
    }

    public static void startPay(String userid, String tranferData, String waresid, String price, String orderId, String url) {
        Log.i(TAG, "order userid=" + userid + " tranferData=" + tranferData + " waresid=" + waresid
                + " price=" + price + " orderId=" + orderId + " url=" + url);
        Log.i(TAG, "order " + orderId + ": unpaid");
    }
}
