/*
 * Drives the app under Robolectric as a device would and prints what it sees instead of asserting.
 * launch resolves the manifest's launcher activity and runs the main looper until its loading
 * dialog closes. If that activity started another, launch builds the started screen, makes the
 * calls the engine makes into it and pauses it. util does the same for JRPhoneController and
 * CommonUtil on a one-SIM device. The other tests reuse runMainLooperUntil, runUntilLoaded and
 * network to wait for background work and to set network states.
 */
package com.norroro.super_ship;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.VideoView;

import com.ms.ldzj.uc.R;

import com.norroro.util.CommonUtil;
import com.norroro.util.JRPhoneController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the host's part, as a device would, for one launch of the app and for the util
 * package's callers, and prints what happened. Not a test; run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void launch() throws Exception {
		// Routes android.util.Log output to standard output so the app's own log lines appear
		// among the printed results.
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		// The device's SD card: mounted unless -Dstorage names another state, such as unmounted.
		ShadowEnvironment.setExternalStorageState(System.getProperty("storage", Environment.MEDIA_MOUNTED));

		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// The launcher is whatever the manifest declares for MAIN and LAUNCHER in this package; if
		// there is none, get(0) throws IndexOutOfBoundsException.
		ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
		main.setClassName(context, launcher.activityInfo.name);
		System.out.println("launching " + launcher.activityInfo.name);

		// setup runs create, start and resume, and runUntilLoaded then needs the activity's
		// loading dialog to have been shown.
		Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
		runUntilLoaded();
		System.out.println(activity.getClass().getSimpleName() + " finished: " + activity.isFinishing());
		printDialogs();
		Intent next = shadowOf(activity).getNextStartedActivity();
		// No started activity means the launch stopped early, as with -Dstorage=unmounted, where
		// only the dialog printed above remains.
		if (next == null) {
			System.out.println("no activity started");
			return;
		}

		// This point is reached only after another activity was started, so the listing shows what
		// the copy left in the res folder under the external root.
		File res = new File(CommonUtil.getExternalRootFolder(context), "res");
		System.out.println("files in " + res + ":");
		for (File f : res.listFiles()) {
			System.out.println("  " + f.getName() + " (" + f.length() + " bytes)");
		}
		System.out.println("started " + next.getComponent().getClassName());
		// The started screen is built from the same intent the launcher sent, so any extras the
		// launcher put on that intent reach the game screen.
		ActivityController<? extends Activity> game = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
		// The wake lock is read after resume and again after pause, where SuperShipTest expects it
		// to be held and then released.
		System.out.println(next.getComponent().getShortClassName() + " resumed, screen wake lock held: " + ShadowPowerManager.getLatestWakeLock().isHeld());
		engineCalls(game.get());
		game.pause();
		System.out.println(next.getComponent().getShortClassName() + " paused, screen wake lock held: " + ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	/** The calls that the engine makes into the game screen, with what they give back. */
	private static void engineCalls(Activity game) throws Exception {
		// The device's part: the installed package is signed.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures =
				new Signature[] {new Signature("3003020101")};
		// The signature is set just before these calls so that getSignHash has a signed package to
		// hash; the Signature is built from its hex string form.
		System.out.println("isSDcardExist " + SuperShip.isSDcardExist() + ", getResourcePath " + SuperShip.getResourcePath()
				+ ", getVersion " + SuperShip.getVersion(game) + ", getSignHash " + SuperShip.getSignHash());
		// getPayResult is read once before the main looper runs and once after it, because the
		// payment's answer and its toast only appear after that run.
		SuperShip.callPay("gem", "P001", 3, 600);
		System.out.println("callPay: getPayResult " + SuperShip.getPayResult());
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("  then " + SuperShip.getPayResult() + " (toast " + ShadowToast.getTextOfLatestToast() + ")");
		SuperShip.callSkypay("P002", 1, 600);
		System.out.println("callSkypay: getPayResult " + SuperShip.getPayResult());
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("  then " + SuperShip.getPayResult() + " (toast " + ShadowToast.getTextOfLatestToast() + ")");

		// The looper must idle before the VideoPlayer intent can be found; the player is then
		// built from that intent so its VideoView's URI can be read.
		SuperShip.playVideo("intro");
		shadowOf(Looper.getMainLooper()).idle();
		Intent video = shadowOf(game).getNextStartedActivity();
		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, video).setup().get();
		System.out.println("playVideo: " + video.getComponent().getShortClassName() + " plays "
				+ shadowOf((VideoView) player.findViewById(R.id.videoview)).getVideoURIString());

		// Both dialogs appear after one idle, and printDialogs then lists every dialog shown
		// during the test, the earlier loading dialog included.
		SuperShip.warningNoSdcard();
		SuperShip.callExitGameDialogue();
		shadowOf(Looper.getMainLooper()).idle();
		printDialogs();
	}

	/** The util package as its callers use it: the phone controller on a device with one SIM, and CommonUtil. */
	@Test
	public void util() throws Exception {
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		// The device's part: a SIM in the slot, and no network connected yet.
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// JRPhoneControllerTest checks, through the log, that with only this TelephonyManager set
		// up init picks the common single-SIM controller.
		shadowOf(telephony).setSubscriberId("460001234567890");
		network(context, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		network(context, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);

		JRPhoneController phone = JRPhoneController.getInstance();
		phone.init(context);
		System.out.println("getImsi " + phone.getImsi(context) + ", isNetworkConnected " + phone.isNetworkConnected(context));
		final List<Boolean> answers = new ArrayList<>();
		// The listener collects each answer; the device connects mobile below only after data was
		// switched on, and the loop then gives the listener up to 40 s to answer.
		phone.enableNetwork(context, answers::add);
		System.out.println("enableNetwork: mobile data enabled " + telephony.isDataEnabled());
		// The device's part: mobile data connects once it is switched on.
		network(context, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
		runMainLooperUntil(() -> !answers.isEmpty(), 40);
		System.out.println("  listener heard " + answers + ", isNetworkConnected " + phone.isNetworkConnected(context));
		phone.disableNetwork(context);
		System.out.println("disableNetwork: mobile data enabled " + telephony.isDataEnabled());

		// These print the values that CommonUtilTest asserts; reslist is read from the APK's
		// assets, not from the SD card.
		System.out.println("CommonUtil: getByteArrayStr \"" + CommonUtil.getByteArrayStr(new byte[] {0x0A, (byte) 0xFF})
				+ "\", getRealPhoneNumber " + CommonUtil.getRealPhoneNumber("+8613800000000") + ", utf8StringLen(ab中) "
				+ CommonUtil.utf8StringLen("ab中") + ", checkEmptyStr(\"  \") " + CommonUtil.checkEmptyStr("  ") + ", getUUID "
				+ CommonUtil.getUUID() + ", reslist " + CommonUtil.readFileFromAssets(context, "res/reslist").length + " bytes");
	}

	/** Runs the main looper while the copy thread works, until the loading dialog closes (60 s at most). */
	static void runUntilLoaded() throws InterruptedException {
		// Keeps the last ProgressDialog that was shown. One must exist, or the wait below throws
		// NullPointerException on shown.
		Dialog loading = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog) {
				loading = dialog;
			}
		}
		final Dialog shown = loading;
		// A timeout is silent: after 60 s the method returns with the dialog possibly still
		// showing, and the caller's later checks show the outcome.
		runMainLooperUntil(() -> !shown.isShowing(), 60);
	}

	/** Runs the main looper while other threads work, until done holds or the seconds have passed. */
	public static void runMainLooperUntil(BooleanSupplier done, int seconds) throws InterruptedException {
		// done is checked before every step, so a condition that is already true costs no sleep;
		// seconds = 60 gives at most 600 steps of 100 ms, about 60 s plus idle time.
		for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			// idle runs whatever other threads have posted to the main looper so far, such as work
			// posted by the copy thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The device's part: the network of this type is in this state. */
	public static void network(Context context, int type, NetworkInfo.State state) {
		// Any state other than CONNECTED maps to DetailedState.DISCONNECTED, so CONNECTING keeps
		// its own coarse state but a disconnected detailed state.
		NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
				? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		// The info has subtype 0 and is marked available. Setting it again for the same type
		// replaces the earlier one, so one network can be flipped without touching the other.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0, true, state));
	}

	private static void printDialogs() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Each dialog is cast to AlertDialog, which ProgressDialog extends; any other Dialog
			// here would throw ClassCastException.
			System.out.println("dialog " + dialog.getClass().getSimpleName() + " \"" + shadowOf((AlertDialog) dialog).getTitle()
					+ "\": " + shadowOf((AlertDialog) dialog).getMessage() + (dialog.isShowing() ? " (showing)" : " (closed)"));
		}
	}
}
