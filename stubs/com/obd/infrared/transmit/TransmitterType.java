// Replacement for the IR library's transmitter kinds: Android's ConsumerIrManager, or none.
package com.obd.infrared.transmit;

public enum TransmitterType {
	ConsumerIr,
	None
}
