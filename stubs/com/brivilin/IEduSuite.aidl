// Stand-in for the board vendor's IEduSuite binder interface, written from the calls that
// ApiManager makes on it. The build generates its Java (Stub, asInterface, proxy) with aidl.
package com.brivilin;

interface IEduSuite {
	String getAndroidModle();
	String getAndroidVersion();
	String getRunningMemory();
	String getInternalStorageMemory();
	String getFirmwareVersion();
	String getKernelVersion();
	String getAndroidDisplay();
	String getFirmwareDate();
	void setPowerOnTime(int year, int month, int day, int hour, int minute);
	void shutdown();
	void reboot();
	void setPowerOnOff(in int[] startOnTime, in int[] startOffTime);
	String getPowerOnTime();
	void setPowerOnOffWithWeekly(in int[] startOnTime, in int[] startOffTime, in int[] week);
	void takeScreenshot(String filePath);
	void turnOffBacklight();
	void turnOnBacklight();
	void turnOnHDMI();
	void turnOffHDMI();
	void upgradeSystem(String absolutePath);
	boolean silentInstallApk(String filePath);
	String getEthMacAddress();
	void setEthMacAddress(String macAddr);
	String getEthMode();
	void setStaticEthIPAddress(String ip, String gateway, String netmask, String dns1, String dns2);
	String getStaticEthIPAddress();
	String getSDcardPath();
	String getUSBStoragePath(int otg_type);
	String getUartPath(String node);
	void setTime(int year, int month, int day, int hour, int min);
	void execSuCmd(String command);
	int getCurrentNetType();
	int getScreenNumber();
	int getHdmiinStatus();
	int setSmdtPowerOnOff(byte on_h, byte on_m, byte off_h, byte off_m, byte enable);
	int enable_watchdog();
	int disable_watchdog();
	int feed_watchdog();
	void silentInstall(String filePath, boolean isRunning);
	void silentDelete(String packageName);
}
