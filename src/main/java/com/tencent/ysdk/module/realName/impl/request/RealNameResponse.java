/*
 * Converts a real-name response's code: when ret is 1 the code is translated through a fixed table
 * and appended to msg, and for any other ret the code becomes 0.
 */
package com.tencent.ysdk.module.realName.impl.request;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.framework.request.g;
import com.tencent.ysdk.libware.file.c;
import com.tencent.ysdk.libware.util.d;

public class RealNameResponse extends g
{
  public RealNameResponse()
  {
    // reference to the hotfix class
    Class<Fix> hotfixClass = Fix.class;
  }

  @Override
  public void a(d json)
  {
    super.b(json);
    if (1 == ret)
    {
      c.b("YSDK_RealName", json.toString());
      // For example 5 becomes 1, 32 or 104 become 103001, and an unlisted value such as 7 becomes
      // 100105; msg then ends with the new code, not the received one.
      switch (code)
      {
        case 5:
          code = 1;
          break;
        case 6:
          code = 2;
          break;
        case 32:
        case 104:
          code = 103001;
          break;
        case 100:
          code = 6;
          break;
        case 101:
          code = 3;
          break;
        case 102:
          code = 4;
          break;
        case 103:
          code = 5;
          break;
        default:
          code = 100105;
          break;
      }
      msg = msg.toString() + code;
    } else
    {
      code = 0;
    }
  }
}
