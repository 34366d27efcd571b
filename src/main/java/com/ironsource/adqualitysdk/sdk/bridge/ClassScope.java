/*
 * Resolves methods and fields by name through a chain of scopes, each backed by a ClassInfo: the
 * nearest scope is tried first, then each parent in turn, while name and entry lists are gathered
 * from every scope, nearest first. The static helpers search a Class for reflected methods that
 * pass a MethodFilter. They gather candidates, either declared methods only or, when the filter
 * asks for recursion, methods across superclasses. Each candidate goes to a MethodMatcher, which
 * also applies the filter's skip count.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ClassScope {
    /**
     * ClassInfo whose method, field, name and entry tables this scope reads before falling back to
     * the parent.
     */
    private ClassInfo info;
    /**
     * Enclosing scope consulted when this one lacks a name; null ends every lookup chain.
     */
    private ClassScope parent;

    public ClassScope() {
    }

    /**
     * Gathers declared methods of any access plus public methods, including inherited ones, of
     * type; when recursive, it adds the same two sets for up to maxDepth superclasses. With
     * maxDepth 1 for a class extending Object, the result holds the class's methods plus Object's.
     * A negative maxDepth never equals level, which starts at 0 and only grows, so the walk runs
     * until getSuperclass returns null. A null type yields an empty list.
     */
    private static List<Method> getMethodsInHierarchy(Class type, boolean recursive, int maxDepth) {
        Method[] methods;
        walk: {
            methods = new Method[0];
            if (type != null) {
                methods = ReflectionUtils.concat(type.getDeclaredMethods(), type.getMethods());
                if (!recursive) {
                    return Arrays.asList(methods);
                }

                type = type.getSuperclass();
                int level = 0;

                while (true) {
                    if (type == null) {
                        break walk;
                    }

                    if (level == maxDepth) {
                        break;
                    }

                    methods = ReflectionUtils.concat(methods, type.getDeclaredMethods());
                    methods = ReflectionUtils.concat(methods, type.getMethods());
                    type = type.getSuperclass();
                    ++level;
                }
            }

            return Arrays.asList(methods);
        }

        return Arrays.asList(methods);
    }

    /**
     * Without a recursive filter only getDeclaredMethods is searched, so inherited methods are not
     * candidates. Candidates are tested in gathered order, and that order matters because the
     * matcher's skip count consumes the earliest matches.
     */
    private static void collectMethods(Class type, MethodMatcher matcher, List<Method> result) {
        SearchConfigBase filter = matcher.getFilter();
        List<Method> methods;
        if (filter != null && filter.isRecursive()) {
            methods = getMethodsInHierarchy(type, filter.isRecursive(), filter.getDepth());
        } else {
            methods = Arrays.asList(type.getDeclaredMethods());
        }

        for (Method method : methods) {
            if (matcher.matches(method)) {
                result.add(method);
            }
        }
    }

    private static void collectMatching(Class type, MethodFilter filter, List<Method> result) {
        // A fresh matcher per search restarts the skip count at the filter's limit, so separate
        // searches do not share progress.
        ClassScope.MethodMatcher matcher = new ClassScope.MethodMatcher();
        matcher.setFilter(filter);
        collectMethods(type, matcher, result);
    }

    /**
     * Returns the entry from the nearest scope that defines name, so a child's entry shadows a
     * parent's; null when no scope in the chain has it.
     */
    public final AuthConfig lookupMethod(String name) {
        ClassScope scope = this;

        while (true) {
            AuthConfig found = (AuthConfig) scope.info.getMethods().get(name);
            if (found != null) {
                return found;
            }

            scope = scope.parent;
            if (scope == null) {
                return null;
            }
        }
    }

    public final String getName() {
        return this.info.getName();
    }

    public final ClassScope getParent() {
        return this.parent;
    }

    /**
     * Same nearest-first walk as lookupMethod, over the field tables.
     */
    public final FieldInfo lookupField(String name) {
        ClassScope scope = this;

        while (true) {
            FieldInfo found = (FieldInfo) scope.info.getFields().get(name);
            if (found != null) {
                return found;
            }

            scope = scope.parent;
            if (scope == null) {
                return null;
            }
        }
    }

    /**
     * This scope's names come first, then each ancestor's in order outward; duplicates across
     * scopes are kept.
     */
    public final List<String> getAllNames() {
        List names = new ArrayList<>(this.info.getNames());
        ClassScope outer = this.parent;
        if (outer != null) {
            names.addAll(outer.getAllNames());
        }

        return names;
    }

    /**
     * Built the same way as getAllNames: own entries first, then every ancestor's, duplicates
     * kept.
     */
    public final List<AdInfo2> getAllEntries() {
        List entries = new ArrayList<>(this.info.getEntries());
        ClassScope outer = this.parent;
        if (outer != null) {
            entries.addAll(outer.getAllEntries());
        }

        return entries;
    }

    public static Method findMethod(Class type, MethodFilter filter) {
        List<Method> result = new ArrayList<>();
        collectMatching(type, filter, result);
        // The first method the matcher accepts in gathered order, or null when none passes.
        return result.isEmpty() ? null : result.get(0);
    }

    public static List<Method> findMethods(Class type, MethodFilter filter) {
        ArrayList<Method> result = new ArrayList<>();
        collectMatching(type, filter, result);
        return result;
    }

    public ClassScope(ClassInfo info, ClassScope parent) {
        this.info = info;
        this.parent = parent;
    }

    /**
     * Applies one MethodFilter to candidates; remaining counts how many further full matches must
     * still be skipped, so a matcher carries state and serves a single search.
     */
    static final class MethodMatcher {
        private MethodFilter filter;
        private int remaining;

        private MethodMatcher() {
        }

        public final void setFilter(MethodFilter filter) {
            this.filter = filter;
            this.remaining = filter.getLimit();
        }

        public final MethodFilter getFilter() {
            return this.filter;
        }

        /**
         * A method passes when all required modifier bits are set, no excluded bit is set, its
         * return type is not excluded, and its parameters and return type fit. Example with limit
         * 2: the first two passing methods return false while remaining drops to 1 and then 0; the
         * third and every later passing method return true.
         */
        public final boolean matches(Method method) {
            if (this.filter != null
                    && (method.getModifiers() & this.filter.getRequiredModifiers()) == this.filter.getRequiredModifiers()
                    && (method.getModifiers() & this.filter.getExcludedModifiers()) == 0) {
                if (this.filter.getExcludedReturnTypes().contains(method.getReturnType())) {
                    return false;
                }

                Class[] parameterTypes = method.getParameterTypes();
                // A parameter count of -1 accepts any number of parameters.
                if (this.filter.getParamCount() != -1 && this.filter.getParamCount() != parameterTypes.length) {
                    return false;
                }

                List<Class> paramTypes = this.filter.getParamTypes();
                if (paramTypes != null) {
                    if (paramTypes.size() != parameterTypes.length) {
                        return false;
                    }

                    for (int index = 0; index < paramTypes.size(); index++) {
                        if (!paramTypes.get(index).equals(parameterTypes[index])) {
                            return false;
                        }
                    }
                }

                // With no return type, any return type is accepted; exact mode needs an equal
                // class, otherwise subtypes of the filter's type also pass.
                if (this.filter.getReturnType() != null
                        ? this.filter.getExactReturn() ? method.getReturnType().equals(this.filter.getReturnType())
                        : this.filter.getReturnType().isAssignableFrom(method.getReturnType()) : true) {
                    // The first "limit" matching methods are skipped.
                    int left = this.remaining;
                    if (left == 0) {
                        return true;
                    }

                    this.remaining = left - 1;
                }
            }

            return false;
        }
    }
}
