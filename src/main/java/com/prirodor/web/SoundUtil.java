/*
 * Plays a raw sound once: it loads the sound into a new SoundPool and calls play from the
 * load-complete callback, so playback starts only after loading has finished, at half volume and
 * without looping.
 */
package com.prirodor.web;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundUtil {
	public static void playFinishSound(Context context, int rawSoundId) {
		final SoundPool mySoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC,
				0);

		OnLoadCompleteListener completionListener = new OnLoadCompleteListener(mySoundPool) {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {

				mySoundPool.play(sampleId, 0.5f, 0.5f, 1, 0, 1f);
			}
		};

		final int finishMusicId = mySoundPool.load(context, rawSoundId, 1);
		completionListener.addSound(finishMusicId);
	}
}
