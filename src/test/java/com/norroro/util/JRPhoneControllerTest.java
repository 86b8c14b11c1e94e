/*
 * Checks JRPhoneController on a one-SIM device. init picks the common controller, getImsi returns
 * the subscriber id, and isNetworkConnected follows the Wi-Fi and mobile states set through
 * AppStart.network. enableNetwork switches mobile data on and tells the listener. A second test
 * sets QualcommController's two IMSI fields directly to see which one getImsi picks.
 */
package com.norroro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.norroro.super_ship.AppStart;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JRPhoneControllerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

	@Test
	public void controllerReadsTheImsiSwitchesMobileDataAndTellsTheListener() throws Exception {
		shadowOf(telephony).setSubscriberId("460011234567890");
		JRPhoneController controller = JRPhoneController.getInstance();
		controller.init(context);
		// The last leitage log after init names the controller that was chosen.
		assertEquals("use common phone controller", ShadowLog.getLogsForTag("leitage").get(ShadowLog.getLogsForTag("leitage").size() - 1).msg);
		assertEquals("460011234567890", controller.getImsi(context));

		AppStart.network(context, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		AppStart.network(context, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
		// With both networks down the answer is false; Wi-Fi alone being up is enough for true.
		assertFalse(controller.isNetworkConnected(context));
		AppStart.network(context, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		assertTrue(controller.isNetworkConnected(context));

		final List<Boolean> states = new ArrayList<>();
		// disable comes first so that the following enable is seen to change the data flag.
		controller.disableNetwork(context);
		assertFalse(telephony.isDataEnabled());
		controller.enableNetwork(context, states::add);
		assertTrue(telephony.isDataEnabled());
		// The device's part: mobile data connects once it is switched on.
		AppStart.network(context, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
		// The main looper runs until the listener has an answer, 15 s at most, and the listener
		// must have heard exactly one true.
		AppStart.runMainLooperUntil(() -> !states.isEmpty(), 15);
		assertEquals(List.of(true), states);

		// A device that refuses the switch: the listener hears false at once.
		Context noTelephony = new ContextWrapper(context) {
			@Override
			public Object getSystemService(String name) {
				return Context.TELEPHONY_SERVICE.equals(name) ? null : super.getSystemService(name);
			}
		};
		states.clear();
		controller.enableNetwork(noTelephony, states::add);
		assertEquals(List.of(false), states);
	}

	@Test
	public void dualSimImsiPrefersChinaMobileThenTheFirstValue() {
		QualcommController qualcomm = new QualcommController();
		// With 46007 as the second IMSI, the second one wins; with 46003 in its place, neither has
		// the preferred prefix and the first IMSI wins.
		qualcomm.m_Imsi1 = "460011234567890";
		qualcomm.m_Imsi2 = "460071234567890";
		assertEquals("460071234567890", qualcomm.getImsi(context));
		qualcomm.m_Imsi2 = "460031234567890";
		assertEquals("460011234567890", qualcomm.getImsi(context));
		// An empty first IMSI falls through to the second, and when both are empty or null the
		// result is "", not null.
		qualcomm.m_Imsi1 = "";
		assertEquals("460031234567890", qualcomm.getImsi(context));
		qualcomm.m_Imsi2 = null;
		assertEquals("", qualcomm.getImsi(context));
	}
}
