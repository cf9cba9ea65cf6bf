/*
 * Holds mutable static positions for the three home-screen buttons, which MainActivity scales
 * through cpb into layout paddings.
 */
package com.oblevan.android.app.a20110708016;

import android.app.Activity;

public class coordinate extends Activity {

	// 首页按钮坐标
	public static float main_start_x = 177;
	public static float main_start_y = 524;
	
	public static float main_more_x = 177;
	public static float main_more_y = 647;
	
	public static float main_about_x = 410;
	public static float main_about_y = 730;
	
}
