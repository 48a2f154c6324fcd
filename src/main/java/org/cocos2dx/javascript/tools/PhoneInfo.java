/*
 * Plain holder of screen size and device identifiers filled by LoginInfo.init.
 */
package org.cocos2dx.javascript.tools;

public class PhoneInfo {
	public int height;
	public int width;
	public String brand;
	public String model;
	public String device;
	public String mobile;
	public String imsi;
}
