// Replacement for the IR library's pattern adapter: turns a pattern counted in carrier cycles into
// the microsecond durations ConsumerIrManager takes (342 cycles at 38000 Hz is 9000 us).
package com.obd.infrared.patterns;

import com.obd.infrared.log.LogToAir;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;

public class PatternAdapter {

	private final LogToAir logger;
	private final TransmitterType type;

	public PatternAdapter(LogToAir logger, TransmitterType type) {
		this.logger = logger;
		this.type = type;
	}

	public TransmitInfo createTransmitInfo(PatternConverter converter) {
		int[] micros = new int[converter.pattern.length];
		for (int i = 0; i < micros.length; i++) {
			micros[i] = (int) Math.round(converter.pattern[i] * 1_000_000.0 / converter.frequency);
		}
		logger.log("Pattern of " + micros.length + " durations at " + converter.frequency + " Hz for " + type);
		return new TransmitInfo(converter.frequency, micros);
	}
}
