/*
 * Wraps a vendor system service reached over Binder so that app code can query and control the
 * device without dealing with remote exceptions. The constructor resolves the service once through
 * reflection on ServiceManager. If that fails, it installs a dynamic proxy so the shared
 * mVendorSuiteService field is never null afterwards. Every public method forwards to that field
 * and catches RemoteException. Getters then return a fallback: null for strings, false for
 * booleans and -1 for ints. Void methods only log the exception.
 */
package com.brivilin.demo;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.brivilin.IEduSuite;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Each instance does its own lookup, so callers that want one connection must keep the instance
 * they got.
 */
public class ApiManager {
	private Context mContext;
	/**
	 * Set in the constructor to either the real Binder stub or the throwing proxy, so no wrapper
	 * needs a null check; protected, so subclasses can read or replace it.
	 */
	protected IEduSuite mVendorSuiteService = null;

	/**
	 * Returns a fresh object on every call rather than a cached one, so each call repeats the
	 * reflective lookup.
	 */
	public static ApiManager getInstance(Context context) {
		return new ApiManager(context);
	}
	public ApiManager(Context context) {

		this.mContext = context;

		// Look up the vendor binder through the hidden ServiceManager API
		try {
			// ServiceManager is not public SDK API, so it can only be reached by name and
			// reflection.
			Class c = Class.forName("android.os.ServiceManager");
			Method method = c.getMethod("getService", String.class);
			if (null != method) {
				// getService is static, so the receiver passed to invoke is ignored; only the name
				// argument matters.
				Object obj = method.invoke(c, "VENDOR_SERVICE");
				// ServiceManager.getService returns null when nothing is registered under that
				// name. In that case, and when the reflection throws, mVendorSuiteService is set
				// below to one whose every call throws RemoteException.
				if (null != obj) {
					// asInterface turns the raw IBinder into a typed IEduSuite, so later calls go
					// through generated Binder marshalling.
					mVendorSuiteService = IEduSuite.Stub.asInterface((IBinder) obj);
				}
			}
		} catch (Exception e) {
			// ClassNotFoundException, NoSuchMethodException and reflective invocation failures all
			// end here; they are logged and construction continues into the fallback below.
			e.printStackTrace();
		}
		if (null == mVendorSuiteService) {
			// The handler ignores which method was called and its arguments, so it also throws for
			// any call that reaches the handler.
			mVendorSuiteService = (IEduSuite) Proxy.newProxyInstance(IEduSuite.class.getClassLoader(),
					new Class[] { IEduSuite.class }, (proxy, m, args) -> {
						throw new RemoteException("VENDOR_SERVICE not found");
					});
		}
	}
	/**
	 * Only RemoteException is caught, here and in every wrapper below; unchecked exceptions from
	 * the call still reach the caller.
	 */
	public String getAndroidModle() {
	        try{
			return mVendorSuiteService.getAndroidModle();
	        }catch(RemoteException e){
		  e.printStackTrace();
	        }
		// With the proxy in place, this is the result for every call, for example
		// getAndroidModle() returns null instead of throwing.
		return null;
	}

	public String getAndroidVersion() {
	        try{
			return mVendorSuiteService.getAndroidVersion();
	        }catch(RemoteException e){
		  e.printStackTrace();
	        }
		return null;
	}

	public String getRunningMemory() {
	        try{
			return mVendorSuiteService.getRunningMemory();
	        }catch(RemoteException e){
		  e.printStackTrace();
	        }
		return null;
	}

	public String getInternalStorageMemory() {
	        try{
			return mVendorSuiteService.getInternalStorageMemory();
	        }catch(RemoteException e){
		  e.printStackTrace();
	        }
		return null;
	}

	public String getFirmwareVersion() {
	        try{
			return mVendorSuiteService.getFirmwareVersion();
	        }catch(RemoteException e){
		  e.printStackTrace();
	        }
		return null;
	}

	public String getKernelVersion() {
	        try{
			return mVendorSuiteService.getKernelVersion();
	        }catch(RemoteException e){
		  e.printStackTrace();
	        }
		return null;
	}

