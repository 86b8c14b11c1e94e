/*
 * Checks CopyActivity's asset copy under Robolectric. A first launch copies each file listed in
 * res/reslist from the APK's assets to the res folder under CommonUtil.getExternalRootFolder,
 * records the asset version, starts SuperShip and finishes. Later launches copy only missing
 * files, plus forced entries when the stored version is older. An unmounted card ends in a dialog
 * whose button kills the process. launch waits through AppStart.runUntilLoaded, so every check
 * runs after the loading dialog has closed.
 */
package com.norroro.super_ship;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import com.norroro.util.CommonUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CopyActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private CopyActivity launch() throws Exception {
		CopyActivity activity = Robolectric.buildActivity(CopyActivity.class).setup().get();
		AppStart.runUntilLoaded();
		return activity;
	}

	private File target(String name) throws Exception {
		// Builds the path where a copied asset is expected: the external root, then /res/, then
		// the asset's name.
		return new File(CommonUtil.getExternalRootFolder(context) + "/res/" + name);
	}

	@Test
	public void copiesEveryListedFileThenStartsTheGame() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CopyActivity activity = launch();

		// The loading dialog is the first dialog shown, and once the copy is done it must no
		// longer be showing.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals("Data loading...", shadowOf(loading).getMessage());
		assertFalse(loading.isShowing());
		for (String name : new String[] {"config.dat", "level.dat"}) {
			// Each copy must match its asset byte for byte.
			assertArrayEquals(CommonUtil.readFileFromAssets(context, "res/" + name), Files.readAllBytes(target(name).toPath()));
		}
		// The preferences file asset_sharedpreferences keeps asset_version_key; after a first copy
		// it holds 1, the value the next test changes and then checks again.
		assertEquals(1, context.getSharedPreferences("asset_sharedpreferences", 0).getInt("asset_version_key", 0));
		assertEquals(SuperShip.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterLaunchesCopyMissingFilesAndForcedOnesAfterAVersionChange() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The first launch fills the folder and stores version 1; config keeps the asset bytes
		// that later copies are compared with.
		launch();
		byte[] config = Files.readAllBytes(target("config.dat").toPath());

		// Same version: only what is missing comes back.
		assertTrue(target("config.dat").delete());
		// level.dat is overwritten rather than deleted, to show that an existing file is left
		// alone while the version stays the same.
		Files.write(target("level.dat").toPath(), "changed".getBytes(StandardCharsets.UTF_8));
		launch();
		assertArrayEquals(config, Files.readAllBytes(target("config.dat").toPath()));
		assertEquals("changed", CommonUtil.readFileFromSdcard(target("level.dat").getPath()));

		// Older stored version: the forced entry is copied again, the other one is left alone.
		context.getSharedPreferences("asset_sharedpreferences", 0).edit().putInt("asset_version_key", 0).commit();
		Files.write(target("config.dat").toPath(), "changed".getBytes(StandardCharsets.UTF_8));
		launch();
		assertArrayEquals(config, Files.readAllBytes(target("config.dat").toPath()));
		assertEquals("changed", CommonUtil.readFileFromSdcard(target("level.dat").getPath()));
		assertEquals(1, context.getSharedPreferences("asset_sharedpreferences", 0).getInt("asset_version_key", 0));
	}

	@Test
	public void withoutAnSdCardItShowsTheFailureDialogWhoseButtonEndsTheProcess() throws Exception {
		// With unmounted storage the failure dialog shows, and the activity neither starts
		// SuperShip nor finishes.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		CopyActivity activity = launch();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Please insert the SD card retry, thank you!", shadowOf(dialog).getMessage());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		// The looper idles after the click so whatever the button posted has run before
		// ShadowProcess is asked whether this pid was killed.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
