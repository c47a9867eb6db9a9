package com.ZalreNix.lib;

import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The game's sound singleton. It pauses and resumes what its SoundPool plays with the activity,
 * and Destroy releases the pool, so that the next getInstance() builds a new one.
 */
public class ZalreNixAudio {
	private static ZalreNixAudio mInstance = null;
	
	/**
	 * At most 8 sounds play at once, all routed to the music stream.
	 */
	private SoundPool mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	
	public static ZalreNixAudio getInstance() {
		if(mInstance == null) {
			mInstance = new ZalreNixAudio();
		}
		
		return mInstance;
	}
	
	private ZalreNixAudio() {
		
	}
	
	/**
	 * autoPause and autoResume act only on what this pool is playing.
	 */
	public void onPause() {
		mSoundPool.autoPause();
	}
	
	public void onResume() {
		mSoundPool.autoResume();
	}
	
	/**
	 * Releases the pool and drops the instance, so a second call does nothing and the next
	 * getInstance() makes a new pool.
	 */
	public static void Destroy() {
		if(mInstance != null) {
			mInstance.mSoundPool.release();
			mInstance = null;
		}
	}
}
