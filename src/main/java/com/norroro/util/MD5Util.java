/*
 * Computes the MD5 digest of a byte array and renders bytes as lowercase hex, two digits per byte
 * with no separator, so a 16-byte digest becomes 32 characters.
 */
package com.norroro.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/***
	 * 计算字节数组的MD5值
	 * @param buffer
	 * @return 16字节的摘要
	 * @throws NoSuchAlgorithmException
	 */
	public static byte[] getBuffMD5(byte[] buffer) throws NoSuchAlgorithmException
	{
		return MessageDigest.getInstance("MD5").digest(buffer);
	}

	/***
	 * 字节数组转换成小写十六进制字符串, 没有分隔符
	 * @param buffer
	 * @return
	 */
	public static String bufferToHex(byte[] buffer)
	{
		StringBuilder hex = new StringBuilder(buffer.length * 2);

		for (byte b : buffer)
		{
			// Masking after the shift drops the sign extension: byte 0xFF is -1, -1 >> 4 is still
			// -1, and & 0xF leaves 15, which gives 'f'.
			hex.append(Character.forDigit((b >> 4) & 0xF, 16));
			hex.append(Character.forDigit(b & 0xF, 16));
		}

		return hex.toString();
	}
}
