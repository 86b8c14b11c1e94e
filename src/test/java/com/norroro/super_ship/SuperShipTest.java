/*
 * Tests SuperShip, the game screen, and VideoPlayer under Robolectric on a device whose SIM has
 * both an IMSI and an IMEI set. Before each test, startGame builds SuperShip through create, start
 * and resume, and the static calls the engine makes, such as callPay, playVideo and
 * warningNoSdcard, are then made while that screen is running. Their results, dialogs and toasts
 * appear only after the main looper idles, so each test idles before checking. logs reads
 * ShadowLog to see what the game told the ad, analytics and payment SDKs.
 */
package com.norroro.super_ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.VideoView;

import com.ms.ldzj.uc.R;
import com.ninegame.payment.sdk.SDKCore;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuperShipTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private ActivityController<SuperShip> game;

	@Before
	public void startGame() {
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		// The IMSI and IMEI are set so the first test can check that neither value reaches the log
		// unmasked.
		telephony.setSubscriberId("460001234567890");
		telephony.setDeviceId("864000000000001");
		game = Robolectric.buildActivity(SuperShip.class).setup();
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		// Only each item's message is kept, so checks compare against the exact text that was
		// logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void gameScreenHoldsTheWakeLockWhileResumedAndTellsTheSdks() {
		// setup has already resumed the screen, so the wake lock must be held and every SDK must
		// already have had its start calls.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(logs("AdSdk").contains("start SuperShip"));
		assertTrue(logs("AdSdk").contains("activityStart SuperShip"));
		assertTrue(logs("LotuseedGA").contains("account null type ANONYMOUS"));
		// The identifiers may only appear as IMSI=*** and IMEI=***; the regular expression below
		// fails the test if either raw value is found in any leitage message.
		assertTrue(logs("leitage").contains("IMSI=***"));
		assertTrue(logs("leitage").contains("IMEI=***"));
		assertFalse(logs("leitage").toString().matches(".*(460001234567890|864000000000001).*"));
		assertTrue(logs("SDKCore").contains("initSDK app_id=YOUR_APP_ID"));

		// onTouchEvent must return true for the down event and pass it on to AdSdk, whose log
		// names the action.
		assertTrue(game.get().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		assertTrue(logs("AdSdk").contains("touch ACTION_DOWN"));

		// The lock follows the lifecycle: it is released on pause and taken again on resume, and
		// stopping the screen logs activityStop.
		game.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		game.resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		game.pause().stop();
		assertTrue(logs("AdSdk").contains("activityStop SuperShip"));
	}

	@Test
	public void playVideoShowsTheRawResourceFullScreenUntilItEnds() {
		// The VideoPlayer start is seen only after an idle, and the intent carries the video's
		// name in the extra "file".
		SuperShip.playVideo("intro");
		idle();
		Intent intent = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), intent.getComponent().getClassName());
		assertEquals("intro", intent.getStringExtra("file"));

		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
		VideoView view = player.findViewById(R.id.videoview);
		// The name becomes a raw resource URI in this package and is given to the VideoView whose
		// id is videoview.
		assertEquals("android.resource://com.ms.ldzj.uc/raw/intro", shadowOf(view).getVideoURIString());
		// An error only shows the toast "onError"; completion, or the back key in a second player,
		// is what finishes the player.
		shadowOf(view).getOnErrorListener().onError(null, 1, 0);
		assertEquals("onError", ShadowToast.getTextOfLatestToast());
		shadowOf(view).getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());

		VideoPlayer backed = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
		backed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(backed.isFinishing());
	}

	@Test
	public void sdCardStateAndWarning() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// isSDcardExist answers an int, 1 for mounted and 0 for unmounted, and the resource path
		// is a fixed hidden folder on external storage that ends in /res/.
		assertEquals(1, SuperShip.isSDcardExist());
		assertEquals(Environment.getExternalStorageDirectory() + "/.sdk.com.icloudlands/com.ms.ldzj.uc/res/", SuperShip.getResourcePath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(0, SuperShip.isSDcardExist());

		// The warning dialog exists only after an idle, so the test idles before reading the
		// latest dialog's message.
		SuperShip.warningNoSdcard();
		idle();
		assertEquals("SD card is removed resulting in some features not working. OK to continue the game?",
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	@Test
	public void purchasesResolveToSuccessOrFailure() {
		// setPaidForTest decides the SDK's answer to pay: with false, the result is
		// PAY_RESULT_WAIT until the looper runs and then PAY_RESULT_FAILURE, with the toast 付费失败.
		SDKCore.setPaidForTest(false);
		SuperShip.callPay("gem", "P001", 3, 600);
		assertEquals(SuperShip.PAY_RESULT_WAIT, SuperShip.getPayResult());
		idle();
		assertTrue(logs("SDKCore").contains("pay product_id=P001"));
		assertEquals(SuperShip.PAY_RESULT_FAILURE, SuperShip.getPayResult());
		assertEquals("付费失败", ShadowToast.getTextOfLatestToast());

		// The flag is static and outlives this test, so finally sets it back to false even when an
		// assertion throws, which leaves other tests' payments unpaid.
		SDKCore.setPaidForTest(true);
		try {
			SuperShip.callPay("gem", "P001", 3, 600);
			assertEquals(SuperShip.PAY_RESULT_WAIT, SuperShip.getPayResult());
			idle();
			assertEquals(SuperShip.PAY_RESULT_SUCCESS, SuperShip.getPayResult());
			assertEquals("付费成功", ShadowToast.getTextOfLatestToast());

			// callSkypay has no name argument but reaches the same pay call, with the same WAIT
			// and then result order.
			SuperShip.callSkypay("P002", 1, 600);
			assertEquals(SuperShip.PAY_RESULT_WAIT, SuperShip.getPayResult());
			idle();
			assertTrue(logs("SDKCore").contains("pay product_id=P002"));
			assertEquals(SuperShip.PAY_RESULT_SUCCESS, SuperShip.getPayResult());
		} finally {
			SDKCore.setPaidForTest(false);
		}
		SuperShip.callSkypay("P002", 1, 600);
		idle();
		assertEquals(SuperShip.PAY_RESULT_FAILURE, SuperShip.getPayResult());
	}

	@Test
	public void signatureHashVersionAndOutdatedDialog() throws Exception {
		// A fixed certificate is set as the package signature; getSignHash must equal the MD5 of
		// those bytes as 32 lowercase hex digits, and %032x keeps any leading zeros.
		byte[] certificate = {0x30, 0x03, 0x02, 0x01, 0x01};
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
				new Signature[] {new Signature(certificate)};
		byte[] md5 = MessageDigest.getInstance("MD5").digest(certificate);
		assertEquals(String.format("%032x", new BigInteger(1, md5)), SuperShip.getSignHash());
		assertEquals(1, SuperShip.getVersion(context));

		// The exit call shows the outdated-version dialog, and its positive button must end the
		// process, which ShadowProcess reports after an idle.
		SuperShip.callExitGameDialogue();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Non latest version of this game, please download the new version of the game, thank you!",
				shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
