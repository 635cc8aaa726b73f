/*
 * Drives a one-screen infrared remote. onCreate sets the layout and starts the banner and
 * interstitial ad loads. initialize then sets up push notifications and the in-app update check,
 * looks up views and wires seventeen buttons, and initializeLogic styles them. Each wired button
 * builds a fixed pattern, adapts it to the detected transmitter and sends it, then vibrates when
 * switch1 is on and feeds AdCounter, which shows an interstitial on each twentieth press. Update
 * events come from checkUpdate's query and from a state listener that onStart registers and onStop
 * removes. Shared mutable state is infraRed, patterns, currentPattern, pressCount and retry, all
 * changed from UI callbacks.
 */
package com.mivolin.irRemoteApp;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.obd.infrared.InfraRed;
import com.obd.infrared.log.LogToAir;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends Activity {
	
	/**
	 * Request code handed to startUpdateFlowForResult; onActivityResult reacts only to results
	 * carrying this value and leaves every other request code to the superclass.
	 */
	private static final int FLEXIBLE_APP_UPDATE_REQ_CODE = 123;
	/**
	 * App id passed to OneSignal.setAppId in initialize, after initWithContext has run.
	 */
	private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
	
	/**
	 * View references, all assigned by findViewById in initialize against R.layout.main. They stay
	 * null until then, which is why initializeLogic, which sets backgrounds on them, must run
	 * after initialize.
	 */
	private LinearLayout linear1;
	private LinearLayout linear6;
	private LinearLayout linear7;
	private LinearLayout linear3;
	private LinearLayout linear9;
	private LinearLayout linear12;
	private LinearLayout midlin;
	private Button menu;
	private Button mute;
	private LinearLayout linear10;
	private Button exit;
	private LinearLayout saveIt;
	private LinearLayout linear20;
	private Button volup;
	private ImageView up;
	private LinearLayout linear23;
	private Button ch_up;
	private ImageView left;
	private LinearLayout linear13;
	private Button ok;
	private LinearLayout linear14;
	private ImageView right;
	private LinearLayout linear16;
	private ImageView down;
	private Button ch_down;
	private Button num1;
	private Button num2;
	private Button num4;
	private LinearLayout linear33;
	private Button num5;
	private Button num6;
	private LinearLayout linear34;
	private Button num8;
	private Button num9;
	private Button num0;
	private ScrollView vscroll1;
	
	/**
	 * Banner view created in LoadBannerAd and added to the adLayout container; onDestroy releases
	 * it.
	 */
	private MaxAdView adView;
	/**
	 * Interstitial shared by the retry loop in LoadInterstitialAd and by AdCounter, which either
	 * shows it or asks it to load on the twentieth press.
	 */
	private MaxInterstitialAd interstitialAd;
	/**
	 * Play in-app update client, created in initialize; checkUpdate, onStart, onStop and the
	 * completion dialog all use this one instance.
	 */
	private AppUpdateManager appUpdateManager;
	/**
	 * The same listener instance is registered and unregistered, so unregisterListener can match
	 * what registerListener added.
	 */
	private InstallStateUpdatedListener installStateUpdatedListener;
	/**
	 * Presses counted since the last interstitial attempt; AdCounter is the only method that
	 * changes it.
	 */
	private double pressCount;
	/**
	 * Number of failed interstitial loads. It only grows and sets the backoff delay in
	 * onAdLoadFailed.
	 */
	private int retry = 0;
	
	/**
	 * System vibrator used by _Vib; vibrate needs the VIBRATE permission declared in the manifest.
	 */
	private Vibrator vibration;
	private LinearLayout linear22;
	private Button vol_down;
	private LinearLayout linear24;
	private LinearLayout linear25;
	private LinearLayout linear4;
	private Button num3;
	private LinearLayout linear15;
	private LinearLayout linear19;
	private LinearLayout linear30;
	private LinearLayout linear32;
	private Button num7;
	private LinearLayout linear31;
	private LinearLayout linear35;
	private LinearLayout linear26;
	private LinearLayout linear27;
	private Button off;
	private LinearLayout linear29;
	/**
	 * Read by _Vib on every IR press; when checked, the press vibrates.
	 */
	private Switch switch1;
	private LinearLayout linear28;
	
	/**
	 * Transmitter handle. Each button press replaces it with a fresh InfraRed that is built and
	 * detected inside that press's handler.
	 */
	private InfraRed infraRed;
	

	/**
	 * Order matters here. setContentView must come first because LoadBannerAd looks up adLayout in
	 * that layout, and initializeLogic styles views that initialize finds, so it has to follow
	 * initialize.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		LoadBannerAd();
		LoadInterstitialAd();
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Starts OneSignal, registers the update listener and queries for an update, then binds every
	 * view field and attaches a click listener to each IR button.
	 */
	private void initialize(Bundle _savedInstanceState) {
		// The first level applies to logcat and the second to on-screen alerts, so debug output
		// goes only to logcat.
		OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
		OneSignal.initWithContext(this);
		OneSignal.setAppId(ONESIGNAL_APP_ID);
		// Asks the user for permission to show notifications.
		OneSignal.promptForPushNotifications();
		
		// Built on the application context, so the manager is not tied to this activity instance.
		appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
		// A finished download raises the install prompt, and once the update is installed the
		// listener unregisters itself. Every other status, such as downloading, is ignored.
		installStateUpdatedListener = state -> {
			if (state.installStatus() == InstallStatus.DOWNLOADED) {
				popupDialogForCompleteUpdate();
			} else if (state.installStatus() == InstallStatus.INSTALLED) {
				removeInstallStateUpdateListener();
			}
		};
		// Registered before checkUpdate, so a download that the check starts is reported to this
		// listener.
		appUpdateManager.registerListener(installStateUpdatedListener);
		checkUpdate();
		
		vscroll1 = findViewById(R.id.vscroll1);
		linear1 = findViewById(R.id.linear1);
		linear6 = findViewById(R.id.linear6);
		linear3 = findViewById(R.id.linear3);
		linear7 = findViewById(R.id.linear7);
		linear12 = findViewById(R.id.linear12);
		midlin = findViewById(R.id.midlin);
		linear24 = findViewById(R.id.linear24);
		linear25 = findViewById(R.id.linear25);
		linear26 = findViewById(R.id.linear26);
		linear27 = findViewById(R.id.linear27);
		linear28 = findViewById(R.id.linear28);
		off = findViewById(R.id.off);
		linear29 = findViewById(R.id.linear29);
		switch1 = findViewById(R.id.switch1);
		linear4 = findViewById(R.id.linear4);
		menu = findViewById(R.id.menu);
		mute = findViewById(R.id.mute);
		linear10 = findViewById(R.id.linear10);
		exit = findViewById(R.id.exit);
		saveIt = findViewById(R.id.saveIt);
		linear19 = findViewById(R.id.linear19);
		linear9 = findViewById(R.id.linear9);
		linear20 = findViewById(R.id.linear20);
		volup = findViewById(R.id.volup);
		linear22 = findViewById(R.id.linear22);
		up = findViewById(R.id.up);
		linear23 = findViewById(R.id.linear23);
		ch_up = findViewById(R.id.ch_up);
		left = findViewById(R.id.left);
		linear13 = findViewById(R.id.linear13);
		ok = findViewById(R.id.ok);
		linear14 = findViewById(R.id.linear14);
		right = findViewById(R.id.right);
		vol_down = findViewById(R.id.vol_down);
		linear15 = findViewById(R.id.linear15);
		down = findViewById(R.id.down);
		linear16 = findViewById(R.id.linear16);
		ch_down = findViewById(R.id.ch_down);
		num1 = findViewById(R.id.num1);
		linear30 = findViewById(R.id.linear30);
		num2 = findViewById(R.id.num2);
		linear32 = findViewById(R.id.linear32);
		num3 = findViewById(R.id.num3);
		num4 = findViewById(R.id.num4);
		linear33 = findViewById(R.id.linear33);
		num5 = findViewById(R.id.num5);
		linear31 = findViewById(R.id.linear31);
		num6 = findViewById(R.id.num6);
		num7 = findViewById(R.id.num7);
		linear34 = findViewById(R.id.linear34);
		num8 = findViewById(R.id.num8);
		linear35 = findViewById(R.id.linear35);
		num9 = findViewById(R.id.num9);
		num0 = findViewById(R.id.num0);
		// The cast is needed because getSystemService returns Object for string service names.
		vibration = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// Every IR handler follows these steps and differs only in its pattern arguments: detect
		// the transmitter, convert the pattern for that type, send it, then vibrate and count the
		// press toward the interstitial.
		off.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// One logger tagged IR serves InfraRed, the detected-type line and PatternAdapter,
				// so the whole press logs under one tag.
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				// detect chooses the transmitter type for this device. createTransmitter must run
				// with that type on the same InfraRed before transmit is called.
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				// The list holds one converter, but the loop and index logic below work for any
				// count.
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				// PatternType.Cycles tells PatternConverter how to read the numbers that follow,
				// and the values are used exactly as listed. Every handler passes the same type
				// and the same 38000 second argument with its own list.
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						342, 163, 26, 57, 26, 57, 26, 15, 26, 15, 26, 15, 26, 57, 26, 57, 26, 15, 26,
						15, 26, 15, 26, 14, 26, 15, 26, 15, 26, 15, 26, 16, 26, 58, 26, 57, 26, 57,
						26, 15, 26, 15, 26, 57, 26, 58, 26, 58, 26, 57, 26, 57, 26, 57, 26, 15, 26,
						15, 26, 58, 26, 57, 26, 57, 26, 15, 26, 15, 26, 15, 26, 58, 26, 58, 26, 15,
						26, 15, 26, 15, 26, 57, 26, 58, 26, 58, 26, 853, 342, 163, 26, 2500));
				
				// Built with the same detected type that was given to createTransmitter, so
				// conversion and sending work from one detection.
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				// Presized to the converter count; the loop adds one TransmitInfo per converter,
				// in list order.
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				// toArray with a zero-length array returns an array sized to the list, and that
				// array replaces the shared patterns field.
				patterns = infos.toArray(new TransmitInfo[0]);
				
				// With one pattern, currentPattern goes from 0 to 1, and 1 >= 1 resets it to 0, so
				// every press sends patterns[0]. With three patterns, presses would cycle through
				// 0, 1, 2, 0.
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				// Sends the chosen pattern; _Vib and AdCounter run only after transmit returns.
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// menu handler: same flow as the off handler. It overwrites infraRed and patterns just as
		// every other handler does.
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						341, 164, 26, 58, 26, 58, 26, 16, 26, 16, 25, 16, 26, 58, 26, 58, 26, 16, 26,
						16, 25, 16, 25, 16, 26, 16, 26, 16, 26, 16, 25, 16, 25, 59, 25, 58, 26, 58, 26,
						16, 26, 16, 26, 58, 25, 59, 25, 59, 25, 58, 26, 58, 26, 58, 25, 16, 25, 59, 25,
						16, 25, 59, 25, 16, 26, 16, 26, 16, 26, 16, 25, 59, 25, 16, 26, 58, 26, 16, 26,
						58, 25, 59, 25, 59, 25, 59, 25, 853, 340, 165, 26, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// mute handler: the same detect, convert, transmit, vibrate and count steps, with its own
		// pattern list.
		mute.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						340, 165, 25, 59, 25, 58, 26, 16, 26, 16, 26, 16, 26, 58, 25, 59, 25, 16,
						25, 16, 26, 16, 26, 16, 26, 16, 25, 16, 26, 16, 26, 16, 26, 58, 25, 59, 25, 59,
						25, 16, 26, 16, 26, 58, 26, 58, 26, 58, 25, 59, 25, 59, 25, 58, 26, 16, 26, 16,
						26, 58, 26, 58, 25, 16, 25, 16, 26, 16, 26, 16, 25, 59, 25, 59, 25, 16, 25, 16,
						25, 58, 26, 58, 26, 58, 25, 59, 25, 854, 340, 165, 25, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// volup handler. Its pattern replaces the shared patterns array on each press, so patterns
		// always holds the last pressed button's pattern.
		volup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						341, 164, 26, 58, 26, 57, 26, 15, 26, 15, 26, 16, 26, 58, 26, 58, 26, 16,
						26, 15, 26, 16, 26, 16, 26, 16, 26, 15, 26, 16, 26, 16, 26, 58, 26, 58, 26, 57,
						26, 15, 26, 15, 26, 58, 26, 58, 26, 58, 26, 57, 26, 57, 26, 57, 26, 16, 26, 58,
						26, 58, 26, 58, 26, 16, 26, 15, 26, 16, 26, 16, 26, 58, 26, 16, 26, 16, 26, 15,
						26, 58, 26, 58, 26, 58, 26, 58, 26, 853, 341, 165, 25, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// ch_up handler. Because patterns always ends up with a single entry, the wrap keeps
		// currentPattern at 0 whichever button was pressed before.
		ch_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						340, 165, 25, 58, 26, 58, 26, 16, 26, 16, 26, 16, 26, 58, 25, 59, 25, 16,
						26, 16, 26, 16, 26, 16, 25, 16, 25, 16, 26, 16, 26, 16, 26, 58, 26, 58, 26, 58,
						25, 16, 26, 16, 26, 58, 26, 58, 26, 58, 26, 58, 26, 58, 25, 58, 26, 58, 26, 16,
						26, 58, 26, 58, 25, 59, 25, 16, 25, 16, 26, 16, 26, 16, 26, 58, 26, 16, 25, 16,
						26, 16, 26, 58, 26, 58, 26, 58, 26, 853, 341, 165, 25, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// vol_down handler. Like the others, it builds a new InfraRed and runs detect again on
		// each press instead of reusing the field.
		vol_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						343, 165, 26, 57, 26, 57, 26, 16, 26, 16, 26, 16, 26, 59, 26, 56, 26, 15,
						26, 15, 26, 15, 26, 16, 25, 16, 26, 16, 26, 16, 26, 16, 26, 58, 26, 58, 26, 58,
						26, 16, 26, 16, 26, 57, 26, 57, 26, 58, 26, 57, 26, 58, 26, 59, 26, 58, 26, 16,
						26, 57, 26, 58, 26, 16, 26, 16, 26, 16, 26, 16, 26, 16, 26, 56, 26, 15, 26, 15,
						26, 57, 26, 57, 26, 57, 26, 56, 26, 853, 342, 166, 26, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// ch_down handler: same steps with its own pattern.
		ch_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						340, 166, 24, 60, 24, 60, 24, 17, 23, 17, 24, 17, 24, 60, 24, 60, 24, 17,
						23, 18, 23, 18, 23, 17, 24, 17, 24, 17, 24, 16, 24, 17, 24, 60, 24, 60, 24, 60,
						24, 17, 23, 17, 24, 60, 24, 60, 24, 60, 24, 60, 24, 60, 24, 60, 24, 17, 23, 60,
						24, 60, 24, 60, 24, 60, 24, 17, 24, 17, 24, 16, 24, 60, 24, 17, 24, 17, 24, 17,
						23, 18, 23, 60, 24, 60, 24, 60, 24, 855, 339, 166, 24, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// num1 handler, the first of ten digit handlers. Each uses the same steps and a distinct
		// pattern list.
		num1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						340, 167, 21, 63, 24, 60, 23, 18, 23, 18, 21, 20, 23, 60, 21, 63, 23, 18,
						21, 20, 21, 20, 24, 17, 21, 20, 21, 20, 24, 17, 21, 20, 21, 63, 22, 62, 21, 62,
						21, 20, 21, 20, 22, 63, 21, 62, 21, 62, 21, 63, 21, 62, 22, 61, 22, 63, 21, 20,
						21, 20, 21, 63, 21, 62, 21, 20, 21, 20, 21, 20, 21, 20, 21, 63, 21, 63, 21, 20,
						21, 20, 21, 63, 21, 62, 21, 62, 21, 858, 338, 170, 21, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// num2 handler: same steps, with its own pattern.
		num2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						340, 166, 23, 60, 24, 60, 24, 17, 24, 17, 24, 17, 24, 59, 25, 59, 24, 17,
						24, 17, 24, 17, 24, 17, 24, 16, 24, 17, 24, 17, 24, 17, 24, 60, 24, 60, 23, 60,
						23, 17, 24, 17, 24, 60, 24, 60, 24, 60, 24, 60, 23, 60, 24, 60, 24, 17, 24, 60,
						24, 17, 24, 60, 24, 60, 23, 17, 24, 17, 24, 17, 24, 60, 24, 17, 23, 60, 23, 17,
						24, 17, 24, 60, 24, 60, 24, 60, 23, 855, 340, 166, 24, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// num3 handler: same steps, with its own pattern.
		num3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						340, 166, 24, 60, 23, 60, 23, 18, 23, 17, 24, 17, 24, 60, 24, 60, 24, 17,
						23, 18, 23, 17, 24, 17, 24, 17, 23, 18, 23, 18, 23, 17, 24, 60, 24, 60, 23, 60,
						23, 18, 23, 18, 23, 60, 24, 60, 24, 60, 24, 60, 24, 60, 23, 60, 23, 60, 23, 60,
						24, 17, 24, 60, 24, 60, 24, 17, 23, 18, 23, 17, 24, 17, 24, 17, 24, 60, 23, 18,
						23, 18, 23, 60, 24, 60, 24, 60, 24, 855, 339, 166, 23, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// num4 handler: same steps, with its own pattern.
		num4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						340, 166, 24, 60, 24, 60, 24, 17, 24, 17, 23, 18, 23, 60, 24, 60, 24, 17,
						24, 17, 23, 18, 23, 17, 24, 17, 24, 17, 23, 18, 23, 18, 23, 60, 23, 60, 24, 60,
						24, 17, 24, 17, 23, 60, 23, 60, 23, 60, 24, 60, 24, 60, 24, 60, 24, 17, 23, 18,
						23, 60, 23, 17, 24, 60, 24, 17, 24, 17, 23, 18, 23, 60, 23, 60, 24, 17, 24, 60,
						24, 17, 21, 63, 23, 60, 23, 60, 23, 855, 336, 169, 21, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// num5 handler: same steps, with its own pattern.
		num5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						340, 166, 23, 60, 24, 60, 24, 17, 23, 18, 23, 18, 23, 60, 24, 60, 24, 17,
						21, 20, 21, 20, 23, 17, 22, 20, 21, 20, 23, 18, 23, 18, 23, 60, 21, 62, 22, 62,
						22, 20, 21, 20, 21, 63, 21, 63, 21, 62, 22, 62, 22, 62, 21, 63, 21, 63, 21, 20,
						21, 63, 21, 20, 22, 62, 21, 20, 21, 20, 21, 20, 21, 20, 21, 62, 22, 20, 21, 63,
						21, 20, 21, 63, 21, 63, 21, 62, 22, 857, 336, 169, 21, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// num6 handler: same steps, with its own pattern.
		num6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						341, 166, 24, 60, 24, 60, 23, 18, 23, 18, 23, 18, 23, 59, 24, 60, 23, 18,
						24, 17, 23, 18, 23, 18, 23, 18, 23, 18, 23, 18, 24, 17, 24, 60, 24, 60, 24, 59,
						24, 18, 23, 18, 23, 60, 23, 60, 24, 60, 24, 59, 24, 59, 24, 59, 24, 17, 24, 60,
						24, 60, 23, 18, 24, 59, 24, 17, 24, 17, 24, 17, 24, 59, 24, 17, 24, 17, 24, 60,
						24, 17, 24, 60, 23, 60, 23, 60, 24, 855, 341, 166, 24, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// num7 handler: same steps, with its own pattern.
		num7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						339, 166, 21, 63, 21, 63, 21, 20, 21, 20, 21, 20, 21, 63, 21, 63, 21, 20,
						21, 20, 20, 20, 21, 20, 21, 20, 21, 20, 21, 20, 22, 20, 21, 63, 21, 63, 21, 63,
						21, 20, 21, 20, 21, 62, 22, 62, 21, 63, 21, 63, 21, 63, 21, 63, 21, 20, 22, 20,
						22, 20, 21, 20, 21, 63, 21, 20, 21, 20, 20, 20, 21, 63, 21, 63, 21, 63, 21, 63,
						21, 20, 21, 62, 21, 63, 21, 63, 21, 858, 336, 169, 21, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// num8 handler: same steps, with its own pattern.
		num8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						338, 170, 21, 63, 21, 63, 21, 20, 21, 20, 24, 17, 22, 63, 21, 62, 21, 20,
						21, 20, 21, 20, 21, 20, 21, 20, 21, 20, 21, 20, 21, 20, 21, 62, 21, 63, 21, 62,
						21, 20, 21, 20, 21, 63, 22, 63, 21, 62, 21, 63, 21, 63, 22, 61, 22, 61, 22, 20,
						21, 20, 21, 20, 21, 62, 21, 20, 22, 20, 21, 20, 21, 20, 21, 62, 21, 62, 21, 62,
						21, 20, 21, 62, 21, 62, 21, 63, 21, 858, 338, 170, 21, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// num9 handler: same steps, with its own pattern.
		num9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						340, 167, 24, 59, 24, 59, 24, 17, 24, 17, 24, 17, 24, 60, 24, 60, 23, 18,
						23, 18, 23, 18, 23, 18, 23, 18, 23, 18, 24, 17, 23, 18, 23, 60, 23, 60, 24, 59,
						24, 17, 24, 17, 24, 59, 24, 59, 24, 60, 23, 60, 24, 60, 24, 60, 24, 18, 23, 60,
						23, 18, 24, 17, 24, 59, 24, 17, 24, 17, 24, 17, 23, 60, 24, 17, 24, 59, 24, 59,
						24, 17, 24, 60, 23, 60, 24, 59, 24, 855, 341, 166, 24, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
		
		// num0 handler: the last wired button. It follows the same steps and feeds the same press
		// counter.
		num0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LogToAir logger = new LogToAir("IR");
				infraRed = new InfraRed(MainActivity.this, logger);
				TransmitterType type = infraRed.detect();
				logger.log("TransmitterType: " + type);
				infraRed.createTransmitter(type);
				List<PatternConverter> converters = new ArrayList<PatternConverter>();
				converters.add(new PatternConverter(PatternType.Cycles, 38000,
						341, 164, 26, 58, 26, 58, 26, 16, 26, 15, 26, 15, 26, 58, 26, 58, 26, 16,
						26, 16, 26, 15, 26, 16, 26, 16, 26, 16, 26, 16, 26, 15, 26, 58, 26, 58, 26, 58,
						26, 16, 26, 16, 26, 58, 26, 57, 26, 58, 26, 58, 26, 58, 26, 58, 26, 58, 26, 57,
						26, 15, 26, 16, 26, 58, 26, 16, 26, 16, 26, 16, 25, 16, 26, 16, 26, 58, 26, 58,
						26, 16, 25, 59, 25, 58, 26, 58, 26, 853, 341, 164, 26, 2500));
				
				PatternAdapter adapter = new PatternAdapter(logger, type);
				
				List<TransmitInfo> infos = new ArrayList<TransmitInfo>(converters.size());
				
				for (PatternConverter converter : converters)
					infos.add(adapter.createTransmitInfo(converter));
				
				patterns = infos.toArray(new TransmitInfo[0]);
				
				TransmitInfo info = patterns[currentPattern++];
				if (currentPattern >= patterns.length)
					currentPattern = 0;
				
				infraRed.transmit(info);
				_Vib();
				AdCounter();
			}
		});
	}
	
	/**
	 * Gives each styled view a rounded GradientDrawable background. It runs after initialize
	 * because every target view must already be found.
	 */
	private void initializeLogic() {
		// The anonymous GradientDrawable subclass adds getIns(radius, strokeWidth, strokeColor,
		// fillColor), which sets the corner radius, stroke and solid fill on itself and returns
		// itself, so creating and configuring fit in one expression. Radius and stroke width are
		// in pixels, and colors are ARGB ints, so the 0xff prefix means fully opaque.
		saveIt.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(100, 2, 0xfff50057, 0xff263238));
		// switch1 gets radius 250, a different fill from saveIt and the same 0xfff50057 stroke.
		switch1.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(250, 2, 0xfff50057, 0xff37474f));
		// off, menu, mute and exit share radius 200, a 2 px 0xffffffff stroke and a 0xff000000
		// fill.
		off.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(200, 2, 0xffffffff, 0xff000000));
		menu.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(200, 2, 0xffffffff, 0xff000000));
		mute.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(200, 2, 0xffffffff, 0xff000000));
		exit.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(200, 2, 0xffffffff, 0xff000000));
		// volup, vol_down, ch_up and ch_down use the smaller radius 100 with the same stroke and
		// fill.
		volup.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(100, 2, 0xffffffff, 0xff000000));
		vol_down.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(100, 2, 0xffffffff, 0xff000000));
		ch_up.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(100, 2, 0xffffffff, 0xff000000));
		ch_down.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(100, 2, 0xffffffff, 0xff000000));
		// ok alone gets radius 360, with the 0xfff50057 stroke that saveIt, switch1 and num0 also
		// use.
		ok.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(360, 2, 0xfff50057, 0xff000000));
		// Digit keys use radius 80, and num0 differs from num1 to num9 only in its stroke color.
		num1.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(80, 2, 0xffffffff, 0xff000000));
		num2.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(80, 2, 0xffffffff, 0xff000000));
		num3.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(80, 2, 0xffffffff, 0xff000000));
		num4.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(80, 2, 0xffffffff, 0xff000000));
		num5.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(80, 2, 0xffffffff, 0xff000000));
		num6.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(80, 2, 0xffffffff, 0xff000000));
		num7.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(80, 2, 0xffffffff, 0xff000000));
		num8.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(80, 2, 0xffffffff, 0xff000000));
		num9.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(80, 2, 0xffffffff, 0xff000000));
		num0.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				this.setCornerRadius(a);
				this.setStroke(b, c);
				this.setColor(d);
				return this;
			}
		}.getIns(80, 2, 0xfff50057, 0xff000000));
	}
	
	/**
	 * Adds four items with ids 1 to 4. onOptionsItemSelected dispatches on these same literal ids,
	 * so a change to an id here needs the matching change there.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem shareItem = menu.add(0, 1, 0, "Share App");
		shareItem.setIcon(R.drawable.ic_share_white);
		// SHOW_AS_ACTION_ALWAYS keeps Share App and About App in the action bar.
		shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		MenuItem aboutItem = menu.add(0, 2, 0, "About App");
		aboutItem.setIcon(R.drawable.ic_about);
		aboutItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		MenuItem policyItem = menu.add(0, 3, 0, "App Policy");
		policyItem.setIcon(R.drawable.ic_report);
		// Without ALWAYS or IF_ROOM, this item and Disclaimer stay in the overflow menu.
		policyItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		MenuItem disclaimerItem = menu.add(0, 4, 0, "Disclaimer");
		disclaimerItem.setIcon(R.drawable.ic_report);
		disclaimerItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any id other than 1 to 4 skips every branch and goes straight to the superclass call.
		int itemId = item.getItemId();
		if (itemId == 1) {
			// Share sends plain text through the system chooser: a store listing URL built from
			// getPackageName, so it follows the installed package id.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
			intent.putExtra(Intent.EXTRA_SUBJECT, "Motorola Remote");
			startActivity(Intent.createChooser(intent, "Share to Your Friends"));
		} else if (itemId == 2) {
			// About shows a custom-image dialog using the about drawable.
			new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
					.setTitleText("Hello")
					.setContentText("This App is Published By Sample App Studio which is developed by Jordan Doe.")
					.setCustomImage(R.drawable.about)
					.show();
		} else if (itemId == 3) {
			// Opens the policy page in a Custom Tab built with default options.
			new CustomTabsIntent.Builder().build()
					.launchUrl(this, Uri.parse("https://apps.example/p/app-privacy-and-policy.html"));
		} else if (itemId == 4) {
			// Disclaimer shows a warning dialog with a single confirm button.
			new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
					.setTitleText("Disclaimer!")
					.setContentText("This App is not Official app of MivoLin setup Box, I developed this App to help those people whose Remote is demaged or lost!")
					.setConfirmText("Ok")
					.show();
		}
		// Every branch, whether it handled the item or not, returns the superclass result.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Runs from initialize and again after a failed update result. The query is asynchronous, and
	 * its success callback either starts a flexible update or asks to install one that is already
	 * downloaded.
	 */
	private void checkUpdate() {
		appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
			// Both conditions must hold: if an update is available but flexible updates are not
			// allowed, this branch is skipped.
			if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
					&& info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
				startUpdateFlow(info);
			} else if (info.installStatus() == InstallStatus.DOWNLOADED) {
				popupDialogForCompleteUpdate();
			}
		});
	}
	
	/**
	 * Launches Play's flexible update screen; the user's choice comes back through
	 * onActivityResult with FLEXIBLE_APP_UPDATE_REQ_CODE.
	 */
	private void startUpdateFlow(AppUpdateInfo info) {
		try {
			appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this, FLEXIBLE_APP_UPDATE_REQ_CODE);
		} catch (IntentSender.SendIntentException e) {
			// A failed launch is only printed, and no retry is scheduled here.
			e.printStackTrace();
		}
	}
	
	/**
	 * Only results for the update request are handled. Canceled and OK show a toast; any other
	 * code, such as an in-app update failure, shows a toast and calls checkUpdate again, which can
	 * reopen the update flow.
	 */
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		if (_requestCode == FLEXIBLE_APP_UPDATE_REQ_CODE) {
			if (_resultCode == RESULT_CANCELED) {
				Toast.makeText(getApplicationContext(), "Update canceled", Toast.LENGTH_LONG).show();
			} else if (_resultCode == RESULT_OK) {
				Toast.makeText(getApplicationContext(), "Update success!", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "Update Failed!", Toast.LENGTH_LONG).show();
				checkUpdate();
			}
		}
	}
	
	/**
	 * Reached from the install listener and from checkUpdate. The confirm button dismisses the
	 * dialog, then calls completeUpdate, which installs the downloaded update and restarts the
	 * app.
	 */
	private void popupDialogForCompleteUpdate() {
		new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
				.setTitleText("New App is Ready to Install ")
				.setConfirmText("Install Now")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog dialog) {
						dialog.dismissWithAnimation();
						appUpdateManager.completeUpdate();
					}
				})
				.show();
	}
	
	/**
	 * The null check covers any call made before initialize has created the manager.
	 */
	private void removeInstallStateUpdateListener() {
		if (appUpdateManager != null) {
			appUpdateManager.unregisterListener(installStateUpdatedListener);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Registers the listener again when the activity returns after onStop.
		appUpdateManager.registerListener(installStateUpdatedListener);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// onStart registers the listener again if the activity returns without being recreated.
		removeInstallStateUpdateListener();
	}
	
	/**
	 * Both ad objects are created in onCreate before initialize runs, so they are set here and are
	 * released after super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A destroyed interstitial ignores the delayed retries that are still pending.
		adView.destroy();
		interstitialAd.destroy();
	}
	
	/**
	 * Creates the interstitial from the R.string.interstitial unit id and sets a listener whose
	 * only active callback retries failed loads, then starts the first load.
	 */
	private void LoadInterstitialAd() {
		interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitial), this);
		interstitialAd.setListener(new MaxAdListener() {
			@Override
			public void onAdLoadFailed(String adUnitId, MaxError error) {
				// Retry with exponential backoff, capped at 2^6 seconds
				retry++;
				// Worked delays: retry 1 waits 2 s, retry 2 waits 4 s and retry 3 waits 8 s. From
				// retry 6 on, the exponent stays at 6, so each later failure waits 64000 ms.
				long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retry)));
				// Handler() binds to the looper of the thread running this callback, and the
				// delayed loadAd runs on that thread.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						interstitialAd.loadAd();
					}
				}, delayMillis);
			}

			// These callbacks are required by MaxAdListener and do nothing. A hidden ad is not
			// reloaded here; AdCounter requests a load when it finds no ad ready.
			@Override
			public void onAdClicked(MaxAd ad) {
			}

			@Override
			public void onAdDisplayFailed(MaxAd ad, MaxError error) {
			}

			@Override
			public void onAdDisplayed(MaxAd ad) {
			}

			@Override
			public void onAdHidden(MaxAd ad) {
			}

			@Override
			public void onAdLoaded(MaxAd ad) {
			}
		});
		// First load. Later loads come from the retry handler or from AdCounter.
		interstitialAd.loadAd();
	}
	
	/**
	 * Builds the banner from R.string.banner with empty listener callbacks, sizes it and adds it
	 * to adLayout before loading. findViewById can find adLayout only because setContentView has
	 * already run.
	 */
	private void LoadBannerAd() {
		adView = new MaxAdView(getResources().getString(R.string.banner), this);
		adView.setListener(new MaxAdViewAdListener() {
			@Override
			public void onAdClicked(MaxAd ad) {
			}

			@Override
			public void onAdCollapsed(MaxAd ad) {
			}

			@Override
			public void onAdDisplayFailed(MaxAd ad, MaxError error) {
			}

			@Override
			public void onAdDisplayed(MaxAd ad) {
			}

			@Override
			public void onAdExpanded(MaxAd ad) {
			}

			@Override
			public void onAdHidden(MaxAd ad) {
			}

			@Override
			public void onAdLoadFailed(String adUnitId, MaxError error) {
			}

			@Override
			public void onAdLoaded(MaxAd ad) {
			}
		});
		// The height comes from a dimension resource in pixels, and the width fills the parent.
		int bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height);
		adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight, Gravity.BOTTOM));
		adView.setBackgroundColor(0xffffffff);
		((LinearLayout) findViewById(R.id.adLayout)).addView(adView);
		// The load starts only after the view has been added to the layout.
		adView.loadAd();
	}
	
	// Shows an interstitial ad every 20 button presses
	private void AdCounter() {
		pressCount++;
		// pressCount is a double but only ever holds whole values from 0 to 20, which a double stores
		// exactly, so this equality test matches on the twentieth press.
		if (pressCount == 20) {
			// When no ad is ready, a load is requested instead, so one may be ready by the next
			// twentieth press. The count restarts either way: presses 1 to 19 do nothing, press 20
			// shows or loads, and press 40 tries again.
			if (interstitialAd.isReady()) {
				interstitialAd.showAd();
			} else {
				interstitialAd.loadAd();
			}
			pressCount = 0;
		}
	}
	
	/**
	 * Shows a short toast on the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * getLocationInWindow fills a two-element array with x then y relative to the window; this
	 * returns index 0.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Same lookup as getLocationX, returning index 1, the y coordinate.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * 
	 * @param _offset1 where to start
	 * @param _offset2 maximum number to return
	 * @return random number from the range
	 */
	@Deprecated
	public int getRandom(int _offset1, int _offset2) {
		// nextInt excludes its bound, so the +1 makes both ends reachable: getRandom(3, 7) calls
		// nextInt(5), which gives 0 to 4, shifted to 3 to 7. Equal arguments always return
		// _offset1, and _offset2 below _offset1 gives a bound of zero or less, which nextInt
		// rejects with IllegalArgumentException.
		java.util.Random random = new java.util.Random();
		return random.nextInt(_offset2-_offset1+1)+_offset1;
	}
	
	/**
	 * The sparse array can hold false entries for unchecked rows, so only keys whose value is true
	 * are copied. They are added as doubles in the array's ascending key order.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the current display density; at density 2.0, an input of 10
		// becomes 20.0f.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reads the current display metrics, in pixels; getDisplayHeightPixels reads the same
		// metrics for the height.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	private long pressedTime;
	/**
	 * Converted patterns from the most recent press; each handler rebuilds this array before
	 * indexing into it.
	 */
	private TransmitInfo[] patterns;
	/**
	 * Next index into patterns. Each handler reads it, advances it and wraps it to 0 when it
	 * reaches the array length.
	 */
	private int currentPattern;

	/**
	 * Asks for confirmation instead of calling super. Only Yes finishes the activity; Cancel just
	 * dismisses the dialog.
	 */
	@Override
	public void onBackPressed() {
		new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
				.setTitleText("Are you sure?")
				.setContentText("Want to Close App")
				.setConfirmText("Yes")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog dialog) {
						dialog.dismissWithAnimation();
						finish();
					}
				})
				.setCancelButton("Cancel", new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog dialog) {
						dialog.dismissWithAnimation();
					}
				})
				.show();
	}
	
	/**
	 * Called by every IR handler after transmit; it gives an 85 ms vibration only while switch1 is
	 * checked.
	 */
	public void _Vib () {
		if (switch1.isChecked()) {
			vibration.vibrate(85L);
		}
	}
}
