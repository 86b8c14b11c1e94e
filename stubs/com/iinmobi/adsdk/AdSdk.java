/*
 * Stand-in for the iinmobi ad SDK: it shows no ads, it logs each call under the tag "AdSdk".
 */
package com.iinmobi.adsdk;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

public class AdSdk {

	private static final String TAG = "AdSdk";

	private static AdSdk instance;

	public static AdSdk getInstance() {
		if (instance == null) {
			instance = new AdSdk();
		}
		return instance;
	}

	public void start(Activity activity) {
		Log.i(TAG, "start " + activity.getClass().getSimpleName());
	}

	public void setLocationQuantity(int quantity) {
		Log.i(TAG, "locationQuantity " + quantity);
	}

	public void setShowAppList(boolean show) {
		Log.i(TAG, "showAppList " + show);
	}

	public void setShowPictureAd(boolean show) {
		Log.i(TAG, "showPictureAd " + show);
	}

	public void setTimeChestAnimation(boolean animate) {
		Log.i(TAG, "timeChestAnimation " + animate);
	}

	public void activityStart(Activity activity) {
		Log.i(TAG, "activityStart " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activityStop " + activity.getClass().getSimpleName());
	}

	public void onTouchEvent(MotionEvent event) {
		Log.i(TAG, "touch " + MotionEvent.actionToString(event.getAction()));
	}
}
