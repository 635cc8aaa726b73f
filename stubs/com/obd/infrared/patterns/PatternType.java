// Replacement for the IR library's pattern units: Cycles counts each duration in carrier cycles.
package com.obd.infrared.patterns;

public enum PatternType {
	Cycles
}
