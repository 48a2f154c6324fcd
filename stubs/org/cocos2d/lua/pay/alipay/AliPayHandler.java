// Stand-in for the AliPay billing handler, which is not part of this shell: it only logs the
// activity it is inited with. No order is paid through it.
package org.cocos2d.lua.pay.alipay;

import android.app.Activity;
import android.util.Log;

public class AliPayHandler {
    private static final String TAG = "AliPayHandler";

    public static void initContext(Activity activity) {
        Log.i(TAG, "inited with " + activity.getClass().getName());
    }
}
