// Stand-in for the image loader Coil's utilities: the night-mode bits of a configuration.
package coil.util;

import android.content.res.Configuration;

public final class _Utils {
    private _Utils() {
    }

    public static int getNightMode(Configuration configuration) {
        return configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }
}
