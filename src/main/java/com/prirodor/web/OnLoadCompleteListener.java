package com.prirodor.web;

import android.media.SoundPool;

import java.util.HashSet;
import java.util.Set;

/**
 * Registers itself on the pool; subclasses say what happens once a sound given to addSound has
 * loaded.
 */
public abstract class OnLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
	private final Set<Integer> sounds = new HashSet<Integer>();

	public OnLoadCompleteListener(SoundPool soundPool) {
		soundPool.setOnLoadCompleteListener(this);
	}

	public void addSound(int soundId) {
		sounds.add(soundId);
	}
}
