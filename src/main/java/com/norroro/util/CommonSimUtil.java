/*
 * Holds two static SIM helpers: one switches mobile data through TelephonyManager and turns any
 * failure into false, and the other picks one of two per-SIM values, such as IMSIs, by their
 * prefix.
 */
package com.norroro.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * SIM helpers shared by the phone controllers.
 */
public class CommonSimUtil {

	/** China Mobile's network codes; an IMSI or operator value starting with one of them is theirs. */
	private static final String[] CHINA_MOBILE_CODES = {"46000", "46002", "46007"};

	/***
	 * 通过系统接口打开或关闭移动数据
	 * @param context
	 * @param enable
	 * @return true, 已切换; false, 系统拒绝
	 */
	public static boolean commonMobileSwitch(Context context, boolean enable)
	{
		// Any exception, including one from a null TelephonyManager or a refused permission, is
		// logged and ends in false, so callers never see a throw.
		try
		{
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.setDataEnabled(enable);
			return true;
		}
		catch (Exception e)
		{
			Log.e("leitage", "CommonSimUtil.commonMobileSwitch fail:" + e.toString());
		}

		return false;
	}

	/***
	 * 从两张卡的值中选出最合适的: 优先中国移动, 其次第一个非空值
	 * @param value0
	 * @param value1
	 * @return 都为空时返回null
	 */
	public static String getBestImsiByOperator(String value0, String value1)
	{
		// Codes are tried in array order, and for each code value0 is tried before value1, so an
		// earlier code beats the slot order: value0 "46007…" and value1 "46000…" give value1,
		// because "46000" comes first in the array.
		for (String code : CHINA_MOBILE_CODES)
		{
			if (value0 != null && value0.startsWith(code))
			{
				return value0;
			}
			if (value1 != null && value1.startsWith(code))
			{
				return value1;
			}
		}

		// When no prefix matched, the first value that CommonUtil.checkEmptyStr does not call
		// empty wins, so null and blank strings are skipped.
		if (!CommonUtil.checkEmptyStr(value0))
		{
			return value0;
		}
		if (!CommonUtil.checkEmptyStr(value1))
		{
			return value1;
		}

		return null;
	}
}
