/*
 * Bundles a Settings2, a FieldScopeStack and three HashSets, for plain objects, typed items and
 * ReflectResult providers. It also holds an enabled flag that starts false. The getters return the
 * live sets, so changes made by callers land directly in the registry. Duplicate adds are ignored
 * by the sets.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashSet;
import java.util.Set;

// 注册表：保存配置、辅助对象及多组集合
public final class Registry<T> {
    private Settings2 settings;
    private FieldScopeStack helper;
    private Set<Object> objects;
    private Set<T> items;
    private Set<ReflectResult> providers;

    private boolean enabledFlag;

    public Registry(Settings2 st) {
        this.settings = st;
        this.helper = new FieldScopeStack();
        this.objects = new HashSet<>();
        this.items = new HashSet<>();
        this.providers=new HashSet<>();
    }

    public final Set<ReflectResult> getProviders() {
        return providers;
    }

    public final Set<T> getItems() {
        return items;
    }

    public final Settings2 getSettings() {
        return settings;
    }

    public final Set<Object> getObjects() {
        return objects;
    }

    public final void addItem(T item) {
        items.add(item);
    }

    public final void addProvider(ReflectResult provider) {
        providers.add(provider);
    }

    public final FieldScopeStack getHelper() {
        return helper;
    }

    public final Registry enable() {
        // There is no method to clear the flag again, and returning this allows chaining.
        enabledFlag = true;
        return this;
    }

    public final boolean isEnabled() {
        return enabledFlag;
    }


}
