/*
 * Event IDs that AssetsCopyUtil passes to AssetsCopyListener for success, failure and progress.
 */
package com.norroro.util;

public class AssetsEvents {
	
	public static final int EVENT_COPYASSET_SUCCESS=0x52;

	public static final int EVENT_COPYASSET_FAIL=0x51;
	
	public static final int EVENT_COPYASSET_START=0x57;
	
	public static final int EVENT_COPYASSET_PROGRESS=0x56;
	
}
