// Stand-in for androidx.core.view.WindowInsetsCompat: wraps android.view.WindowInsets.
package androidx.core.view;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class WindowInsetsCompat {
    private final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public DisplayCutoutCompat getDisplayCutout() {
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout == null ? null : new DisplayCutoutCompat(cutout);
    }

    public Insets getInsets(int typeMask) {
        if (insets == null) {
            return Insets.NONE;
        }
        // This framework call needs Android 11; the library also serves older releases.
        android.graphics.Insets i = insets.getInsets(typeMask);
        return Insets.of(i.left, i.top, i.right, i.bottom);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    /** The inset types, as WindowInsets.Type gives them. */
    public static final class Type {
        private Type() {
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }

        public static int displayCutout() {
            return WindowInsets.Type.displayCutout();
        }
    }
}
