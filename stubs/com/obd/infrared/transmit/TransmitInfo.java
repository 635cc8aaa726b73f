// Replacement for the IR library's ready-to-send pattern: a carrier frequency in Hz and the
// alternating on/off durations in microseconds that ConsumerIrManager.transmit takes.
package com.obd.infrared.transmit;

public class TransmitInfo {

	public final int frequency;
	public final int[] pattern;

	public TransmitInfo(int frequency, int[] pattern) {
		this.frequency = frequency;
		this.pattern = pattern;
	}
}
