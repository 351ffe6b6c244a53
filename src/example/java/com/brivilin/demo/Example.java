/*
 * Registers an EduSuiteService under the name VENDOR_SERVICE in Robolectric's service registry,
 * then drives ApiManager through getInstance and prints what comes back: device strings, a
 * power-on schedule, an Ethernet MAC and a screenshot file's size.
 */
package com.brivilin.demo;

import com.brivilin.EduSuiteService;
import com.brivilin.IEduSuite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;

/** Plays the board's part under Robolectric, then uses ApiManager as an app does. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		// Registration has to come first, because ApiManagerTest shows that a manager built with
		// no VENDOR_SERVICE answers null and -1.
		ShadowServiceManager.addBinderService("VENDOR_SERVICE", IEduSuite.class, new EduSuiteService());

		ApiManager am = ApiManager.getInstance(RuntimeEnvironment.getApplication());
		System.out.println("model " + am.getAndroidModle() + ", Android " + am.getAndroidVersion()
				+ ", kernel " + am.getKernelVersion());
		am.setPowerOnTime(2027, 3, 14, 7, 45);
		System.out.println("power on at " + am.getPowerOnTime());
		am.setEthMacAddress("02:1a:2b:3c:4d:5e");
		System.out.println("ethernet MAC " + am.getEthMacAddress());
		File shot = new File(System.getProperty("java.io.tmpdir"), "screenshot.png");
		am.takeScreenshot(shot.getPath());
		// File.length gives 0 for a missing file, so a failed screenshot prints 0 bytes rather
		// than throwing.
		System.out.println("screenshot " + shot + ", " + shot.length() + " bytes");
	}
}
