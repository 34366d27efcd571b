/*
 * Gathers Wi-Fi data and hands it to native code as a status code plus a JSON string through
 * JNIBridge.SetWifiScannerResult. EnableWifiScanner schedules scanRunnable on a single-thread
 * scheduler every 60 seconds. Each run re-checks state through InitializeWifiScanner, then reports
 * the status, reports only the current connection, or starts a scan. When scan results are
 * broadcast, WifiScanReceiver queues reportRunnable on the same scheduler, which merges the
 * current connection and the sorted scan list into one JSON object. All state is static;
 * onPluginStart must set the activity first, and the lifecycle callbacks gate runs through the
 * paused flag.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import plugin.PluginLifecycleListener;

public class WifiInfoPlugin implements PluginLifecycleListener
{
	private static Activity activity = null;

	/**
	 * One worker thread runs both the periodic scan task and the report task, so the two never
	 * overlap.
	 */
	private static ScheduledExecutorService scheduler = Executors
			.newSingleThreadScheduledExecutor();

	private static ScheduledFuture scanTask = null;
	private static long scanIntervalSeconds = 60;
	/**
	 * Set by InitializeWifiScanner: -1 when scanning is off, 0 once the receiver is in place, 1
	 * without location permission, 2 when Wi-Fi is not enabled, and 3 when the manager is missing
	 * or setup threw.
	 */
	private static int scanStatus = -1;
	private static volatile boolean scanEnabled = false;
	/**
	 * Starts true, so no scan runs until the first onPostNativeResume.
	 */
	private static volatile boolean paused = true;

	private static WifiManager wifiManager = null;
	private static WifiScanReceiver scanReceiver = null;
	private static volatile boolean receiverRegistered = false;

	@Override
	public void onPluginStart(Activity activity, ViewGroup ads_container)
	{
		WifiInfoPlugin.activity = activity;

	}
	
	public static void AppendCurrentWifiInfo(JSONObject destObj,
			WifiInfo currentWifiInfo)
	{
		// Any exception, such as one from activity not yet being set, is ignored and leaves
		// destObj with whatever had already been added.
		try
		{
			ConnectivityManager connManager = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = connManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// Because the flag starts true, a connected network always produces a connected_wifi
			// entry, even an empty object when both SSID and BSSID are empty.
			boolean shouldEmitData = true;

			JSONObject connectedWifiInfo = new JSONObject();
			if (wifiInfo.isConnected())
			{
				if (!currentWifiInfo.getSSID().isEmpty())
				{
					connectedWifiInfo.put("SSID", currentWifiInfo.getSSID());
					shouldEmitData = true;
				}

				if (!currentWifiInfo.getBSSID().isEmpty())
				{
					connectedWifiInfo.put("BSSID", currentWifiInfo.getBSSID());
					shouldEmitData = true;
				}

				if (shouldEmitData)
				{
					destObj.put("connected_wifi", connectedWifiInfo);
				}
			}

		}
		catch (Exception e)
		{
		}
	}

	public static void AppendScannedWifiInfo(JSONObject destObj, List<ScanResult> scanList)
	{
		boolean hasAnyAvailableResults = false;

		// Sorts the caller's list in place; if sorting throws, the list is still reported below in
		// its current order.
		try
		{
			// Sort by SSID, then by BSSID
			Collections.sort(scanList, new Comparator() 
			{
			    public int compare(Object obj1, Object obj2)
			    {
			        ScanResult lhs = (ScanResult) obj1;
			        ScanResult rhs = (ScanResult) obj2;
			        // Example: two results both named "Cafe" with BSSIDs "a" and "b" tie on SSID,
			        // so the BSSID comparison puts "a" first.
			        int result = lhs.SSID.compareTo(rhs.SSID);
			        if (0 == result)
			        {
			        	 result = lhs.BSSID.compareTo(rhs.BSSID);
			        }

			        return result;
			    }
			});
		}
		catch (Exception e)
		{
		}

		try
		{
			JSONArray visibleWifis = new JSONArray();
			for (ScanResult scanResult : scanList)
			{
				JSONObject availableNetworkObj = new JSONObject();
				boolean shouldAddNetwork = false;
				// A network is kept if it has a non-empty SSID, BSSID or venue name, so a network
				// with an empty SSID still appears by its BSSID.
				if (!scanResult.SSID.isEmpty())
				{
					availableNetworkObj.put("SSID", scanResult.SSID);
					shouldAddNetwork = true;
				}

				if (!scanResult.BSSID.isEmpty())
				{
					availableNetworkObj.put("BSSID", scanResult.BSSID);
					shouldAddNetwork = true;
				}

				// venueName exists only from API level 23, so older devices never emit a Venue
				// field.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{
					String venueName = scanResult.venueName == null ? "" : scanResult.venueName.toString();
					if (!venueName.isEmpty())
					{
						availableNetworkObj.put("Venue", venueName);
						shouldAddNetwork = true;
					}
				}

				if (shouldAddNetwork)
				{
					visibleWifis.put(availableNetworkObj);
					hasAnyAvailableResults = true;
				}
			}

			if (hasAnyAvailableResults)
			{
				// Both callers pass a new object, so accumulate stores the array under the key
				// just as put would.
				destObj.accumulate("available_wifis", visibleWifis);
			}
		}
		catch (Exception e)
		{
		}
	}

	static class WifiScanReceiver extends BroadcastReceiver
	{
		/**
		 * Runs on the scheduler thread and reports with whatever scanStatus holds at that moment.
		 */
		final Runnable reportRunnable = new Runnable()
		{
			public void run()
			{
				WifiInfo currentWifiInfo = wifiManager.getConnectionInfo();
				List<ScanResult> scanList = wifiManager.getScanResults();
				JSONObject resultJson = new JSONObject();
				AppendCurrentWifiInfo(resultJson, currentWifiInfo);
				AppendScannedWifiInfo(resultJson, scanList);
				JNIBridge.SetWifiScannerResult(scanStatus, resultJson.toString());
			}
		};

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// onReceive runs on the main thread, so building the JSON is handed off to the
			// scheduler.
			scheduler.submit(reportRunnable);
		}
	};

	@Override
	public void onPreNativePause()
	{
		paused = true;
	}

	@Override
	public void onPostNativePause()
	{
	}

	@Override
	public void onPreNativeResume()
	{
	}

	@Override
	public void onPostNativeResume()
	{
		paused = false;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		return false;
	}

	public static synchronized void DisableWifiScanner()
	{
		if (scanTask != null)
		{
			// cancel(true) interrupts a run in progress, and clearing the field lets
			// EnableWifiScanner schedule the task again.
			scanTask.cancel(true);
			scanTask = null;
		}

		// Must run before scanEnabled is cleared, because UnregisterScannerReceiver returns early
		// when scanning is disabled.
		UnregisterScannerReceiver();
		
		scanEnabled = false;
		
		scanStatus = -1;
		
		JNIBridge.SetWifiScannerResult(-1, "{}");
	}

	public static void EnableWifiScanner()
	{
		scanEnabled = true;

		if (scanTask == null)
		{
			// An initial delay of 0 makes the first check run at once, then every
			// scanIntervalSeconds.
			scanTask = scheduler.scheduleAtFixedRate(scanRunnable, 0,
					scanIntervalSeconds, TimeUnit.SECONDS);
		}
	}

	public static int GetWifiScannerStatus()
	{
		return scanStatus;
	}

	private static synchronized void InitializeWifiScanner()
	{
		if (!scanEnabled)
		{
			scanStatus = -1;
			return;
		}

		try
		{
			if (wifiManager == null)
			{
				wifiManager = (WifiManager) activity.getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE);
			}

			if (wifiManager == null)
			{
				scanStatus = 3;
			}
			else
			{
				if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED)
				{
					scanStatus = 2;
				}
				else
				{
					if (!PermissionPlugin.isLocationPermissionEnabled())
					{
						scanStatus = 1;
					}
					else
					{
						// A new receiver is created only when none is registered, so repeated runs
						// with status 0 don't register it twice.
						if (!receiverRegistered)
						{
							scanReceiver = new WifiScanReceiver();
							RegisterScannerReceiver();
						}

						scanStatus = 0;
					}
				}
			}
		}
		catch (Exception e)
		{
			scanStatus = 3;
		}
	}

	private static void RegisterScannerReceiver()
	{
		if (!scanEnabled)
		{
			return;
		}

		if (wifiManager == null || scanReceiver == null)
		{
			return;
		}

		if (receiverRegistered)
		{
			return;
		}

		activity.registerReceiver(scanReceiver, new IntentFilter(
				WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		receiverRegistered = true;
	}

	private static void UnregisterScannerReceiver()
	{
		if (!scanEnabled)
		{
			return;
		}

		if (!receiverRegistered)
		{
			return;
		}

		if (wifiManager == null || scanReceiver == null)
		{
			return;
		}

		if (!receiverRegistered)
		{
			return;
		}

		activity.unregisterReceiver(scanReceiver);
		receiverRegistered = false;
	}

	private static final Runnable scanRunnable = new Runnable()
	{
		public void run()
		{
			if (scanEnabled == false || paused == true)
			{
				return;
			}

			InitializeWifiScanner();

			if (2 == scanStatus || 3 == scanStatus)
			{
				JNIBridge.SetWifiScannerResult(scanStatus, "{}");
			}
			else
			{
				// Statuses 0 and 1 reach this branch. Permission is checked again here, so the
				// report falls back to the current connection alone whenever permission is
				// missing. Otherwise a scan starts, and its results arrive later through
				// WifiScanReceiver.
				if (!PermissionPlugin.isLocationPermissionEnabled())
				{
					// Since we don't have location access,
					// we can't start the scan; we can only ask
					// about current network
					WifiInfo currentWifiInfo = wifiManager.getConnectionInfo();
					JSONObject resultJson = new JSONObject();
					AppendCurrentWifiInfo(resultJson, currentWifiInfo);
					JNIBridge.SetWifiScannerResult(scanStatus,
							resultJson.toString());
				}
				else
				{
					wifiManager.startScan();
				}
			}
		}
	};	
}
