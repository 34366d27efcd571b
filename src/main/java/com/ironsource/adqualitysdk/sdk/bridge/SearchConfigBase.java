package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Base class for configuration objects used in various search operations.
 * Provides common properties and functionality for derived search config classes.
 */
public abstract class SearchConfigBase extends ArgumentReader {
    protected int excludedModifiers;
    protected int requiredModifiers;
    protected boolean recursive;
    protected int depth;

    protected void reset()
    {
        requiredModifiers = 0;
        excludedModifiers = 0;
        recursive = false;
        depth = 0;
    }

    /**
     * @return The required modifiers for the search config as int
     */
    public final int getRequiredModifiers()
    {
        return requiredModifiers;
    }

    /**
     * @return The modifiers to be excluded from the search
     */
    public final int getExcludedModifiers()
    {
        return excludedModifiers;
    }

    /**
     * @return Max recursion depth for the search as int
     */
    public final int getDepth()
    {
        return depth;
    }

    /**
     * @return {@code true} if the search should be traversed through the
     * superclasses of the initial {@link Class} reference
     */
    public final boolean isRecursive()
    {
        return recursive;
    }

    /**
     * Base builder class for creating search config instances
     */
    public static abstract class BaseBuilder extends ArgumentReader {
    }
}
