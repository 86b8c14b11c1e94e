package com.norroro.util;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

//针对高通平台双卡的处理
public class QualcommController implements IPhoneController
{
	String m_Imsi1;
	String m_Imsi2;

	@Override
	public boolean checkType(Context context) 
	{
		if( context == null )
			return false;
		
		try
		{
			String className = "android.telephony.MSimTelephonyManager";
			// The class and the "phone_msim" service exist only on this dual-SIM platform; if
			// either is missing, a reflection call throws and checkType returns false.
			Class<?> telephonyClass = Class.forName(className);
			Object telephonyManager = context.getSystemService("phone_msim"); 
			Method method = telephonyClass.getMethod("getSubscriberId", new Class[] {int.class} );

			// Indices 0 and 1 select the two SIM slots; either IMSI may be null.
			m_Imsi1 = (String) method.invoke(telephonyManager, new Object[] {0});  
			m_Imsi2 = (String) method.invoke(telephonyManager, new Object[] {1});
			return true;
		}
		catch (Exception e)
		{
			Log.e("leitage",  "QualcommDoubleSimUtil.checkType error:" + e.toString());
			return false;
		}
	}
	
	@Override
	public String getImsi(Context context) 
	{
		try 
		{
			// Reads the fields set by checkType, which are both null before a successful call; a
			// null result becomes "".
			String imsi = CommonSimUtil.getBestImsiByOperator(m_Imsi1, m_Imsi2);
			return (imsi == null) ? "" : imsi;
		} 
		catch (Exception e) 
		{
			Log.e("leitage", "QualcommDoubleSimUtil.getImsi error:" + e.toString());
			return "";
		}
	}

	@Override
	public boolean enableGprs(Context context) 
	{
		if( context == null )
			return false;

		try
		{
			return CommonSimUtil.commonMobileSwitch(context, true);
		}
		catch( Exception e )
		{
			Log.e("leitage", "QualcommDoubleSimUtil.enableGprs error:" + e.toString());
		}
		
		return false;
	}

	@Override
	public boolean disableGprs(Context context) 
	{
		if( context == null )
			return false;
		
		try
		{
			return CommonSimUtil.commonMobileSwitch(context, false);
		}
		catch( Exception e )
		{
			Log.e("leitage", "QualcommDoubleSimUtil.disableGprs error:" + e.toString());
		}
		
		return false;	
	}
}
