/*
 * Checks CommonUtil's string, asset and file helpers against fixed inputs, one rule per assertion.
 */
package com.norroro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

	@Test
	public void helpersFollowTheirRules() throws Exception {
		// Each byte gives two lowercase hex digits and a space, the last byte included: 0x0A, 0xFF
		// gives "0a ff ".
		assertEquals("0a ff ", CommonUtil.getByteArrayStr(new byte[] {0x0A, (byte) 0xFF}));
		// A leading +86 is dropped, and a plain number is kept as it is.
		assertEquals("13800000000", CommonUtil.getRealPhoneNumber("+8613800000000"));
		assertEquals("13800000000", CommonUtil.getRealPhoneNumber("13800000000"));
		// "ab中" counts 4: one each for a and b and two for the Chinese character.
		assertEquals(4, CommonUtil.utf8StringLen("ab中"));
		// null and whitespace-only strings count as empty; text with spaces around it does not.
		assertTrue(CommonUtil.checkEmptyStr("  "));
		assertTrue(CommonUtil.checkEmptyStr(null));
		assertFalse(CommonUtil.checkEmptyStr(" a "));
		assertEquals(36, CommonUtil.getUUID().length());

		Context context = RuntimeEnvironment.getApplication();
		// reslist is read as bytes from the APK's assets, and its first entry is config.dat's
		// line.
		String reslist = new String(CommonUtil.readFileFromAssets(context, "res/reslist"), StandardCharsets.UTF_8);
		assertTrue(reslist.startsWith("config.dat,31,config.dat,1\n"));

		File file = File.createTempFile("first", ".txt");
		Files.write(file.toPath(), "first line\nsecond line\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(CommonUtil.checkFileExists(file.getPath()));
		// A directory is not a file, so checkFileExists on the parent folder is false.
		assertFalse(CommonUtil.checkFileExists(file.getParent()));
		// readFileFromSdcard gives only the first line, without its newline, and "" for a missing
		// file.
		assertEquals("first line", CommonUtil.readFileFromSdcard(file.getPath()));
		assertEquals("", CommonUtil.readFileFromSdcard(file.getPath() + ".missing"));
	}
}
