// Stand-in for the sign-in SDK's log, which no registry serves: a error, b warning, c debug.
package com.tencent.ysdk.libware.file;

import android.util.Log;

public final class c
{
  public static void a(String tag, String msg)
  {
    Log.e(tag, msg);
  }

  public static void b(String tag, String msg)
  {
    Log.w(tag, msg);
  }

  public static void c(String tag, String msg)
  {
    Log.d(tag, msg);
  }
}
