/*
 * Follows the launch chain: it builds each activity from the intent that the previous one started.
 * It then advances the main looper by 3.5 s so posted splash delays can run. The loop stops when a
 * screen starts nothing.
 */
package com.weldeza.buyuzhafantian.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and runs the splash chain, printing each screen it reaches.
 * README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Test
	public void launcherRunsBothSplashesAndEndsOnTheGame() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		List<String> screens = new ArrayList<>();
		Activity screen = null;
		// Ends when getNextStartedActivity returns null, i.e. when the last screen started no
		// activity.
		while (intent != null) {
			if (screen != null) {
				// Each screen must have called finish by the time the next one is built.
				assertTrue(screen.isFinishing());
			}
			// A component that is not an Activity subclass throws ClassCastException here.
			Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			screen = Robolectric.buildActivity(next, intent).setup().get();
			screens.add(next.getSimpleName());
			System.out.println("screen: " + next.getSimpleName());
			// A screen that waits longer than 3500 ms starts nothing in time, which ends the loop
			// early and fails the list check.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
			intent = shadowOf(screen).getNextStartedActivity();
		}
		assertEquals(List.of("EGameActivity", "DefaultActivity", "FishingOL"), screens);
	}
}
