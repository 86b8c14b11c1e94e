/*
 * Fallback IPhoneController that reads the standard TelephonyManager subscriber ID and switches
 * mobile data through CommonSimUtil.commonMobileSwitch; JRPhoneController uses it when no other
 * controller matches.
 */
package com.norroro.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class OtherSimUtil implements IPhoneController {

	@Override
	public boolean checkType(Context context) {
		return true;
	}

	@Override
	public String getImsi(Context context) {
		String subscriberId = "";

		try {
			TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception, such as a SecurityException without phone permission, is logged and
			// leaves the empty string.
			subscriberId = mTelephonyManager.getSubscriberId();
		} catch (Exception e) {
			Log.i("leitage", "SingleSimUtil.getImei fail:" + e.toString());
		}

		return subscriberId;
	}

	@Override
	public boolean enableGprs(Context c){
		return CommonSimUtil.commonMobileSwitch(c, true);
	}

	@Override
	public boolean disableGprs(Context c){
		return CommonSimUtil.commonMobileSwitch(c, false);
	}	
}
