package com.mivolin.irRemoteApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsTheKeysAndPlacesTheBanner() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		for (int id : new int[] {R.id.off, R.id.menu, R.id.mute, R.id.exit, R.id.ok, R.id.num0, R.id.num9, R.id.up}) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
		LinearLayout adLayout = activity.findViewById(R.id.adLayout);
		assertTrue(adLayout.getChildAt(0) instanceof MaxAdView);
	}
}
