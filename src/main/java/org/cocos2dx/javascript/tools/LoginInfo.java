/*
 * Collects screen size, brand, model, device id, line number and subscriber id into a shared
 * PhoneInfo, serialises them as JSON for getPhoneInfo, and logs the result. init must run before
 * getPhoneInfo returns anything but "", and it also stores the app's PackageInfo with signatures
 * in pi. jsonInt and jsonString build single "label":"value" fragments by hand.
 */
package org.cocos2dx.javascript.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo {
	/**
	 * Set by init; null until then.
	 */
	public static PackageInfo pi;
	
	/**
	 * One instance is reused by every init call, so fields keep earlier values until overwritten.
	 */
	private static PhoneInfo info = new PhoneInfo();
	
    public static StringBuilder phoneinfo = new StringBuilder();
    /**
     * The number is quoted as a string, e.g. ("width", 1080) gives "width":"1080".
     */
    public static String jsonInt(String label, int value) {
		StringBuilder bld = new StringBuilder();
		bld.append('"');
		bld.append(label);
		bld.append("\":\"");
		bld.append(value);
		bld.append('"');
		return bld.toString();
	}
	public static String jsonString(String label, String value) {
		StringBuilder bld = new StringBuilder();
		// A null value becomes empty, e.g. ("imsi", null) gives "imsi":"".
		if (value == null){
			bld.append('"');
			bld.append(label);
			bld.append("\":\"");
			bld.append('"');
		}else{
			bld.append('"');
			bld.append(label);
			bld.append("\":\"");
			bld.append(value);
			bld.append('"');
		}
		return bld.toString();
	}
    private static String phoneInfo = "";
    public static String getPhoneInfo() {
    	return phoneInfo;
    }

    /**
     * A refused id read leaves that id out; any other exception leaves phoneInfo at its previous
     * value, or "" if it was never set.
     */
    public static void init(Context context){
    	try {
			pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			DisplayMetrics dis = context.getResources().getDisplayMetrics();// 获取分辨率
			info.height = dis.heightPixels;
			info.width = dis.widthPixels;
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			info.brand = android.os.Build.BRAND;
			info.model = android.os.Build.MODEL;
			// A read that is refused, as on recent Android versions, reports no id.
			try {
				info.device = tm.getDeviceId();
			} catch (SecurityException e) {
				info.device = null;
			}
			// When no id was returned, or it was empty, Build.SERIAL is used instead.
			if (TextUtils.isEmpty(info.device)) {
				info.device = android.os.Build.SERIAL;
			}
			try {
				info.mobile = tm.getLine1Number();
			} catch (SecurityException e) {
				info.mobile = null;
			}
			try {
				info.imsi = tm.getSubscriberId();
			} catch (SecurityException e) {
				info.imsi = null;
			}

			JSONObject obj = new JSONObject();
			try {
				// Unlike jsonInt, height and width are written here as JSON numbers.
				obj.put("height",info.height);
				obj.put("width",info.width);
				obj.put("brand",info.brand);
				obj.put("model",info.model);
				obj.put("device",info.device);
				obj.put("mobile",info.mobile);
				obj.put("imsi",info.imsi);
				// Assigned only after every put succeeds.
				phoneInfo = obj.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			LogCxx.i("LoginInfo", phoneInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }
}
