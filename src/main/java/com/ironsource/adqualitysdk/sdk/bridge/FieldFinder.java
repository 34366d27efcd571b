package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for finding fields of classes via reflection with various filtering options.
 */
public class FieldFinder {
    private FieldSearchConfig searchConfig;
    private FieldFilter filter;
    private List<Field> matchedFields;

    /**
     * Called whenever it is needed to find a Field object by type. If there are more
     * than 1 field with this type, the first encountered is returned.
     *
     * @param inClass   The {@link Class} to start the search
     * @param typeName  The start of the type name of the field to be searched (case-insensitive)
     * @return The {@link Field} with the given type if there is any
     */
    public final Field findFieldByTypeName(Class inClass, final String typeName) {
        Field field = null;
        // Create a field filter that matches fields by type name (case-insensitive)
        // This filter checks if the field's type name starts with the specified typeName
        FieldFilter typeFilter = new FieldFilter() {
            @Override
            public final boolean matches(Field field) {
                // Convert both type name and search term to lowercase for case-insensitive matching
                String fieldTypeName = field.getType().getName().toLowerCase();
                String searchTypeName = typeName.toLowerCase();
                return fieldTypeName.startsWith(searchTypeName);
            }
        };

        // Use synchronized block to ensure thread-safe access to shared resources
        synchronized(FieldFinder.class) {
            // Lazy initialization of the fields list
            if (matchedFields == null) {
                matchedFields = new ArrayList<>();
            }
            // Clear the list before each new search
            matchedFields.clear();

            // Add all matching fields to our list
            addMatchingFields(inClass, typeFilter, matchedFields);

            // If we found any matching fields, return the first one
            // Otherwise return null Field
            if (!matchedFields.isEmpty()) {
                field = matchedFields.get(0);
            }
        }

        return field;
    }

    /**
     * @param path      The {@link Class} to start the search
     * @param config    The {@link FieldSearchConfig} which contains all set parameters
     * @return A {@link List} of {@link Field} objects matching the specified config parameters
     */
    public final List<Field> findFields(Class path, FieldSearchConfig config) {
        List<Field> results = new ArrayList<>();
        collectFields(path, config, results);

        return results;
    }

    /**
     * First encountered field of a type in a {@link Class}
     *
     * @param path      The {@link Class} to start the search
     * @param fieldType The type of the field to be searched
     * @param <T> The type of the field to be searched
     * @return The {@link Field} if there is any matching the requested field configuration
     */
    public final <T> Field findFieldOfType(Class path, Class<T> fieldType) {
        Field resultField;

        synchronized (Utils2.class) {
            if (searchConfig == null) {
                searchConfig = new FieldSearchConfig();
            }
            searchConfig.setType(fieldType);
            resultField = findFirstField(path, searchConfig);
        }

        return resultField;
    }

    /**
     *
     * @param inClass       The {@link Class} to start the search
     * @param fieldConfig   The {@link FieldSearchConfig} which contains all set parameters
     * @param storage       The {@link List} in which the results will be written
     */
    private void collectFields(Class inClass, FieldSearchConfig fieldConfig, List<Field> storage) {
        synchronized (FieldFinder.class) {
            if (filter == null) {
                filter = new FieldFilter();
            }
            filter.setConfig(fieldConfig);
            addMatchingFields(inClass, filter, storage);
        }
    }

    /**
     * @param path      The {@link Class} to start the search
     * @param config    The {@link FieldSearchConfig} which contains all set parameters
     * @return The first found {@link Field} matching the config filters
     */
    public final Field findFirstField(Class path, FieldSearchConfig config) {
        Field field;

        // The same lock as findFieldByTypeName, which also fills matchedFields.
        synchronized (FieldFinder.class) {
            if (matchedFields == null) {
                matchedFields = new ArrayList<>();
            }
            matchedFields.clear();
            collectFields(path, config, matchedFields);
            field = matchedFields.isEmpty() ? null : matchedFields.get(0);
        }

        return field;
    }

    /**
     * Creates a new builder for a field search configuration
     */
    public static FieldSearchConfig.FieldSearchConfigBuilder newSearchConfigBuilder() {
        return new FieldSearchConfig.FieldSearchConfigBuilder();
    }

