/*
 * Lazily creates one shared JRTerminalInfo on the first getInstance call and reads this package's
 * versionCode from the PackageManager, giving 0 when the package can't be found.
 */
package com.norroro.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Process-wide singleton with facts about this install.
 */
public class JRTerminalInfo {

	private static JRTerminalInfo instance;

	private JRTerminalInfo()
	{
	}

	public static JRTerminalInfo getInstance()
	{
		if(instance==null)
		{
			instance=new JRTerminalInfo();
		}

		return instance;
	}

	/***
	 * 获取程序的versionCode, 查询失败时返回0
	 * @param context
	 * @return
	 */
	public int getAppVersionCode(Context context)
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			Log.e("leitage", e.toString());
		}

		// 0 is also the failure value, so a caller can't tell a failed lookup from a versionCode
		// that really is 0.
		return 0;
	}
}
