// Stand-in for the sign-in SDK's response base, which no registry serves: it reads the common
// fields of a server reply, and each response parses the rest in a(d).
package com.tencent.ysdk.framework.request;

import com.tencent.ysdk.libware.util.d;

public abstract class g
{
  public int ret = -1;
  public int code;
  public String msg = "";

  public abstract void a(d json);

  /** Reads "ret", "code" and "msg"; a reply without "ret" is not a success. */
  protected void b(d json)
  {
    ret = json.optInt("ret", -1);
    code = json.optInt("code");
    msg = json.optString("msg");
  }

  @Override
  public String toString()
  {
    return "ret=" + ret + "&code=" + code + "&msg=" + msg + "; ";
  }
}
