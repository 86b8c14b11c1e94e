/*
 * Device-specific support check, IMSI lookup and mobile data switching; JRPhoneController picks
 * one implementation.
 */
package com.norroro.util;

import android.content.Context;

public  interface IPhoneController  {

	public boolean checkType(Context context);

	public String getImsi(Context context);

	public boolean enableGprs(Context context);

	public boolean disableGprs(Context context);
}
