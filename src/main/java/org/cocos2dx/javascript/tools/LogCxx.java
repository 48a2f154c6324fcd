/*
 * Passes an info message straight to the Android log under the caller's tag.
 */
package org.cocos2dx.javascript.tools;

import android.util.Log;

public class LogCxx {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
