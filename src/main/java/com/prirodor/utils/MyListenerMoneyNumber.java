/*
 * Callback with one method that passes a result text string.
 */
package com.prirodor.utils;

public interface MyListenerMoneyNumber {
	void refreshActivity(String resultInfo);
}
