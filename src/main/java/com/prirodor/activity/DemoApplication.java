/*
 * Initialises app-wide state once per process. It stores the application context in a static field
 * for code that has no Context of its own, and it sets up the ImageLoader singleton with default
 * settings before any screen runs.
 */
package com.prirodor.activity;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: keeps its context for MySharePreference and sets up the image loader that
 * the screens and adapters display their pictures with.
 */
public class DemoApplication extends Application {
	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Returns null if called before onCreate has run.
	 */
	public static Context getAppContext() {
		return appContext;
	}
}
