/*
 * Declares an ad player's view contract: it exposes its Android view, sets background and
 * visibility, shows itself, binds an ad and is destroyed.
 */
package app.ad.player;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import r.ViewComponent;

public interface PlayerView extends ViewComponent {

    View getView();

    void setBackground(Drawable background);

    void setVisible(boolean visible);

    void show();

    void bindAd(Object view, WeakReference creativeInfoRef, boolean isAutoClose);

    void destroy();
}
