/*
 * Reads the WeChat first-login result: access and refresh tokens with the access token's expiry,
 * openid, channel and pf values, nickname and an optional checkTokenFlag. a(json) parses on ret 0
 * and also on code 1200, which it reports as missing real-name registration, and otherwise hands
 * the whole JSON to c.b. toString lists every parsed field, tokens included, after the superclass
 * text.
 */
package com.tencent.ysdk.module.user.impl.wx.request;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.framework.request.g;
import com.tencent.ysdk.libware.file.c;
import com.tencent.ysdk.libware.util.d;

import org.json.JSONException;
import org.json.JSONObject;

public class WxFirstLoginResponse extends g
{
  public String accessToken = "";
  public int expired;
  public String refreshToken = "";
  public String openid = "";
  public int first;
  public String regChannel = "";
  public String pfKey = "";
  public String pf = "";
  /**
   * -1 means the response carried no checkTokenFlag, and it is also the value left when parsing
   * fails before that key is reached.
   */
  public int checkTokenFlag = -1;
  public String nickname = "";

  public WxFirstLoginResponse()
  {
    // reference to the hotfix class
    Class<Fix> hotfixClass = Fix.class;
  }

  private void parseFirstLoginResponse(JSONObject responseJson)
  {
    c.c("YSDK_USER_WX", "parseWXFirstLoginResponse");
    try
    {
      // Keys are read in this order and the first missing one aborts the rest; with atk present
      // but atk_expire absent, only accessToken changes and expired stays 0.
      accessToken = responseJson.getString("atk");
      expired = responseJson.getInt("atk_expire");
      first = responseJson.getInt("first");
      openid = responseJson.getString("openid");
      refreshToken = responseJson.getString("rtk");
      regChannel = responseJson.getString("regChannel");
      pfKey = responseJson.getString("pfKey");
      pf = responseJson.getString("pf");
      nickname = responseJson.getString("nick_name");
      // has() guards the one optional key, so its absence does not raise a JSONException.
      if (responseJson.has("checkTokenFlag"))
      {
        checkTokenFlag = responseJson.getInt("checkTokenFlag");
      }else
      {
        checkTokenFlag = -1;
      }
      c.c("YSDK_USER_WX","checkTokenFlag : " + checkTokenFlag);
    } catch (JSONException e)
    {
      // the response holds access and refresh tokens, so only the error is logged
      c.a("YSDK_USER_WX", "JSONException : " + e.getMessage());
      e.printStackTrace();
    }
  }

  @Override
  public void a(d json)
  {
    super.b(json);
    if (0 == ret)
    {
      parseFirstLoginResponse(json);
    } else if (1200 == code)
    {
      parseFirstLoginResponse(json);
      c.b("YSDK_USER_WX", "User_NotRegisterRealName");
    } else
    {
      c.b("YSDK_USER_WX", json.toString());
    }
  }

  @Override
  public String toString()
  {
    String response = "";
    response += "&accessToken=" + accessToken;
    response += "&expired=" + expired;
    response += "&refreshToken=" + refreshToken;
    response += "&openid=" + openid;
    response += "&first=" + first;
    response += "&regChannel=" + regChannel;
    response += "&pfKey=" + pfKey;
    response += "&pf=" + pf;
    response += "&nickname=" + nickname;
    response += "&checkTokenFlag=" + checkTokenFlag;
    return super.toString() +
        "WXFirstLoginResponse json: " + response;
  }
}
