/*
 * Stand-in for the ninegame payment SDK's callback, as the game implements it.
 */
package com.ninegame.payment.sdk;

public interface SDKCallbackListener {

	void onSuccessful(int code, Response response);

	void onErrorResponse(SDKError error);
}
