/*
 * Stand-in for the ninegame payment SDK, a billing service that is not rebuilt here. initSDK
 * answers success with type 100. pay logs the product_id under the tag "SDKCore" and answers
 * unpaid through onErrorResponse; only a test's own call to setPaidForTest makes it pay.
 */
package com.ninegame.payment.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SDKCore {

	private static final String TAG = "SDKCore";

	private static final int INIT_SUCCESS = 100;

	private static final int PAY_NOT_PAID = 1;

	private static boolean paidForTest = false;

	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public static void initSDK(Context context, Intent intent, SDKCallbackListener listener) {
		Log.i(TAG, "initSDK app_id=" + intent.getStringExtra("app_id"));
		listener.onSuccessful(0, new Response(INIT_SUCCESS, "init"));
	}

	public static void pay(Context context, Intent intent, SDKCallbackListener listener) {
		Log.i(TAG, "pay product_id=" + intent.getStringExtra("product_id"));
		if (paidForTest) {
			listener.onSuccessful(0, new Response(0, "paid"));
		} else {
			listener.onErrorResponse(new SDKError(PAY_NOT_PAID, "not paid"));
		}
	}
}
