// Stand-in for the OneSignal push service, which can't be had here: it keeps what the app hands it
// and logs each call, while the log level set allows it. No push server is reached.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

	public enum LOG_LEVEL {
		NONE,
		VERBOSE
	}

	private static final String TAG = "OneSignal";
	private static LOG_LEVEL logLevel = LOG_LEVEL.NONE;
	private static Context appContext;
	private static String appId;

	public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
		logLevel = logCatLevel;
		log("setLogLevel " + logCatLevel + ", visual " + visualLevel);
	}

	public static void initWithContext(Context context) {
		appContext = context.getApplicationContext();
		log("initWithContext " + appContext.getPackageName());
	}

	public static void setAppId(String newAppId) {
		appId = newAppId;
		log("setAppId " + appId);
	}

	/**
	 * Only logs here; the OneSignal SDK would ask the user for notification permission.
	 */
	public static void promptForPushNotifications() {
		log("promptForPushNotifications for " + appId + " in " + appContext.getPackageName());
	}

	private static void log(String message) {
		if (logLevel != LOG_LEVEL.NONE) {
			Log.v(TAG, message);
		}
	}
}
