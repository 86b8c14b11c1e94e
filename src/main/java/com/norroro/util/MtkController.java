/*
 * Implements IPhoneController through reflection on TelephonyManager per-slot methods for slots 0
 * and 1, and on android.provider.Telephony$SIMInfo. checkType succeeds only when the per-slot IMSI
 * lookup runs without throwing, which is how JRPhoneController detects these methods. enableGprs
 * resolves the default data slot to a SIM ID and broadcasts a DATA_DEFAULT_SIM intent carrying it;
 * disableGprs broadcasts the same action with simid -1. Errors are logged and turned into false or
 * an empty string.
 */
package com.norroro.util;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class MtkController implements IPhoneController {

	@Override
	public boolean checkType(Context context) {
		boolean res = false;
		if (context != null) {
			try {
				// Any reflection failure, such as NoSuchMethodException when the method is absent,
				// is caught and gives false; a null context also gives false.
				getImsiBySlot(context, 0);
				res = true;
			} catch (Exception e) {
				Log.i("leitage", "MtkDoubleSimUtil.checkType error:"
						+ e.toString());
			}
		}

		return res;
	}

	@Override
	public String getImsi(Context context) {
		// Passes each ready slot's getImsiBySlot value, or null for a slot not ready, to
		// CommonSimUtil. Never returns null; any failure gives "".
		String result0 = null;
		String result1 = null;
		String result = "";

		try {
			if (isSimReady(context, 0)) {
				result0 = getImsiBySlot(context, 0);
			}

			if (isSimReady(context, 1)) {
				result1 = getImsiBySlot(context, 1);
			}

			result = CommonSimUtil.getBestImsiByOperator(result0, result1);
			if (result == null) {
				result = "";
			}
		} catch (Exception e) {
			Log.e("leitage", "MtkDoubleSimUtil.getImsi error:" + e.toString());
			result = "";
		}

		return result;
	}

	/**
	 * 使用默认数据卡所在卡槽的SIM卡开启GPRS
	 */
	@Override
	public boolean enableGprs(Context context) {
		boolean res = false;

		if (context != null) {
			try {
				// The chain goes from default data slot to SIM ID to broadcast. setGprsFlag always
				// returns true, so false comes only from an exception or a null context.
				int slotId = getDefaultGprsSimSlotId();
				long simID = getSimIDbySlot(context, slotId);
				if (setGprsFlag(context, simID, true)) {
					res = true;
				}
			} catch (Exception e) {
				Log.e("leitage",
						"MtkDoubleSimUtil.enableGprs error:" + e.toString());
			}
		}
		return res;
	}

	@Override
	public boolean disableGprs(Context context) {
		boolean res = false;

		if (context != null) {
			try {
				// The simId argument is not used when disabling; setGprsFlag puts -1 in the
				// intent.
				if (setGprsFlag(context, 0L, false)) {
					res = true;
				}
			} catch (Exception e) {
				Log.e("leitage",
						"MtkDoubleSimUtil.disableGprs error:" + e.toString());
			}
		}

		return res;
	}

	/**
	 * 根据卡槽号判断相应的卡是否插在了卡槽中
	 * 
	 * @param slotID
	 * @return true, 该卡插在了卡槽中; false, 该卡不在卡槽或不存在
	 */
	private boolean isSimReady(Context context, int slotID) throws Exception {
		boolean result = false;
		if (context != null) {
			// A slot outside 0..1 gives false without any reflection.
			if (slotID >= 0 && slotID <= 1) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				Class<?> mLoadClass = Class
						.forName("android.telephony.TelephonyManager");

				Method getSimStateGemini = mLoadClass.getMethod(
						"getSimStateGemini", int.class);
				Object ob_simState = getSimStateGemini.invoke(telephonyManager,
						slotID);

				// The reflected state is compared through its string form, parsed as an integer,
				// with SIM_STATE_READY.
				if (ob_simState != null
						&& (Integer.parseInt(ob_simState.toString()) == (TelephonyManager.SIM_STATE_READY))) {
					result = true;
				}
			}
		}

		return result;
	}

	/*-------------------------mtk specified method------------------------------------*/
	private int getDefaultGprsSimSlotId() throws Exception {
		int result = -1;
		Class<?> telephonyManagerClass = Class
				.forName("android.telephony.TelephonyManager");

		Method method = telephonyManagerClass.getMethod("getDefault");
		Object telephonyManager = method.invoke(telephonyManagerClass);

		Method getDefaultSim = telephonyManagerClass
				.getDeclaredMethod("getDefaultSim");
		// getDeclaredMethod with setAccessible lets the call work even if the method is not
		// public.
		getDefaultSim.setAccessible(true);
		Object object = getDefaultSim.invoke(telephonyManager);
		if (object != null) {
			result = Integer.parseInt(object.toString());
		}

		return result;
	}

	/**
	 * 根据卡槽号获取相应的Imsi号
	 * 
	 * @param context
	 * @param slotID
	 * @return 如果相应卡槽没卡，返回空字符串
	 * @throws Exception
	 */
	private static String getImsiBySlot(Context context, int slotID)
			throws Exception {
		String imsi = "";

		if (context == null) {
			return imsi;
		}

		// A slot outside 0..1 returns the empty string without any reflection.
		if (slotID >= 0 && slotID <= 1) {

			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			Class<?> mLoadClass = Class
					.forName("android.telephony.TelephonyManager");

			Method getSubscriberIdGemini = mLoadClass.getMethod("getSubscriberIdGemini",
					int.class);

			Object ob_imsi = getSubscriberIdGemini.invoke(telephonyManager, slotID);

			if (ob_imsi != null) {
				imsi = ob_imsi.toString();
			}
		}

		return imsi;
	}

	private boolean setGprsFlag(Context context, long simId,
			boolean isFlagOpenGPRS) throws Exception {
		if (isFlagOpenGPRS) {
			Intent localIntent = new Intent("android.intent.action.DATA_DEFAULT_SIM");
			localIntent.putExtra("simid", simId);
			context.sendBroadcast(localIntent);
		} else {
			Intent localIntent = new Intent("android.intent.action.DATA_DEFAULT_SIM");
			localIntent.putExtra("simid", -1);
			context.sendBroadcast(localIntent);
		}

		return true;
	}

	@SuppressWarnings("unchecked")
	private long getSimIDbySlot(Context context, int slotID) throws Exception {
		long result = -1;

		Class<?> localClass = Class.forName("android.provider.Telephony$SIMInfo");
		Method getInsertedSIMList = localClass.getDeclaredMethod("getInsertedSIMList", Context.class);

		List<Object> localList = (List<Object>) getInsertedSIMList.invoke(localClass, context);

		if (localList != null && localList.size() > 0) {
			// Scans every inserted SIM and keeps the mSimId of the last one whose mSlot equals
			// slotID, or -1 if none does; with slots [0,1] and slotID 1 the second SIM's ID is
			// returned. The (Long) cast requires mSimId to be a long.
			for (Object localObject : localList) {
				Field mSlot = localClass.getDeclaredField("mSlot");
				int id = (Integer) mSlot.get(localObject);

				if (id == slotID) {
					Field mSimId = localClass.getDeclaredField("mSimId");
					result = (Long) mSimId.get(localObject);
				}
			}
		}

		return result;
	}
}
