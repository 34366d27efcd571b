package plugin;

/**
 * The plugin lifecycle under another name: the same six methods as PluginListener, so a class that
 * implements it is started and called back like any other plugin.
 */
public interface PluginLifecycleListener extends PluginListener {
}
