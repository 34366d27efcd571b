// Stand-in for androidx.appcompat's AppCompatActivity (an AAR only): a ComponentActivity, themed by the manifest.
package androidx.appcompat.app;

import androidx.activity.ComponentActivity;

public class AppCompatActivity extends ComponentActivity {
}
