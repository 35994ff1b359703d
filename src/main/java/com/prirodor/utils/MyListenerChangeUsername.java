/*
 * Callback with one method that passes a new user name string.
 */
package com.prirodor.utils;

public interface MyListenerChangeUsername {
	void refreshActivity(String newUserName);
}
