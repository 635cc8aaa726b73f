// Replacement for the IR library's raw pattern: durations at a carrier frequency, in the given unit
// (only Cycles is used, and the adapter reads them as such).
package com.obd.infrared.patterns;

public class PatternConverter {

	final int frequency;
	final int[] pattern;

	public PatternConverter(PatternType type, int frequency, int... pattern) {
		this.frequency = frequency;
		this.pattern = pattern;
	}
}
