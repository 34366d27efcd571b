/*
 * Short-lived activity that asks for the storage write permission, records in a static flag
 * whether it was granted, finishes, and reports the flag to native code from onDestroy.
 */
package com.solsatra.glads;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

public class RequestPermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback
{
	public static boolean permissionGranted;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Reset on each launch so a grant from an earlier launch is not reported again.
		permissionGranted = false;
		String[] permissionStorage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		// This code must match the case in onRequestPermissionsResult; results with any other code
		// are ignored and the activity stays open.
		int requestPermissionStorage = 701;
		ActivityCompat.requestPermissions(this, permissionStorage, requestPermissionStorage);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Reporting from onDestroy means native code gets an answer however the activity ends.
		nativeRequestPermissionResponse(permissionGranted);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[],  int[] grantResults)
	{
		switch(requestCode)
		{
		case 701: 
			{
		        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		        {
		        	permissionGranted = true;
		        }
		        finish();
		        
		        break;
			}   
	    }
	}
	
	public static native void nativeRequestPermissionResponse(boolean permissionGranted);
}
