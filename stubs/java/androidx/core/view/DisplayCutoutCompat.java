// Stand-in for androidx.core.view.DisplayCutoutCompat: wraps android.view.DisplayCutout.
package androidx.core.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;

import androidx.core.graphics.Insets;

import java.util.List;

public class DisplayCutoutCompat {
    private final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    /**
     * Calls DisplayCutout directly, which needs Android 9; the library instead returns 0 on older
     * releases.
     */
    public int getSafeInsetLeft() {
        return cutout.getSafeInsetLeft();
    }

    public int getSafeInsetRight() {
        return cutout.getSafeInsetRight();
    }

    public int getSafeInsetTop() {
        return cutout.getSafeInsetTop();
    }

    public int getSafeInsetBottom() {
        return cutout.getSafeInsetBottom();
    }

    public List<Rect> getBoundingRects() {
        return cutout.getBoundingRects();
    }

    public Insets getWaterfallInsets() {
        if (Build.VERSION.SDK_INT >= 30) {
            android.graphics.Insets w = cutout.getWaterfallInsets();
            return Insets.of(w.left, w.top, w.right, w.bottom);
        }
        return Insets.NONE;
    }
}
