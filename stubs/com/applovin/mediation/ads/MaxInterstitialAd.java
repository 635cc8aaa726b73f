// Stand-in for the AppLovin MAX interstitial (an ad service, not rebuilt). No ad network answers
// here, so each load reports onAdLoadFailed on the main thread and no ad is ever ready, unless a
// test calls setFillForTests(true): then loads succeed and showAd displays the ready ad. After
// destroy, loads report nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {

	private static boolean fillForTests;

	private final String adUnitId;
	private MaxAdListener listener;
	private boolean ready;

	/**
	 * The activity is ignored here; AppLovin shows the ad over it.
	 */
	public MaxInterstitialAd(String adUnitId, Activity activity) {
		this.adUnitId = adUnitId;
	}

	public static void setFillForTests(boolean fill) {
		fillForTests = fill;
	}

	public void setListener(MaxAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Log.i("MaxInterstitialAd", "loadAd " + adUnitId);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) {
				return;
			}
			if (fillForTests) {
				ready = true;
				listener.onAdLoaded(new MaxAd() {});
			} else {
				listener.onAdLoadFailed(adUnitId, new MaxError() {});
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void showAd() {
		Log.i("MaxInterstitialAd", "showAd " + adUnitId);
		ready = false;
		// Shows nothing, unlike AppLovin: it only clears ready and calls onAdDisplayed at once.
		listener.onAdDisplayed(new MaxAd() {});
	}

	public void destroy() {
		Log.i("MaxInterstitialAd", "destroy " + adUnitId);
		listener = null;
	}
}
