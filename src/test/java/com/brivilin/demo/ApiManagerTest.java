/*
 * Exercises ApiManager against an EduSuiteService registered as VENDOR_SERVICE, checking each call
 * both by ApiManager's return value and by the public fields the service records. connect runs
 * before every test, registers a new service in board and takes the manager from getInstance, so
 * each test starts with a new board. Two tests change the connection: one marks the service
 * unavailable and builds a manager with the constructor, and the other registers a service whose
 * calls throw RemoteException, to pin down the fallback values.
 */
package com.brivilin.demo;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;

import com.brivilin.EduSuiteService;
import com.brivilin.IEduSuite;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
	/**
	 * JUnit's TemporaryFolder gives each test its own directory, deleted afterwards, for the
	 * screenshot, update and APK files.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * The test reads board's fields to see what a call through the manager did, which works only
	 * because the manager holds this same object.
	 */
	private EduSuiteService board;
	private ApiManager am;

	@Before
	public void connect() {
		// The assignment inside the call keeps the registered instance in board, and getInstance
		// runs only after it.
		ShadowServiceManager.addBinderService("VENDOR_SERVICE", IEduSuite.class, board = new EduSuiteService());
		am = ApiManager.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void connectsOnlyToARegisteredService() {
		// assertSame proves the manager holds board itself, not a copy or proxy.
		assertSame(board, am.mVendorSuiteService);
		ShadowServiceManager.setServiceAvailability("VENDOR_SERVICE", false);
		// The constructor is used here instead of getInstance, and with the service unavailable
		// the asserts expect null for a string, -1 for an int and a reboot that returns without
		// throwing.
		ApiManager none = new ApiManager(RuntimeEnvironment.getApplication());
		assertNull(none.getAndroidModle());
		assertEquals(-1, none.getScreenNumber());
		none.reboot();
	}

	@Test
	public void deviceInformation() {
		assertEquals(Build.MODEL, am.getAndroidModle());
		assertEquals(Build.VERSION.RELEASE, am.getAndroidVersion());
		assertEquals(Build.DISPLAY, am.getAndroidDisplay());
		assertEquals(System.getProperty("os.version"), am.getKernelVersion());
		assertEquals(Build.VERSION.INCREMENTAL, am.getFirmwareVersion());
		assertEquals(board.getFirmwareDate(), am.getFirmwareDate());
		// The expected values come from the same host sources the service reads, so these asserts
		// check that values are passed through unchanged, not any fixed figure.
		assertEquals(String.valueOf(Runtime.getRuntime().maxMemory()), am.getRunningMemory());
		assertEquals(String.valueOf(Environment.getExternalStorageDirectory().getTotalSpace()),
				am.getInternalStorageMemory());
	}

	@Test
	public void powerSchedule() {
		am.setPowerOnTime(2027, 1, 2, 8, 30);
		assertEquals("[2027, 1, 2, 8, 30]", am.getPowerOnTime());
		// Each setter replaces the whole schedule, so this overwrites the earlier setPowerOnTime,
		// and only the first array is reported.
		am.setPowerOnOff(new int[] { 2027, 2, 3, 7, 0 }, new int[] { 2027, 2, 3, 19, 0 });
		assertEquals("[2027, 2, 3, 7, 0]", am.getPowerOnTime());
		// After the weekly call the on-time is just hour and minute, [6, 45].
		am.setPowerOnOffWithWeekly(new int[] { 6, 45 }, new int[] { 18, 15 }, new int[] { 1, 1, 1, 1, 1, 0, 0 });
		assertEquals("[6, 45]", am.getPowerOnTime());
		// The byte form stores on-hour 9 and on-minute 5 as [9, 5], and the service returns a
		// fixed 0.
		assertEquals(0, am.setSmdtPowerOnOff((byte) 9, (byte) 5, (byte) 21, (byte) 10, (byte) 1));
		assertEquals("[9, 5]", am.getPowerOnTime());
	}

	@Test
	public void shutdownAndReboot() {
		am.shutdown();
		assertEquals("shutdown", board.powerRequest);
		am.reboot();
		assertEquals("reboot", board.powerRequest);
	}

	@Test
	public void screenshotIsWrittenAsAnImage() {
		File shot = new File(tmp.getRoot(), "shot.png");
		am.takeScreenshot(shot.getPath());
		Bitmap image = BitmapFactory.decodeFile(shot.getPath());
		// decodeFile gives null for a file that is not a readable image, so a bad file fails here
		// on getWidth; only the width is compared with the system display metrics.
		assertEquals(Resources.getSystem().getDisplayMetrics().widthPixels, image.getWidth());
	}

	@Test
	public void backlight() {
		am.turnOffBacklight();
		assertFalse(board.backlightOn);
		am.turnOnBacklight();
		assertTrue(board.backlightOn);
	}

	@Test
	public void displays() {
		am.turnOnHDMI();
		// The screen count is 2 while HDMI out is on and 1 after it is turned off.
		assertEquals(2, am.getScreenNumber());
		am.turnOffHDMI();
		assertEquals(1, am.getScreenNumber());
		// hdmiIn is written straight into board to act as the incoming signal, and the manager
		// must report that same value.
		board.hdmiIn = 1;
		assertEquals(1, am.getHdmiinStatus());
	}

	@Test
	public void systemUpgrade() throws Exception {
		String update = tmp.newFile("update.zip").getPath();
		// The file has to exist, because the service ignores paths to files that don't exist.
		am.upgradeSystem(update);
		assertEquals(update, board.pendingUpgrade);
	}

	@Test
	public void apps() throws Exception {
		String apk = tmp.newFile("a.apk").getPath();
		assertTrue(am.silentInstallApk(apk));
		// A path to a missing file gives false and is not recorded, so installed ends up with only
		// the two real files, in call order.
		assertFalse(am.silentInstallApk(apk + ".missing"));
		String other = tmp.newFile("b.apk").getPath();
		am.silentInstall(other, true);
		assertEquals(Arrays.asList(apk, other), board.installed);
		am.silentDelete("com.example.app");
		assertEquals("com.example.app", board.deleted.get(0));
	}

	@Test
	public void ethernet() {
		am.setEthMacAddress("02:00:00:aa:bb:cc");
		assertEquals("02:00:00:aa:bb:cc", am.getEthMacAddress());
		assertEquals("dhcp", am.getEthMode());
		am.setStaticEthIPAddress("10.1.2.3", "10.1.2.1", "255.255.255.0", "10.1.2.53", "10.1.2.54");
		// The five static settings come back joined by commas in argument order, and setting them
		// switches the mode from dhcp to static.
		assertEquals("10.1.2.3,10.1.2.1,255.255.255.0,10.1.2.53,10.1.2.54", am.getStaticEthIPAddress());
		assertEquals("static", am.getEthMode());
		assertEquals(ConnectivityManager.TYPE_ETHERNET, am.getCurrentNetType());
	}

	@Test
	public void paths() {
		assertEquals(Environment.getExternalStorageDirectory().getPath(), am.getSDcardPath());
		// The paths are built from the argument: USB type 2 gives /storage/usb2, and node ttyS3
		// gives /dev/ttyS3.
		assertEquals("/storage/usb2", am.getUSBStoragePath(2));
		assertEquals("/dev/ttyS3", am.getUartPath("ttyS3"));
	}

	@Test
	public void clock() {
		am.setTime(2027, 6, 1, 12, 5);
		assertArrayEquals(new int[] { 2027, 6, 1, 12, 5 }, board.time);
	}

	@Test
	public void rootCommandRuns() {
		File made = new File(tmp.getRoot(), "made");
		// The command runs in a real shell on the host, so the test proves it ran by the file it
		// creates.
		am.execSuCmd("touch " + made.getPath());
		assertTrue(made.exists());
	}

	@Test
	public void watchdog() {
		// Feeding returns -1 while the watchdog is off, 0 after enable, and -1 again after
		// disable.
		assertEquals(-1, am.feed_watchdog());
		assertEquals(0, am.enable_watchdog());
		assertEquals(0, am.feed_watchdog());
		assertEquals(0, am.disable_watchdog());
		assertEquals(-1, am.feed_watchdog());
	}

	@Test
	public void failedCallsFallBack() {
		Binder binder = new Binder();
		// IEduSuite.Default gives default results for every method not overridden; the five
		// overrides throw RemoteException.
		IEduSuite failing = new IEduSuite.Default() {
			@Override public IBinder asBinder() { return binder; }
			@Override public String getAndroidModle() throws RemoteException { throw new RemoteException(); }
			@Override public int getScreenNumber() throws RemoteException { throw new RemoteException(); }
			@Override public boolean silentInstallApk(String p) throws RemoteException { throw new RemoteException(); }
			@Override public String getUartPath(String n) throws RemoteException { throw new RemoteException(); }
			@Override public void reboot() throws RemoteException { throw new RemoteException(); }
		};
		// attachInterface lets the binder hand back the failing object locally, so the manager's
		// calls reach these overrides directly.
		binder.attachInterface(failing, IEduSuite.class.getName());
		ShadowServiceManager.addBinderService("VENDOR_SERVICE", IEduSuite.class, failing);
		am = ApiManager.getInstance(RuntimeEnvironment.getApplication());
		assertNull(am.getAndroidModle());
		assertEquals(-1, am.getScreenNumber());
		assertFalse(am.silentInstallApk("/any.apk"));
		// On failure getUartPath falls back to the node name as given, ttyS1, not a /dev path; the
		// others give null, -1 and false, and reboot must not throw.
		assertEquals("ttyS1", am.getUartPath("ttyS1"));
		am.reboot();
	}
}
