/*
 * Receives whether mobile data came up after JRPhoneController.enableNetwork.
 */
package com.norroro.util;

public interface OnGprsListener {
	
	public void onGprsState(boolean open); 
	
}
