// Stand-in for the sign-in SDK's hotfix marker class, which no registry serves; the responses only
// refer to it.
package com.tencent.ysdk.framework.hotfix.impl;

public class Fix
{
}