	public String getAndroidDisplay() {
	        try{
			return mVendorSuiteService.getAndroidDisplay();
	        }catch(RemoteException e){
		  e.printStackTrace();
	        }
		return null;
	}

	public String getFirmwareDate() {
	        try{
			return mVendorSuiteService.getFirmwareDate();
	        }catch(RemoteException e){
		  e.printStackTrace();
	        }
		return null;
	}

	/**
	 * Arguments pass through unchanged; no range checks on month, hour or minute are done on this
	 * side.
	 */
	public void setPowerOnTime(int year, int month, int day, int hour,
			int minute) {
	        try{
			 mVendorSuiteService.setPowerOnTime(year, month, day, hour, minute);
		}catch(RemoteException e){
			e.printStackTrace();
		}
	}

	public void shutdown() {
	        try{
			 mVendorSuiteService.shutdown();
		}catch(RemoteException e){
			e.printStackTrace();
		}
	}

	public void reboot() {
	        try{
			 mVendorSuiteService.reboot();
		}catch(RemoteException e){
			e.printStackTrace();
		}
	}

	/**
	 * The arrays are handed to the service as they are; their expected length and layout are not
	 * checked here.
	 */
	public void setPowerOnOff(int[] startOnTime,
			int[] startOffTime) {
	        try{
			 mVendorSuiteService.setPowerOnOff(startOnTime,startOffTime);
		}catch(RemoteException e){
			 e.printStackTrace();
		}
	}

	public String getPowerOnTime() {
	        try{
			return mVendorSuiteService.getPowerOnTime();
		}catch(RemoteException e){
			e.printStackTrace();
		}
		return null;
	}

	public void setPowerOnOffWithWeekly(int[] startOnTime, int[] startOffTime,int[] week) {
	        try{
			 mVendorSuiteService.setPowerOnOffWithWeekly(startOnTime,startOffTime,week);
		}catch(RemoteException e){
			 e.printStackTrace();
		}
	}

	public void takeScreenshot(String filePath) {
	        try{
			mVendorSuiteService.takeScreenshot(filePath);
		}catch(RemoteException e){
			e.printStackTrace();
		}
	}

	public void turnOffBacklight() {
	       try{
		       mVendorSuiteService.turnOffBacklight();
	       }catch(RemoteException e){
		        e.printStackTrace();
	       }
	}

	public void turnOnBacklight() {
	      try{
		      mVendorSuiteService.turnOnBacklight();
              }catch(RemoteException e){
		      e.printStackTrace();
	      }
	}

	public void turnOnHDMI() {
	      try{
		      mVendorSuiteService.turnOnHDMI();
	      }catch(RemoteException e){
		     e.printStackTrace();
	      }
	}

	public void turnOffHDMI() {
	      try{
		      mVendorSuiteService.turnOffHDMI();
	      }catch(RemoteException e){
	         e.printStackTrace();
	      }
	}

	public void upgradeSystem(String absolutePath) {
	      try{
		      mVendorSuiteService.upgradeSystem(absolutePath);
	      }catch(RemoteException e){
		      e.printStackTrace();
	      }
	}

	/**
	 * A failed call returns false, so callers cannot tell a refused install from an unreachable
	 * service.
	 */
	public boolean silentInstallApk(String filePath) {
	      try{
              return mVendorSuiteService.silentInstallApk(filePath); 
	      }catch(RemoteException e){
		      e.printStackTrace();
	      }
		return false;
	}

	public String getEthMacAddress() {
	        try{
			return mVendorSuiteService.getEthMacAddress(); 
	        }catch(RemoteException e){
			e.printStackTrace();
		}
		return null;
	}

	public void setEthMacAddress(String macAddr) {
	       try{
		       mVendorSuiteService.setEthMacAddress(macAddr);
		}catch(RemoteException e){
			 e.printStackTrace();
		}
	}

	public String getEthMode() {
	       try{
		        return mVendorSuiteService.getEthMode();
		}catch(RemoteException e){
			 e.printStackTrace();
		}
		return null;
	}

	public void setStaticEthIPAddress(String ip, String gateway,
			String netmask, String dns1, String dns2) {
	        try{
			 mVendorSuiteService.setStaticEthIPAddress(ip,gateway,netmask,dns1,dns2);
		}catch(RemoteException e){
			 e.printStackTrace();
		}
	}

