/*
 * Asks the system for the one runtime permission named in the "permissionType" extra, then
 * finishes with a result code for the activity that started it. The request is sent in onCreate.
 * The permission callback or the back key ends it, and the state field lets onResume treat a
 * second resume with no answer as a denial.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;

public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback
{
    /**
     * Idle until the first onResume, waiting after it, and finished once the system's answer
     * arrives.
     */
    private final int stateIdle = 1;
    private final int stateWaiting = 2;
    private final int stateFinished = 3;
    
    private int state = stateIdle;

    // Result codes: 1 = permission granted, 2 = denied or cancelled
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Without extras there is no permission name to request, so the activity ends as a denial
        // at once.
        Bundle extras = getIntent().getExtras();
        
        if (extras != null)
        {
            String[] permissions = new String[1];
            permissions[0] = extras.getString("permissionType");

            ActivityCompat.requestPermissions(PermissionActivity.this, permissions, 701);

            state = stateIdle;
        }
        else
        {
            setResult(2);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            setResult(2);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        state = stateFinished;
        
        // An empty grant array is what arrives when the request is interrupted, so it counts as a
        // denial.
        if (grantResults.length < 1)
        {
            setResult(2);
            finish();
            return;
        }
        
        switch (requestCode)
        {
            case 701:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    setResult(1);
                }
                else
                {
                    setResult(2);
                }

                finish();

                break;
            }
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        // A second resume while still waiting means the activity came back without any permission
        // answer, so it finishes as denied.
        if (state == stateIdle)
        {
            state = stateWaiting;
        }
        else if (state == stateWaiting)
        {
            setResult(2);
            finish();
        }
    }
}
