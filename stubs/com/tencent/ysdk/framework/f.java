// Stand-in for the sign-in SDK's core, which no registry serves: it holds the application Context
// that the SDK's start hands in, for the modules that need system services.
package com.tencent.ysdk.framework;

import android.content.Context;

public final class f
{
  private static final f instance = new f();
  private Context context;

  public static f a()
  {
    return instance;
  }

  /** Hands in the Context, as the SDK's start would; the application Context is kept. */
  public void a(Context context)
  {
    this.context = context.getApplicationContext();
  }

  public Context f()
  {
    return context;
  }
}
