package com.norroro.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;

//针对展讯平台的双卡处理
public class SpreadController implements IPhoneController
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
			String className = "com.android.internal.telephony.PhoneFactory";
			Class<?> phoneFactoryClass = Class.forName(className);
			Method method = phoneFactoryClass.getMethod("getServiceName", new Class[] {String.class, int.class});
			// getServiceName is static, so the invoke target is ignored; index 1 gives the service
			// name for the second SIM.
			String serviceName = (String) method.invoke(phoneFactoryClass, new Object[] {Context.TELEPHONY_SERVICE, 1});
	        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	         
	        // The default telephony service answers for the first SIM.
	        m_Imsi1 = tm.getSubscriberId();
	        
	        // An unknown name makes getSystemService return null, so getSubscriberId throws and
	        // checkType returns false, while m_Imsi1 keeps its new value.
	        tm = (TelephonyManager) context.getSystemService(serviceName);  
	        m_Imsi2 = tm.getSubscriberId();
	        	
	        return true;
		}
		catch (Exception e)
		{
			Log.e("leitage",  "QualcommDoubleSimUtil.checkType error:" + e.toString());
		}
		
		return false;
	}

	@Override
	public String getImsi(Context context) 
	{		
		try 
		{
			// Uses the fields set by checkType; a null result becomes "".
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
