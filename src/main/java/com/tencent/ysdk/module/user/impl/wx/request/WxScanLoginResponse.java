/*
 * Parses the signing values for a WeChat scan login: appid, openappid, scope, nonce string,
 * timestamp and signature, all kept as strings. a(json) parses on ret 0 or code 1200, the latter
 * also reported as missing real-name registration, and otherwise hands the JSON to c.b.
 */
package com.tencent.ysdk.module.user.impl.wx.request;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.framework.request.g;
import com.tencent.ysdk.libware.file.c;
import com.tencent.ysdk.libware.util.d;

import org.json.JSONException;
import org.json.JSONObject;

public class WxScanLoginResponse extends g
{
  /**
   * These fields start as null, not empty strings, so any key after a failed read stays null.
   */
  public String appId;
  public String openAppId;
  public String scope;
  public String nonceStr;
  public String timestamp;
  public String signature;

  public WxScanLoginResponse()
  {
    // reference to the hotfix class
    Class<Fix> hotfixClass = Fix.class;
  }

  private void parseScanLoginResponse(JSONObject responseJson)
  {
    c.c("YSDK_USER_WX", "parseWXScanLoginResponse");
    try
    {
      appId = responseJson.getString("appid");
      openAppId = responseJson.getString("openappid");
      scope = responseJson.getString("scope");
      nonceStr = responseJson.getString("noncestr");
      timestamp = responseJson.getString("timestamp");
      signature = responseJson.getString("signature");
    } catch (JSONException e)
    {
      c.a("YSDK_USER_WX", "JSONException : " + responseJson.toString());
      e.printStackTrace();
    }
  }

  @Override
  public void a(d json)
  {
    super.b(json);
    if (0 == ret)
    {
      parseScanLoginResponse(json);
    } else if (1200 == code)
    {
      parseScanLoginResponse(json);
      c.b("YSDK_USER_WX", "User_NotRegisterRealName");
    } else
    {
      c.b("YSDK_USER_WX", json.toString());
    }
  }

  @Override
  public String toString()
  {
    // Unlike the other responses this does not prepend super.toString(), and unset fields print as
    // null.
    return "WXUserScanForloginResponse{" +
        "appid='" + appId + '\'' +
        ", openappid='" + openAppId + '\'' +
        ", scope='" + scope + '\'' +
        ", noncestr='" + nonceStr + '\'' +
        ", timestamp='" + timestamp + '\'' +
        ", signature='" + signature + '\'' +
        '}';
  }
}
