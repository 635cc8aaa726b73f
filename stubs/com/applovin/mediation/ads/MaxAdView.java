// Stand-in for the AppLovin MAX banner view (an ad service, not rebuilt): a plain view that can be
// laid out. No ad network answers here, so each load reports onAdLoadFailed on the main thread,
// until destroy.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends View {

	private final String adUnitId;
	private MaxAdViewAdListener listener;

	public MaxAdView(String adUnitId, Context context) {
		super(context);
		this.adUnitId = adUnitId;
	}

	public void setListener(MaxAdViewAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Log.i("MaxAdView", "loadAd " + adUnitId);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				// The error passed here has no code or message, unlike the ones AppLovin reports.
				listener.onAdLoadFailed(adUnitId, new MaxError() {});
			}
		});
	}

	public void destroy() {
		Log.i("MaxAdView", "destroy " + adUnitId);
		listener = null;
	}
}
