// Replacement for the IR library's logger (the library is served by no reachable registry):
// writes each message to Android's log under the given tag.
package com.obd.infrared.log;

import android.util.Log;

public class LogToAir {

	private final String tag;

	public LogToAir(String tag) {
		this.tag = tag;
	}

	public void log(String message) {
		Log.d(tag, message);
	}
}
