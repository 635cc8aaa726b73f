// Replacement for the IR library's entry point, written from MainActivity's calls: finds Android's
// ConsumerIrManager and sends patterns through it. Without an emitter nothing is sent.
package com.obd.infrared;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import com.obd.infrared.log.LogToAir;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;

public class InfraRed {

	private final Context context;
	private final LogToAir logger;
	private ConsumerIrManager transmitter;

	public InfraRed(Context context, LogToAir logger) {
		this.context = context;
		this.logger = logger;
	}

	public TransmitterType detect() {
		ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
		return manager != null && manager.hasIrEmitter() ? TransmitterType.ConsumerIr : TransmitterType.None;
	}

	public void createTransmitter(TransmitterType type) {
		transmitter = type == TransmitterType.ConsumerIr
				? (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE) : null;
	}

	public void transmit(TransmitInfo info) {
		if (transmitter == null) {
			logger.log("No IR emitter: nothing sent");
			return;
		}
		transmitter.transmit(info.frequency, info.pattern);
	}
}
