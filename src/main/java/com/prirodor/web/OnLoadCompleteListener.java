/*
 * Installs itself on the given SoundPool during construction, replacing any listener that pool
 * had, so only the latest such object per pool hears loads.
 */
package com.prirodor.web;

import android.media.SoundPool;

/**
 * Registers itself on the pool; subclasses say what happens once a sound of the pool has loaded.
 */
public abstract class OnLoadCompleteListener implements SoundPool.OnLoadCompleteListener {

	public OnLoadCompleteListener(SoundPool soundPool) {
		soundPool.setOnLoadCompleteListener(this);
	}

	/** The pool reports every sound it loads to onLoadComplete, so there is nothing to keep. */
	public void addSound(int soundId) {
	}
}
