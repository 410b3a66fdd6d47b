/*
 * The start test follows the launch path: the guide from the launcher intent, its skip button, the
 * screen it starts, and then whatever that screen starts once StandIn.waitFor sees it. Once every
 * device in the manager has a light state, it prints each one. show creates, starts and resumes
 * each intent's activity through setup.
 */
package com.Welrerio.LEDWifiMagicUFO;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.Welrerio.LEDWifiMagicUFO.Model.DeviceInfo;
import com.Welrerio.LEDWifiMagicUFO.comm.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on Robolectric, its host here: `mvn test -Dtest=AppStart`. It launches what the
 * launcher intent names, skips the guide as a first-time user does, and prints each screen up to
 * the device list with the devices found.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		StandIn.start();
		StandIn.wifi(true);
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = show(intent);
		// Under Robolectric the click only records the next intent on the shadow; show then starts
		// it.
		screen.findViewById(R.id_activity_first_guide.btnSkip).performClick();
		screen = show(shadowOf(screen).getNextStartedActivity());
		Activity start = screen;
		// That screen starts its next one later, so peek checks for it without taking the intent
		// that the next line takes.
		StandIn.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		screen = show(shadowOf(start).getNextStartedActivity());
		StandIn.waitFor(() -> DeviceManager.getInstance().getDevices().stream().allMatch(d -> d.getLightState() != null));
		for (DeviceInfo device : DeviceManager.getInstance().getDevices()) {
			System.out.println("  device " + device.getIpAddress() + " " + device.getMacAddress() + " type "
					+ device.getDeviceType() + " version " + device.getVersion() + (device.isPowerOn() ? " on" : " off"));
		}
	}

	static Activity show(Intent intent) throws Exception {
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("Screen: " + screen.getSimpleName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
