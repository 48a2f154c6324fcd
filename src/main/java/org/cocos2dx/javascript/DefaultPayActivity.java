/*
 * Activity that, when created, hands itself to two payment handlers found by class name at
 * runtime, and forwards payment requests to one of them. Each handler call is a reflective
 * static-method lookup and invoke with a null receiver; any failure, such as an absent class or
 * method or an exception inside the handler, is caught and printed, so the activity runs whether
 * or not the handlers are packaged.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Method;

public class DefaultPayActivity extends DaseActivity{
    private static Activity mActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is stored before the init calls because both pass it as the handler's
        // argument.
        mActivity = this;
        initAliPay();
        initIpayPay();
    }

    private void initAliPay()
    {
        try
        {
            Class<?> cls = Class.forName("org.cocos2d.lua.pay.alipay.AliPayHandler");
            Method ms = cls.getDeclaredMethod("initContext", Activity.class);
            ms.invoke(null, mActivity);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Arguments are reordered for startPay: userid and tranferData move to the front, followed by
     * waresid, price, orderId and url.
     */
    public static void on_click_ipaypay(String waresid, String price, String userid, String orderId, String tranferData, String url)
    {
        payForIpay(userid, tranferData, waresid, price, orderId, url);
    }

    private void initIpayPay()
    {
        try
        {
            Class<?> cls = Class.forName("org.cocos2dx.lua.ipay.IpayHandler");
            Method ms = cls.getDeclaredMethod("init", Activity.class);
            ms.invoke(null, mActivity);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void payForIpay(String userid, String tranferData, String waresid, String price, String orderId, String url)
    {
        try
        {
            Class<?> cls = Class.forName("org.cocos2dx.lua.ipay.IpayHandler");
            Method ms = cls.getDeclaredMethod("startPay", String.class, String.class, String.class, String.class, String.class, String.class);
            ms.invoke(null, userid, tranferData, waresid, price, orderId, url);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
