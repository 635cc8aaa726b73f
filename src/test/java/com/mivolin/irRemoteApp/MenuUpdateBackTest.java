/*
 * Tests the options menu, the in-app update flow, the back-press dialog and MainActivity's public
 * helpers, each on a fresh activity set up at construction. Menu items are run through the
 * shadow's options menu. Started intents are then taken from the shadow's queue, and dialogs from
 * ShadowDialog, cast to SweetAlertDialog. The update tests swap Play Core's FakeAppUpdateManager
 * into the activity by reflection, reaching appUpdateManager, installStateUpdatedListener and
 * checkUpdate by name, so renaming any of them breaks these tests only when they run. The fake's
 * steps then drive the listener, and idling the main looper delivers the results.
 */
package com.mivolin.irRemoteApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.browser.customtabs.CustomTabsIntent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.internal.view.menu.MenuItemImpl;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuUpdateBackTest {

	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	/**
	 * Gives null if no dialog was shown; any other dialog type fails the cast.
	 */
	private static SweetAlertDialog latestDialog() {
		return (SweetAlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Compares drawables by the resource they came from, not by pixels.
	 */
	private static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private Intent select(int itemId) {
		// Runs the item's handler as a tap would, then takes the next started activity off the
		// queue, or null if there is none.
		shadowOf(activity).getOptionsMenu().performIdentifierAction(itemId, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Puts the fake in the activity's place, with the activity's own listener registered on it, and checks. */
	private FakeAppUpdateManager fakeUpdate() {
		FakeAppUpdateManager fake = new FakeAppUpdateManager(activity);
		fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
		ReflectionHelpers.setField(activity, "appUpdateManager", fake);
		// The activity's listener sits on the manager it made itself; registering it here lets the
		// fake's install states reach it.
		fake.registerListener(ReflectionHelpers.getField(activity, "installStateUpdatedListener"));
		ReflectionHelpers.callInstanceMethod(activity, "checkUpdate");
		// Delivers the fake's results, so the activity has acted on the update info by the time
		// this returns.
		shadowOf(Looper.getMainLooper()).idle();
		return fake;
	}

	private static void finishDownload(FakeAppUpdateManager fake) {
		// Each fake step reports an install state to the listeners; the idle then runs what the
		// activity posted in reply.
		fake.userAcceptsUpdate();
		fake.downloadStarts();
		fake.downloadCompletes();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void menuPutsShareAndAboutInTheBarAndPolicyAndDisclaimerInTheOverflow() {
		Menu menu = shadowOf(activity).getOptionsMenu();
		int[] icons = {R.drawable.ic_share_white, R.drawable.ic_about, R.drawable.ic_report, R.drawable.ic_report};
		String[] titles = {"Share App", "About App", "App Policy", "Disclaimer"};
		for (int id = 1; id <= 4; id++) {
			MenuItemImpl item = (MenuItemImpl) menu.findItem(id);
			assertEquals(titles[id - 1], item.getTitle());
			assertEquals(icons[id - 1], resId(item.getIcon()));
			// Ids 1 and 2 always sit in the action bar; 3 and 4 go to the overflow.
			assertEquals(id <= 2, item.requiresActionButton());
		}
	}

	@Test
	public void shareAppOffersTheStoreLinkOfThisPackage() {
		Intent chooser = select(1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.mivolin.irRemoteApp",
				share.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(share.getStringExtra(Intent.EXTRA_SUBJECT).isEmpty());
	}

	@Test
	public void aboutAppShowsTheAboutImage() {
		// About starts no activity, only a dialog.
		assertNull(select(2));
		SweetAlertDialog dialog = latestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(SweetAlertDialog.CUSTOM_IMAGE_TYPE, dialog.getAlertType());
		ImageView image = dialog.findViewById(cn.pedant.SweetAlert.R.id.custom_image);
		assertEquals(R.drawable.about, resId(image.getDrawable()));
	}

	@Test
	public void appPolicyOpensTheUrlAsACustomTab() {
		Intent view = select(3);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://apps.example/p/app-privacy-and-policy.html"), view.getData());
		// The session extra marks the intent as a custom tab, not a plain browser link.
		assertTrue(view.hasExtra(CustomTabsIntent.EXTRA_SESSION));
	}

	@Test
	public void disclaimerShowsAWarningWithOk() {
		select(4);
		SweetAlertDialog dialog = latestDialog();
		assertEquals(SweetAlertDialog.WARNING_TYPE, dialog.getAlertType());
		assertEquals("Disclaimer!", dialog.getTitleText());
		assertEquals("Ok", dialog.getConfirmText());
	}

	@Test
	public void withoutAPlayStoreTheCheckFailsAndNothingIsPrompted() {
		// This is the activity's own manager: with no Play Store here, its info request fails.
		AppUpdateManager real = ReflectionHelpers.getField(activity, "appUpdateManager");
		Exception[] failure = new Exception[1];
		real.getAppUpdateInfo().addOnFailureListener(e -> failure[0] = e);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNotNull(failure[0]);
		assertNull(ShadowDialog.getLatestDialog());
		// A failed check neither shows a dialog nor starts the update flow.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void finishedDownloadOffersInstallNowWhichCompletesTheUpdate() {
		FakeAppUpdateManager fake = fakeUpdate();
		assertTrue(fake.isConfirmationDialogVisible());
		finishDownload(fake);
		SweetAlertDialog dialog = latestDialog();
		assertEquals("New App is Ready to Install ", dialog.getTitleText());
		// Install now makes the activity complete the update, which the fake shows as its install
		// splash.
		dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		assertTrue(fake.isInstallSplashScreenVisible());
	}

	@Test
	public void updateResultsToastAndAFailureChecksAgain() {
		FakeAppUpdateManager fake = fakeUpdate();
		fake.userRejectsUpdate();
		// Request code 123; only the result code picks the toast.
		activity.onActivityResult(123, Activity.RESULT_CANCELED, null);
		assertEquals("Update canceled", ShadowToast.getTextOfLatestToast());
		activity.onActivityResult(123, Activity.RESULT_OK, null);
		assertEquals("Update success!", ShadowToast.getTextOfLatestToast());
		assertFalse(fake.isConfirmationDialogVisible());
		// Any other code is a failure: the activity checks again, so after the idle the fake asks
		// for confirmation anew.
		activity.onActivityResult(123, Activity.RESULT_FIRST_USER, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Update Failed!", ShadowToast.getTextOfLatestToast());
		assertTrue(fake.isConfirmationDialogVisible());
	}

	@Test
	public void installedAndOnStopUnregisterTheListener() {
		FakeAppUpdateManager installing = fakeUpdate();
		finishDownload(installing);
		installing.completeUpdate();
		// from here on the activity holds a second manager, its listener registered there too
		FakeAppUpdateManager later = fakeUpdate();
		// INSTALLED from the first manager must unregister the listener from the manager the
		// activity now holds, or later's download below would show a dialog.
		installing.installCompletes();
		// Clears earlier dialogs so only the ones shown from here count.
		ShadowDialog.reset();
		finishDownload(later);
		assertNull(ShadowDialog.getLatestDialog());

		FakeAppUpdateManager beforeStop = fakeUpdate();
		// onStop removes the listener, so a download finishing after it shows nothing.
		controller.pause().stop();
		finishDownload(beforeStop);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aDownloadFinishedAfterReturningStillOffersInstall() {
		FakeAppUpdateManager fake = fakeUpdate();
		fake.userAcceptsUpdate();
		fake.downloadStarts();
		// Coming back must register the listener again, since stopping removed it.
		controller.pause().stop().restart().resume();
		fake.downloadCompletes();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("New App is Ready to Install ", latestDialog().getTitleText());
	}

	@Test
	public void backAsksFirstYesClosesCancelOnlyDismisses() {
		activity.onBackPressed();
		SweetAlertDialog dialog = latestDialog();
		assertEquals("Are you sure?", dialog.getTitleText());
		dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
		// Gives any dismissal the dialog schedules on the main looper a second to finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		latestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void helperCallsFollowTheirRules() {
		activity.showMessage("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());

		assertTrue(activity.getLocationX(activity.findViewById(R.id.num1)) < activity.getLocationX(activity.findViewById(R.id.num3)));
		assertTrue(activity.getLocationY(activity.findViewById(R.id.off)) < activity.getLocationY(activity.findViewById(R.id.num1)));

		Set<Integer> drawn = new HashSet<>();
		// 200 draws from 1 to 3: a value stays missing with a chance of about 3 × (2/3)^200, near
		// 2e-35, so both bounds are shown to be reachable.
		for (int i = 0; i < 200; i++) {
			drawn.add(activity.getRandom(1, 3));
		}
		assertEquals(Set.of(1, 2, 3), drawn);
		assertEquals(7, activity.getRandom(7, 7));

		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, List.of("a", "b", "c")));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		list.setItemChecked(0, false);
		// Unchecking 0 leaves it in the sparse array as false, so only true entries may be kept:
		// here that is position 2, returned as 2.0.
		assertEquals(List.of(2.0), activity.getCheckedItemPositionsToArray(list));

		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The result is dp times density, for example 16 px at density 1.0 and 32 px at 2.0.
		assertEquals(16 * metrics.density, activity.getDip(16), 0.001f);
		assertEquals(metrics.widthPixels, activity.getDisplayWidthPixels());
		assertEquals(metrics.heightPixels, activity.getDisplayHeightPixels());
	}
}
