/*
 * Hashes a password to MD5 and writes each byte, masked to 0..255, as two hex digits, so byte -1
 * becomes "ff" and 10 becomes "0a"; any failure, a null password included, becomes
 * IllegalStateException.
 */
package com.prirodor.utils;

import java.security.MessageDigest;

/**
 * What leaves the phone in place of a password: its MD5 as 32 lower-case hex characters.
 */
public class EncryptedPwd {

	public static String generatePassword(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
