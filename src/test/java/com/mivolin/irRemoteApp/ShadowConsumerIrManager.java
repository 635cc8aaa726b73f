// Stand-in for the IR emitter, a device Robolectric lacks: the service exists, reports an emitter
// unless a test takes it away, and keeps the last frequency and pattern it was asked to send.
package com.mivolin.irRemoteApp;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

	/**
	 * True by default, so the activity finds an emitter unless a test sets this to false.
	 */
	boolean hasIrEmitter = true;
	int frequency;
	int[] pattern;
	int transmits;

	/**
	 * Empty, so the real service's set-up never runs under Robolectric.
	 */
	@Implementation
	protected void __constructor__(Context context) {
	}

	@Implementation
	protected boolean hasIrEmitter() {
		return hasIrEmitter;
	}

	@Implementation
	protected void transmit(int carrierFrequency, int[] pattern) {
		this.frequency = carrierFrequency;
		// Keeps the caller's array itself, not a copy.
		this.pattern = pattern;
		transmits++;
	}
}