	public String getStaticEthIPAddress() {
	        try{
			return mVendorSuiteService.getStaticEthIPAddress();
		}catch(RemoteException e){
			 e.printStackTrace();
		}
		return null;
	}

	public String getSDcardPath() {
	        try{
			return mVendorSuiteService.getSDcardPath();
		}catch(RemoteException e){
			 e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The int argument is forwarded untouched; with the fallback proxy, null is returned whatever
	 * its value.
	 */
	public String getUSBStoragePath(int otg_type){
	        try{
			return mVendorSuiteService.getUSBStoragePath(otg_type);
		}catch(RemoteException e){
                    e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Unlike the other getters, a failure returns the caller's own node string, so callers get a
	 * usable value back even without the service, for example "ttyS1" in gives "ttyS1" out.
	 */
	public String getUartPath(String node){
	        try{
			return mVendorSuiteService.getUartPath(node);
		}catch(RemoteException e){
		    e.printStackTrace();
		    return node;
		}
	}
	
	/**
	 * Forwards the same five-field date and time layout as setPowerOnTime.
	 */
	public void setTime(int year, int month, int day, int hour, int min){
	        try {
			this.mVendorSuiteService.setTime(year, month, day, hour, min);
		}catch(RemoteException e){
                    e.printStackTrace();
		}
	}
	public void execSuCmd(String command){
        try{
            this.mVendorSuiteService.execSuCmd(command);
        }catch(RemoteException e){
            e.printStackTrace();
        }
    }   
	/**
	 * -1 marks a failed call; a service that itself answers -1 looks the same to callers.
	 */
	public int getCurrentNetType()
	{
        try{
        	return this.mVendorSuiteService.getCurrentNetType();
        }catch(RemoteException e){
            e.printStackTrace();
        }
		return -1;
	}
	public int getScreenNumber()
	{
        try{
        	return this.mVendorSuiteService.getScreenNumber();
        }catch(RemoteException e){
            e.printStackTrace();
        }
		return -1;
		
	}
	public int getHdmiinStatus()
	{
        try{
        	return this.mVendorSuiteService.getHdmiinStatus();
        }catch(RemoteException e){
            e.printStackTrace();
        }
		return -1;
	}
	
	/**
	 * Hour, minute and enable values travel as bytes; the int result is the service's own answer,
	 * or -1 when the call fails.
	 */
	public int setSmdtPowerOnOff(byte on_h,byte on_m,byte off_h,byte off_m,byte enable)
	{
        try{
        	return mVendorSuiteService.setSmdtPowerOnOff(on_h, on_m, off_h, off_m, enable);
        }catch(RemoteException e){
            e.printStackTrace();
        }
        return -1;
	}
	/**
	 * The three watchdog methods share the -1 failure value, so a caller that feeds the watchdog
	 * on a timer can check for -1 to see that the call did not go through.
	 */
	public int enable_watchdog()
	{
        try{
        	return mVendorSuiteService.enable_watchdog();
        }catch(RemoteException e){
            e.printStackTrace();
        }
        return -1;
	}
	public int disable_watchdog()
	{
        try{
        	return mVendorSuiteService.disable_watchdog();
        }catch(RemoteException e){
            e.printStackTrace();
        }
        return -1;
	}
	
	public int feed_watchdog()
	{
        try{
        	return mVendorSuiteService.feed_watchdog();
        }catch(RemoteException e){
            e.printStackTrace();
        }
        return -1;
	}
	
	/**
	 * The flag is forwarded as given; success or failure is not reported back, because failures
	 * are only logged.
	 */
	public void silentInstall(String filePath, boolean isRunning)
    {
            try{
              mVendorSuiteService.silentInstall(filePath, isRunning);
            }catch(RemoteException e){
                    e.printStackTrace();
            }
    }
	
	/**
	 * Like silentInstall, this returns nothing, so a caller cannot tell from here whether the
	 * package was removed.
	 */
	public void silentDelete(String packageName)
    {
            try{
              mVendorSuiteService.silentDelete(packageName);
            }catch(RemoteException e){
                    e.printStackTrace();
            }
    }
	
	
}
