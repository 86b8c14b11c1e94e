/*
 * Receives asset copy events from AssetsEvents with a percentage.
 */
package com.norroro.util;

public interface AssetsCopyListener {

	public void onCopyResEvent(int eventID,int percent);
	
}
