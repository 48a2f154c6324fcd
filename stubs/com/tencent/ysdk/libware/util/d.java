// Stand-in for the sign-in SDK's JSON type, which no registry serves: a JSONObject made from a
// server reply's text.
package com.tencent.ysdk.libware.util;

import org.json.JSONException;
import org.json.JSONObject;

public class d extends JSONObject
{
  public d(String text) throws JSONException
  {
    super(text);
  }
}
