package com.brivilin;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the board vendor's service that the firmware registers as VENDOR_SERVICE. It keeps
 * the board's state in plain fields and answers from that state or from the host.
 */
public class EduSuiteService extends IEduSuite.Stub {
	public int[] powerOn, powerOff, powerWeek;
	public String powerRequest;
	public boolean backlightOn = true, hdmiOutOn, watchdogOn;
	public int hdmiIn;
	public String pendingUpgrade, ethMac;
	public String[] staticEth;
	public int[] time;
	public final List<String> installed = new ArrayList<>(), deleted = new ArrayList<>();

	public String getAndroidModle() { return Build.MODEL; }
	public String getAndroidVersion() { return Build.VERSION.RELEASE; }
	public String getRunningMemory() { return String.valueOf(Runtime.getRuntime().maxMemory()); }
	public String getInternalStorageMemory() {
		return String.valueOf(Environment.getExternalStorageDirectory().getTotalSpace());
	}
	public String getFirmwareVersion() { return Build.VERSION.INCREMENTAL; }
	public String getKernelVersion() { return System.getProperty("os.version"); }
	public String getAndroidDisplay() { return Build.DISPLAY; }
	public String getFirmwareDate() { return new Date(Build.TIME).toString(); }

	public void setPowerOnTime(int year, int month, int day, int hour, int minute) {
		setPowerOnOff(new int[] { year, month, day, hour, minute }, null);
	}
	public void shutdown() { powerRequest = "shutdown"; }
	public void reboot() { powerRequest = "reboot"; }
	public void setPowerOnOff(int[] startOnTime, int[] startOffTime) {
		setPowerOnOffWithWeekly(startOnTime, startOffTime, null);
	}
	public String getPowerOnTime() { return Arrays.toString(powerOn); }
	public void setPowerOnOffWithWeekly(int[] startOnTime, int[] startOffTime, int[] week) {
		powerOn = startOnTime;
		powerOff = startOffTime;
		powerWeek = week;
	}
	public int setSmdtPowerOnOff(byte on_h, byte on_m, byte off_h, byte off_m, byte enable) {
		setPowerOnOff(new int[] { on_h, on_m }, new int[] { off_h, off_m });
		return 0;
	}

	public void takeScreenshot(String filePath) throws RemoteException {
		DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
		Bitmap shot = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(filePath)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new RemoteException(e.toString());
		}
	}
	public void turnOffBacklight() { backlightOn = false; }
	public void turnOnBacklight() { backlightOn = true; }
	public void turnOnHDMI() { hdmiOutOn = true; }
	public void turnOffHDMI() { hdmiOutOn = false; }
	public int getScreenNumber() { return hdmiOutOn ? 2 : 1; }
	public int getHdmiinStatus() { return hdmiIn; }

	public void upgradeSystem(String absolutePath) {
		if (new File(absolutePath).exists()) pendingUpgrade = absolutePath;
	}
	public boolean silentInstallApk(String filePath) {
		return new File(filePath).exists() && installed.add(filePath);
	}
	public void silentInstall(String filePath, boolean isRunning) { silentInstallApk(filePath); }
	public void silentDelete(String packageName) { deleted.add(packageName); }

	public String getEthMacAddress() { return ethMac; }
	public void setEthMacAddress(String macAddr) { ethMac = macAddr; }
	public String getEthMode() { return staticEth != null ? "static" : "dhcp"; }
	public void setStaticEthIPAddress(String ip, String gateway, String netmask, String dns1, String dns2) {
		staticEth = new String[] { ip, gateway, netmask, dns1, dns2 };
	}
	public String getStaticEthIPAddress() { return staticEth == null ? null : String.join(",", staticEth); }
	public int getCurrentNetType() { return ConnectivityManager.TYPE_ETHERNET; }

	public String getSDcardPath() { return Environment.getExternalStorageDirectory().getPath(); }
	public String getUSBStoragePath(int otg_type) { return "/storage/usb" + otg_type; }
	public String getUartPath(String node) { return "/dev/" + node; }

	public void setTime(int year, int month, int day, int hour, int min) {
		time = new int[] { year, month, day, hour, min };
	}
	public void execSuCmd(String command) throws RemoteException {
		try {
			new ProcessBuilder("sh", "-c", command).inheritIO().start().waitFor();
		} catch (IOException | InterruptedException e) {
			throw new RemoteException(e.toString());
		}
	}

	public int enable_watchdog() { watchdogOn = true; return 0; }
	public int disable_watchdog() { watchdogOn = false; return 0; }
	public int feed_watchdog() { return watchdogOn ? 0 : -1; }
}
