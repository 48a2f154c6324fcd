package com.cyvonex.wcgd.huawei;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
