/*
 * Shared settings for the asset copy: the asset subfolder and list file names, the preferences
 * file and key that record the copied version, the copy buffer size, and handler message codes.
 */
package com.norroro.util;

public class AssetsCopyConstants {
	
	protected final static String ASSET_FOLDER="res";
	
	protected final static String ASSET_INFO_FILENAME="reslist";

	protected final static String ASSET_SHAREDPREFERENCES="asset_sharedpreferences";
	
	protected final static String ASSET_VERSION_KEY="asset_version_key";

	protected final static int ASSET_COPY_BUFF_SIZE=32768;
	
	protected final static int HANDLER_ASSET_COPY_FAIL=0x0100;

	protected final static int HANDLER_ASSET_COPY_SUCCESS=0x0101;
	
	protected final static int HANDLER_ASSET_COPY_STEP=0x0102;
}
