/*
 * Reads the QQ login fields from a response when ret is 0, or when code is 1200, which is also
 * reported as a user without real-name registration; other results pass the whole JSON to c.b.
 * toString adds the parsed fields as &key=value pairs after the superclass text.
 */
package com.tencent.ysdk.module.user.impl.qq.request;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.framework.request.g;
import com.tencent.ysdk.libware.file.c;
import com.tencent.ysdk.libware.util.d;

import org.json.JSONException;

public class QqLoginResponse extends g
{
  public int first;
  public String regChannel = "";
  public String pf = "";
  public String pfKey = "";
  public String nickName = "";

  public QqLoginResponse()
  {
    // reference to the hotfix class
    Class<Fix> hotfixClass = Fix.class;
  }

  private void parseLoginResponse(d responseJson)
  {
    // getInt and getString throw on the first absent or mistyped key, so every field after it
    // keeps its previous value, by default 0 or an empty string.
    try
    {
      first = responseJson.getInt("first");
      regChannel = responseJson.getString("regChannel");
      pfKey = responseJson.getString("pfKey");
      pf = responseJson.getString("pf");
      nickName = responseJson.getString("nick_name");
    } catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public void a(d json)
  {
    super.b(json);
    if (0 == ret)
    {
      parseLoginResponse(json);
    } else if (1200 == code)
    {
      parseLoginResponse(json);
      c.b("YSDK_USER_QQ", "User_NotRegisterRealName");
    } else
    {
      c.b("YSDK_USER_QQ", json.toString());
    }
  }

  @Override
  public String toString()
  {
    String response = "";
    response += "&first=" + first;
    response += "&regChannel=" + regChannel;
    response += "&pf=" + pf;
    response += "&pfKey=" + pfKey;
    response += "&nick_name=" + nickName;

    return super.toString() + response;
  }
}
