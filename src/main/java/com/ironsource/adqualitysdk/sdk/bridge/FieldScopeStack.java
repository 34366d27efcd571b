/*
 * Keeps a stack of Field lists, one per nested scope. The constructor creates the base list at
 * index 0; pushScope opens an empty list above current, and popScope discards the top list.
 * addField and removeField touch only the top list, so callers must pair pushes with pops, and
 * getScopes exposes the live lists.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FieldScopeStack {
    private int current;
    private List<List<Field>> scopes = new ArrayList();

    public FieldScopeStack() {
        this.scopes.add(this.current, new ArrayList());
    }

    final void popScope() {
        this.scopes.remove(this.current);
        --this.current;
    }

    final void addField(Field field) {
        this.scopes.get(this.current).add(field);
    }

    final List<List<Field>> getScopes() {
        return this.scopes;
    }

    final void pushScope() {
        this.scopes.add(++this.current, new ArrayList());
    }

    final void removeField(Field field) {
        this.scopes.get(this.current).remove(field);
    }
}
