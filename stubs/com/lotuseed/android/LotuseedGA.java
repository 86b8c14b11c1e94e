/*
 * Stand-in for the Lotuseed analytics SDK: it sends nothing, it logs each call under the tag
 * "LotuseedGA", and it answers the device id from the device's own ANDROID_ID.
 */
package com.lotuseed.android;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class LotuseedGA {

	static final String TAG = "LotuseedGA";

	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
		Log.i(TAG, "init " + context.getClass().getSimpleName());
	}

	public static void onCrashLog() {
		Log.i(TAG, "onCrashLog");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static String getDeviceID() {
		return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
