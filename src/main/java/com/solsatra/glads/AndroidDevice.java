/*
 * Static helpers that connect native code to Android device services: inserting a calendar event
 * from a JSON string through the system insert intent, checking and requesting the storage write
 * permission, saving a base64-encoded image into DCIM and asking the media scanner to index it,
 * and reading display density values. Every helper reaches the platform through the Context or
 * Activity held by Utils, so Utils must have them set before any call.
 */
package com.solsatra.glads;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AndroidDevice
{
	// Set Dates using the following format "yyyy-MM-dd-HH:mm"
	public static boolean AddCalendarEvent(String event)
	{
		// Returns true once the insert activity has been started; any failure, such as malformed
		// JSON, a missing key, an unparseable time or no Context, is caught and reported as false.
		try
		{
				// drop a trailing ':' before parsing
			String correctedEvent = event.endsWith(":") ? event.substring(0, event.length() - 1) : event;
			
			// The object needs the string keys begintime, endtime, title, location and
			// description; getString throws when any of them is absent, which ends in the false
			// return.
			JSONObject eventJson = new JSONObject(correctedEvent);

			// The pattern carries no zone, so both times are read in the device's default time
			// zone before getTime turns them into epoch milliseconds for the intent extras.
			DateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd-HH:mm");
			Date begin = formatter.parse(eventJson.getString("begintime"));
			Date end = formatter.parse(eventJson.getString("endtime"));
		
			String eventTitle = eventJson.getString("title");
			String eventLocation = eventJson.getString("location");
			String eventDescription = eventJson.getString("description");

			 Intent intent = new Intent(Intent.ACTION_INSERT)
				        .setData(CalendarContract.Events.CONTENT_URI)
				        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin.getTime())
				        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getTime())
				        .putExtra(CalendarContract.Events.TITLE, eventTitle)
				        .putExtra(CalendarContract.Events.DESCRIPTION, eventDescription)
				        .putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation)
				        
	    				.putExtra(CalendarContract.Events.AVAILABILITY,CalendarContract.Events.AVAILABILITY_BUSY);
			    
			// This only opens the calendar insert screen, so true means the activity was launched,
			// not that an event was stored.
			Utils.GetContext().startActivity(intent);
			
		}
		catch (Exception e)  
		{
		
		   return false;   
		}
		
		return true;
		
	}
	
	public static boolean HasStoragePermission()
	{
	    return ContextCompat.checkSelfPermission(Utils.GetContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	public static void RequestStoragePermission()
	{
		// The result is not returned here: RequestPermissionActivity asks for the permission and
		// reports the outcome to native code when it is destroyed.
		Intent intent = new Intent(Utils.GetActivity(), RequestPermissionActivity.class);
        Utils.GetActivity().startActivity(intent);
	}
	
	public static void SaveScreenshot(String screenshot)
	{
		try
		{
	        // Invalid base64 throws and is swallowed by the empty catch, so nothing is saved and
	        // the caller gets no error.
	        byte[] byteArray = Base64.decode(screenshot, Base64.DEFAULT);
	        long utcTimeInMillis = System.currentTimeMillis();
			
			// The current millisecond time in the name keeps successive screenshots from
			// overwriting each other.
			File outFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "GLCode_" + utcTimeInMillis + ".png");		
			FileOutputStream out = new FileOutputStream(outFile); 		    
			try
			{
				out.write(byteArray);
			}
			finally
			{
				out.close();
			}
			
			// update gallery
			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); 
			Uri contentUri = Uri.fromFile(outFile); 
			mediaScanIntent.setData(contentUri);
			// Without this broadcast the new file would not show in the gallery until the next
			// media scan.
			Utils.GetContext().sendBroadcast(mediaScanIntent);
		} 
		catch (Exception e)
		{

		}
	}
    
	public static float GetDIPScaleFactor()
	{
		// Ratio of the 160 dpi baseline to the screen's density bucket: a 320 dpi screen gives
		// 0.5, so physical pixels times this factor gives density-independent pixels.
		return 160.f / GetDisplayMetrics().densityDpi;
	}
	
	private static DisplayMetrics GetDisplayMetrics()
	{
		// Metrics are read afresh on every call, so each getter reflects the default display as it
		// is at that moment.
		WindowManager wm = (WindowManager) Utils.GetContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics;
	}
    
    public static float GetLogicalDensity()
    {
        // Uses the measured horizontal dpi rather than the density bucket, so a 480 xdpi panel
        // gives 3.0; the result can differ from the inverse of GetDIPScaleFactor.
        return (float)GetDisplayMetrics().xdpi / 160.0f;
    }
	
	public static float GetScreenXDPI()	{ return GetDisplayMetrics().xdpi; }
    public static float GetScreenYDPI()	{ return GetDisplayMetrics().ydpi; }
    
}
