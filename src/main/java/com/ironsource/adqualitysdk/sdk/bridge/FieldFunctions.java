/*
 * Static entry points that read typed inputs out of an untyped argument list by position through
 * ArgumentReader.getArgument and pass each lookup to the field finder held by the
 * ReflectionManager singleton. The find methods return one Field straight from the finder.
 * getFields returns a list and falls back to an empty one when the finder yields null, except on
 * the class-with-options path, which returns the finder's list as is. Search configs passed in can
 * be built first with the builder from createMatcherBuilder, which comes from the same finder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldFunctions extends ArgumentReader {

    /**
     *
     * @param arguments - <This:Class>, <Options:FieldSearchConfig>
     * @return First class information<Field> found, null if not found
     */
    public static Field findFieldByMatcher(List<Object> arguments) {
        // Argument 0 is the class to search and argument 1 the config; the result is whatever
        // findFirstField returns for that pair.
        Class<?> scope = ArgumentReader.getArgument(arguments, 0, Class.class);
        FieldSearchConfig searchConfig = ArgumentReader.getArgument(arguments, 1, FieldSearchConfig.class);
        return (ReflectionManager.getInstance().getFieldFinder().findFirstField(scope, searchConfig));
    }

    /**
     *
     * @param arguments - <This:Class>, <TypeName:String>
     * @return First class information<Field> found, null if not found
     */
    public static Field findFieldByName(List<Object> arguments) {
        Class<?> scope = ArgumentReader.getArgument(arguments, 0, Class.class);
        String name = ArgumentReader.getArgument(arguments, 1, String.class);
        // The name is passed through unchanged, so matching rules such as case or full versus
        // simple type names are those of findFieldByTypeName.
        return (ReflectionManager.getInstance().getFieldFinder().findFieldByTypeName(scope, name));
    }

    /**
     *
     * @param arguments - <This:Class>, then <Type:Class> or <Options:FieldSearchConfig>; or <This:Object>, <Type:Class>
     * @return First class information<Field> found, null if not found
     */
    public static Field findFieldOf(List<Object> arguments) {
        Field field = null;
        // The first argument picks the form: a Class is searched directly, while any other object
        // is searched through its runtime class.
        if (arguments.get(0) instanceof Class) {
            Class<?> scope = ArgumentReader.getArgument(arguments, 0, Class.class);

            // With a Class scope, argument 1 is tested by its runtime type: a Class means search
            // by field type, and anything else is read as a FieldSearchConfig.
            if (arguments.get(1) instanceof Class) {
                Class<?> fieldType = ArgumentReader.getArgument(arguments, 1, Class.class);
                field = ReflectionManager.getInstance().getFieldFinder().findFieldOfType(scope, fieldType);
            } else {
                FieldSearchConfig searchConfig = ArgumentReader
                        .getArgument(arguments, 1, FieldSearchConfig.class);
                field = ReflectionManager
                        .getInstance()
                        .getFieldFinder()
                        .findFirstField(scope, searchConfig);
            }
        } else {
            Object scope = ArgumentReader.getArgument(arguments, 0, Object.class);
            Class<?> fieldType = ArgumentReader.getArgument(arguments, 1, Class.class);
            // The object's runtime class is searched, so fields of a subclass instance are found
            // even when the caller only knows a supertype.
            field = ReflectionManager.getInstance().getFieldFinder().findFieldOfType(scope.getClass(), fieldType);
        }
        return field;
    }


    /**
     * Get class or object information
     * @param arguments Class:<This:Class> [,<Options:FieldSearchConfig>] OR Object:<This:Object> [,<SearchInterfaces>]
     * @return List<Field>
     */
    public static List<Field> getFields(List<Object> arguments) {
        List<Field> result = null;
        if (arguments.get(0) instanceof Class) {
            Class<?> scope = ArgumentReader.getArgument(arguments, 0, Class.class);
            // With options present the finder's list is returned directly and skips the empty-list
            // fallback at the end.
            if (arguments.size() > 1) {
                FieldSearchConfig matcher = ArgumentReader.getArgument(arguments, 1, FieldSearchConfig.class);
                return ReflectionManager.getInstance().getFieldFinder().findFields(scope, matcher);
            }
            // Without options, the class's own fields, as for an object without SearchInterfaces.
            result = Arrays.asList(FieldFinder.getDeclaredAndSuperFields(scope, false, -1, null));
        } else {
            Object obj = ArgumentReader.getArgument(arguments, 0, Object.class);
            boolean findInterfaces = false;
            if (arguments.size() > 1) {
                // Argument 1 is read as a Boolean and unboxed into findInterfaces; without it,
                // interfaces are not searched.
                findInterfaces = ArgumentReader.getArgument(arguments, 1, Boolean.class);
            }
            Field[] fields = ReflectionManager
                    .getInstance()
                    .getFieldFinder()
                    .getDeclaredAndSuperFields(obj.getClass(), findInterfaces, -1, null);
            // Guards Arrays.asList, which cannot wrap a null array.
            if (fields != null) {
                result = Arrays.asList(fields);
            }
        }

        // The paths without options always end here, so their callers get an empty ArrayList
        // rather than null.
        return (result != null ? result : new ArrayList<Field>());
    }

    /**
     * Create a Search options builder
     * @return FieldSearchConfigBuilder
     */
    public static FieldSearchConfig.FieldSearchConfigBuilder createMatcherBuilder()
    {
        return ReflectionManager.getInstance().getFieldFinder().newSearchConfigBuilder();
    }
}
