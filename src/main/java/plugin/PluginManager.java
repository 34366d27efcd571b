/*
 * Loads plugin classes by name through reflection, keeps the instances that implement
 * PluginListener, and forwards lifecycle and activity-result events to them. Until startPlugins
 * runs, every dispatch loops over an empty list. The plugins and pluginNames lists are kept in
 * step by register, so each class name appears at most once, in load order.
 */
package plugin;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PluginManager {
    private ArrayList<PluginListener> plugins = null;
    private ArrayList<String> pluginNames = null;

    public PluginManager() {
        plugins = new ArrayList<PluginListener>();
        pluginNames = new ArrayList<String>();
    }

    /**
     * Tries Class.forName, then the system class loader, and skips a name found by neither.
     * newInstance needs an accessible no-argument constructor, and any exception there skips the
     * name. An instance that does not implement PluginListener is created and then dropped.
     */
    private void loadPlugins(Activity activity, ViewGroup viewGroup, String[] pluginNames) {
        for(int index = 0; index < pluginNames.length; index++) {
            String pluginName = pluginNames[index];

            Class<?> cls = null;
            try {
                cls = Class.forName(pluginName);
            } catch (ClassNotFoundException e) {
            }

            if (cls == null) {
                try {
                    cls = ClassLoader.getSystemClassLoader().loadClass(pluginName);
                } catch (ClassNotFoundException e) {
                    continue;
                }
            }

            Object plugin;
            try {
                plugin = cls.newInstance();
            } catch (Exception e) {
                continue;
            }
            if (plugin instanceof PluginListener) {
                PluginListener pluginListener = (PluginListener) plugin;
                // A duplicate class is not registered again but still receives onPluginStart here.
                register(pluginListener);
                pluginListener.onPluginStart(activity, viewGroup);
            }
        }
    }

    private void checkPlugins()
    {
        for(int index = 0; index < this.pluginNames.size(); index++)
        {

        }
    }

    /**
     * Core names load before optional ones, so core plugins come first in every dispatch.
     */
    public void startPlugins(Activity activity, ViewGroup viewGroup) {
        loadPlugins(activity, viewGroup, CorePluginNames.corePlugins);
        loadPlugins(activity, viewGroup, OptionalPluginNames.optionalPlugins);
        checkPlugins();
    }

    /**
     * Deduplicates by class name, so a second instance of a class already held is ignored.
     */
    public void register(PluginListener pluginListener) {
        String pluginName = pluginListener.getClass().getName();
        if (!pluginNames.contains(pluginName)) {
            plugins.add(pluginListener);
            pluginNames.add(pluginName);
        }
    }

    /**
     * Returns true as soon as one plugin claims the result, and false when none does or no plugin
     * is registered.
     */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (int index = 0; index < plugins.size(); index++) {
            if (plugins.get(index).onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    public void dispatchPostNativePause() {
        for (int index = 0; index < plugins.size(); index++) {
            plugins.get(index).onPostNativePause();
        }
    }

    public void dispatchPostNativeResume() {
        for (int index = 0; index < plugins.size(); index++) {
            plugins.get(index).onPostNativeResume();
        }
    }

    /**
     * Exceptions are not caught, so one throwing plugin stops later plugins from receiving the
     * event.
     */
    public void dispatchPreNativePause() {
        for (int index = 0; index < plugins.size(); index++) {
            plugins.get(index).onPreNativePause();
        }
    }

    public void dispatchPreNativeResume() {
        for (int index = 0; index < plugins.size(); index++) {
            plugins.get(index).onPreNativeResume();
        }
    }
}
