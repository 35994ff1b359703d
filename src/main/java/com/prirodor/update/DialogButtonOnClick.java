/*
 * Callback a dialog invokes for a button press or the back key.
 */
package com.prirodor.update;

public interface DialogButtonOnClick {
	public void buttonOnClick(String message);
}
