// Stand-in for androidx.activity.EdgeToEdge: lets the window draw behind the system bars, over android.*.
package androidx.activity;

import android.os.Build;

public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    public static void enable(ComponentActivity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            activity.getWindow().setDecorFitsSystemWindows(false);
        }
    }
}
