/*
 * Checks MainActivity's start-up, IR keys, vibration and ad timing under Robolectric, each test on
 * its own activity set up while the test instance is built. Presses call performClick directly.
 * What was sent is read from ShadowConsumerIrManager's fields, and what the ad and push stubs did
 * is read back from the log lines they write under their own tags. The interstitial stub's fill
 * flag is static, so noFill clears it after every test, and the retry tests move the main looper's
 * clock by hand so delayed loads fire.
 */
package com.mivolin.irRemoteApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Seventeen IR keys; each must send a pattern no other key sends.
	 */
	static final int[] IR_KEYS = {R.id.off, R.id.menu, R.id.mute, R.id.volup, R.id.vol_down, R.id.ch_up,
			R.id.ch_down, R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6,
			R.id.num7, R.id.num8, R.id.num9};

	/**
	 * Fields initialize in order, so this is read before set-up; the backoff test takes it as the
	 * earliest time of the start's failed load.
	 */
	private final long started = SystemClock.uptimeMillis();
	/**
	 * JUnit builds a new instance per test, so each test gets its own created, started and resumed
	 * activity.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();
	private final ShadowConsumerIrManager emitter = Shadow.extract(activity.getSystemService(ConsumerIrManager.class));

	@After
	public void noFill() {
		// The flag is static, so without this a test that set fill would make later tests' loads
		// succeed.
		MaxInterstitialAd.setFillForTests(false);
	}

	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static long count(String tag, String prefix) {
		return logs(tag).stream().filter(msg -> msg.startsWith(prefix)).count();
	}

	private void press(int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}

	@Test
	public void startShowsStyledKeysAndRequestsAds() {
		for (int id : new int[] {R.id.off, R.id.exit, R.id.ok, R.id.num0, R.id.up, R.id.switch1}) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		assertTrue(activity.findViewById(R.id.num5).getBackground() instanceof GradientDrawable);
		assertTrue(((LinearLayout) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof MaxAdView);
		// Set-up requests the interstitial once, so later counts start from one.
		assertEquals(1, count("MaxInterstitialAd", "loadAd YOUR_INTERSTITIAL_AD_UNIT_ID"));
	}

	@Test
	public void bannerFillsAdLayoutOnWhiteAndLoads() {
		View banner = ((LinearLayout) activity.findViewById(R.id.adLayout)).getChildAt(0);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
		assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.banner_height), banner.getLayoutParams().height);
		assertEquals(0xffffffff, ((ColorDrawable) banner.getBackground()).getColor());
		assertEquals(List.of("loadAd YOUR_BANNER_AD_UNIT_ID"), logs("MaxAdView"));
	}

	@Test
	public void pushSetUpGetsLevelsContextThenAppIdAndPrompts() {
		// Order matters: the stub logs nothing while its level is NONE, so setLogLevel must come
		// first for the other calls to appear.
		assertEquals(List.of("setLogLevel VERBOSE, visual NONE", "initWithContext com.mivolin.irRemoteApp",
				"setAppId YOUR_ONESIGNAL_APP_ID", "promptForPushNotifications for YOUR_ONESIGNAL_APP_ID in com.mivolin.irRemoteApp"),
				logs("OneSignal"));
	}

	@Test
	public void eachKeySendsItsOwnPatternInMicroseconds() {
		press(R.id.off, 1);
		assertEquals(38000, emitter.frequency);
		// 9000 us is 342 cycles at 38000 Hz, so this also checks the cycle-to-microsecond step.
		assertArrayEquals(new int[] {9000, 4289}, Arrays.copyOf(emitter.pattern, 2));
		Set<String> patterns = new HashSet<>();
		for (int id : IR_KEYS) {
			int sent = emitter.transmits;
			press(id, 1);
			assertEquals(sent + 1, emitter.transmits);
			assertEquals(38000, emitter.frequency);
			patterns.add(Arrays.toString(emitter.pattern));
		}
		assertEquals(IR_KEYS.length, patterns.size());
	}

	@Test
	public void withoutAnEmitterAPressSendsNothing() {
		// The emitter is taken away only after set-up found one, so both checks pass only if the
		// press itself detects again.
		emitter.hasIrEmitter = false;
		press(R.id.mute, 1);
		assertEquals(0, emitter.transmits);
		assertTrue(logs("IR").contains("TransmitterType: None"));
	}

	@Test
	public void vibrateSwitchGivesOne85MsPulsePerPress() {
		Vibrator vibrator = activity.getSystemService(Vibrator.class);
		press(R.id.num1, 1);
		assertFalse(shadowOf(vibrator).isVibrating());
		((Switch) activity.findViewById(R.id.switch1)).setChecked(true);
		press(R.id.num1, 1);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(85, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void everyTwentiethPressRequestsAnInterstitialWhenNoneIsReady() {
		// The clock never moves here, so the 2 s retry of the start's failed load never runs:
		// round 1 goes from 1 to 2 loads, round 2 from 2 to 3.
		for (int round = 1; round <= 2; round++) {
			press(R.id.num2, 19);
			assertEquals(round, count("MaxInterstitialAd", "loadAd"));
			press(R.id.num2, 1);
			assertEquals(round + 1, count("MaxInterstitialAd", "loadAd"));
		}
	}

	@Test
	public void twentiethPressShowsAReadyInterstitial() {
		// Set before this second activity is built, so its start load succeeds and an ad is ready
		// before the presses.
		MaxInterstitialAd.setFillForTests(true);
		MainActivity filled = Robolectric.setupActivity(MainActivity.class);
		for (int i = 0; i < 20; i++) {
			filled.findViewById(R.id.ch_up).performClick();
		}
		assertEquals(1, count("MaxInterstitialAd", "showAd"));
	}

	@Test
	public void failedInterstitialLoadsRetryWithBackoffHoldingAt64s() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		long loads = count("MaxInterstitialAd", "loadAd");
		long due = main.getNextScheduledTaskTime().toMillis();
		// the start's load failed during set-up, and its retry is due 2 s after that
		assertTrue(due - 2000 >= started && due - 2000 <= SystemClock.uptimeMillis());
		for (int seconds : new int[] {4, 8, 16, 32, 64, 64}) {
			// At 1 ms short of the due time no load may have happened yet; the next 1 ms must
			// bring exactly one.
			main.idleFor(Duration.ofMillis(due - SystemClock.uptimeMillis() - 1));
			assertEquals(loads, count("MaxInterstitialAd", "loadAd"));
			main.idleFor(Duration.ofMillis(1));
			assertEquals(++loads, count("MaxInterstitialAd", "loadAd"));
			// That load's failure runs in the same idle and schedules the next retry. For example,
			// after the loop's third retry the next one is due 16 s later.
			due = SystemClock.uptimeMillis() + seconds * 1000L;
			assertEquals(due, main.getNextScheduledTaskTime().toMillis());
		}
	}

	@Test
	public void destroyEndsTheAdsAndTheInterstitialRetries() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		controller.pause().stop().destroy();
		// Lets any retry scheduled before destroy fire, so only later loads count.
		main.idleFor(Duration.ofMinutes(2));
		long loads = count("MaxInterstitialAd", "loadAd");
		main.idleFor(Duration.ofMinutes(10));
		assertEquals(loads, count("MaxInterstitialAd", "loadAd"));
		assertEquals(1, count("MaxAdView", "destroy"));
	}
}
