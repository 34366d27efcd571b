/*
 * Defines the callbacks a plugin implements; PluginManager calls onPluginStart at load, then
 * forwards lifecycle events in registration order.
 */
package plugin;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

public abstract interface PluginListener {
    public abstract void onPluginStart(Activity activity, ViewGroup viewGroup);

    public abstract void onPreNativeResume();

    public abstract void onPostNativeResume();

    public abstract void onPreNativePause();

    public abstract void onPostNativePause();

    /**
     * Returning true claims the result and stops delivery to later plugins.
     */
    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
