package handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.legal.Legal;

import plugin.PluginManager;

/**
 * Joins the plugins to MainActivity: it starts every listed plugin that exists, and hands each
 * pause, resume and activity result on to them; activity results go to Legal's listeners too.
 */
public class PopupHandler {
    private final PluginManager pluginManager = new PluginManager();

    public void init(Activity activity, ViewGroup viewGroup) {
        pluginManager.startPlugins(activity, viewGroup);
    }

    public void pause() {
        pluginManager.dispatchPreNativePause();
        pluginManager.dispatchPostNativePause();
    }

    public void resume() {
        pluginManager.dispatchPreNativeResume();
        pluginManager.dispatchPostNativeResume();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Legal.OnActivityResult(resultCode, requestCode, data);
        return pluginManager.dispatchActivityResult(requestCode, resultCode, data);
    }
}
