/*
 * Callback with one method that passes the boolean timeStillFree.
 */
package com.prirodor.utils;

public interface MyListenerConfirmOrder {
	void refreshActivity(boolean timeStillFree);
}