    /**
     * Walks up from the specified class to the first class accepted by the given name list and
     * retrieves its declared and public fields and, if recursion is enabled, those of its superclasses.
     *
     * @param path The class from which to start.
     * @param recurse If true, fields from superclasses are also included.
     * @param maxDepth The maximum number of levels to traverse through the superclass hierarchy.
     * @param excludePatterns A list of class names checked against each class while walking up the hierarchy.
     * @return An array of fields found in the class and potentially its superclasses.
     */
    public static Field[] getDeclaredAndSuperFields(Class path, boolean recurse, int maxDepth, List<String> excludePatterns) {
        while (path != null && !ReflectionUtils.matchesAnyName(path, excludePatterns)) {
            path = path.getSuperclass();
        }

        if (path == null) {
            return new Field[0];
        }

        Field[] declaredFields = new Field[0];
        Field[] publicFields = new Field[0];

        try {
            declaredFields = path.getDeclaredFields();
        } catch (Error ignored) {

        }

        try {
            publicFields = path.getFields();
        } catch (Error ignored) {

        }

        Field[] allFields = ReflectionUtils.concatFields(declaredFields, publicFields);

        if (!recurse) {
            return allFields;
        }

        int depth = 0;
        Class superClass = path.getSuperclass();
        while (superClass != null && depth != maxDepth) {
            try {
                allFields = ReflectionUtils.concatFields(allFields, superClass.getDeclaredFields());
            } catch (Error ignored) {

            }

            try {
                allFields = ReflectionUtils.concatFields(allFields, superClass.getFields());
            } catch (Error ignored) {

            }

            superClass = superClass.getSuperclass();
            depth++;
        }

        return allFields;
    }

    /**
     * Traverses through all declared fields for the {@link Class} supplied and adds them
     * into the {@link List} supplied if they pass the filter
     *
     * @param path  The {@link Class} from which the {@link Field} objects should be retrieved
     * @param filter  The {@link FieldFilter} which decides which fields are added
     * @param dest    The {@link List} into which the matching fields will be added
     */
    private void addMatchingFields(Class path, FieldFilter filter, List<Field> dest) {
        Field[] declaredFields = getDeclaredFieldsFor(path, filter.getConfig());

        for (Field field : declaredFields) {
            if (filter.matches(field)) {
                field.setAccessible(true);
                dest.add(field);
            }
        }
    }

    /**
     * Retrieves the declared fields for the specified class, including superclass fields if recursion is enabled in the search configuration.
     *
     * @param path The class from which to retrieve declared fields.
     * @param config The search configuration that specifies whether to include superclass fields.
     * @return An array of declared fields from the class and possibly from its superclasses.
     */
    private static Field[] getDeclaredFieldsFor(Class path, FieldSearchConfig config) {
        if (config != null && config.isRecursive()) {
            return getDeclaredAndSuperFields(path, config.isRecursive(), config.getDepth(), null);
        }

        try {
            return path.getDeclaredFields();
        } catch (Error e) {
            return path.getFields();
        }
    }

    /**
     * The filter used to specify which {@link Field} objects an search should return
     */
    class FieldFilter {

        private FieldSearchConfig config;
        private int remaining;

        private FieldFilter() {}

        /**
         * Sets the {@link FieldSearchConfig} object to be used for the filtering
         *
         * @param config The {@link FieldSearchConfig} object which contains all the needed parameters
         */
        public final void setConfig(FieldSearchConfig config) {
            this.config = config;
            remaining = config.getMaxResults();
        }

        /**
         * @return {@link FieldSearchConfig} currently used
         */
        public final FieldSearchConfig getConfig() {
            return config;
        }

        /**
         * Checks if the field object passes the configured filtering options
         *
         * @param field The {@link Field} to be checked if it matches the filter config
         * @return {@code true} if the field matches the required configs
         */
        public boolean matches(Field field) {
            if (config == null) {
                return false;
            }

            int fieldModifiers = field.getModifiers();

            if ((fieldModifiers & config.getRequiredModifiers()) != config.getRequiredModifiers()) {
                return false;
            }

            if ((fieldModifiers & config.getExcludedModifiers()) != 0) {
                return false;
            }

            if (config.getExcludedTypes().contains(field.getType())) {
                return false;
            }

            if (config.isExactType()) {
                if (!field.getType().equals(config.getType())) {
                    return false;
                }
            } else if (!config.getType().isAssignableFrom(field.getType())) {
                return false;
            }

            // Matching fields are skipped until the remaining count is used up
            if (remaining == 0) {
                return true;
            }
            remaining--;
            return false;
        }
    }
}
