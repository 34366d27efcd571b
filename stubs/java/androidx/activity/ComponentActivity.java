// Stand-in for androidx.activity.ComponentActivity (an AAR only): the framework Activity is its whole base here.
package androidx.activity;

import android.app.Activity;

import androidx.activity.result.ActivityResultRegistryOwner;

public class ComponentActivity extends Activity implements ActivityResultRegistryOwner {
}
