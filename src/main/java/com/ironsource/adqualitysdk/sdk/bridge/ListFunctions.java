/*
 * Implements map and filter for the bridge: argument 0 is the list, argument 1 a FieldInfo handler
 * evaluated once per element, then an optional Scope to evaluate in and an optional list of extra
 * arguments. Each element is put in front of the extras for the call and removed afterwards, so
 * the handler sees the element followed by the extras. On any exception the error is logged under
 * the calling scope's tag with a message built by decode, and the input list is returned
 * unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * List function helper class.<br>
 * Map, filter are implemented here.
 */
public final class ListFunctions extends ArgumentReader {

    public final Object mapValues(Scope parameters, List<Object> arguments) {
        List<Object> collection = ArgumentReader.getArgument(arguments, 0, List.class);
        try {
            FieldInfo handler = ArgumentReader.getArgument(arguments, 1, FieldInfo.class);
            Scope parameters2 = parameters;
            List<Object> localArgs = new ArrayList<Object>();
            // Argument 2 is either the Scope to evaluate in or, when it is not a Scope, the extras
            // list; with a Scope the extras move to argument 3.
            if (arguments.size() > 2) {
                if (!ArgumentReader.hasArgument(arguments, 2, Scope.class)) {
                    localArgs = getListArgument(arguments, 2);
                } else {
                    parameters2 = ArgumentReader.getArgument(arguments, 2, Scope.class);

                    if (arguments.size() > 3) {
                        localArgs = ArgumentReader.getListArgument(arguments, 3);
                    }
                }
            }

            List<Object> result = new ArrayList<Object>();

            for (int i = 0; i < collection.size(); i++) {
                // localArgs is reused for every element; inserting at 0 and removing afterwards
                // keeps the extras at index 1 and up. For list [x, y] and extras [e] the handler
                // gets [x, e] and then [y, e].
                localArgs.add(0, collection.get(i));
                Object it = handler.evaluate(parameters2.getHandlerContext(), parameters2, localArgs).getValue();
                result.add(it);
                localArgs.remove(0);
            }

            return result;
        } catch (Exception e) {
            // Any result built so far is dropped, and the original collection is returned below.
            ClassInfoLogger.log(parameters.getTag(),
                    decode(true,  "",
                            2 + (ViewConfiguration.getScrollDefaultDelay() >> 16), 34 + TextUtils.lastIndexOf("",  '0'),
                            198 + TextUtils.getTrimmedLength("")).intern(), e);
        }
        return collection;
    }

    public final Object map(Scope parameters, List<Object> arguments) {

        // The mapped list is discarded and null returned, so this form is only for the handler's
        // side effects.
        mapValues(parameters, arguments);
        return null;
    }

    public final Object filter(Scope parameters, List<Object> arguments) {
        List<Object> collection = ArgumentReader.getArgument(arguments, 0,  List.class);
        try {
            FieldInfo handler = ArgumentReader.getArgument(arguments, 1,  FieldInfo.class);
            List<Object> localArgs = new ArrayList<Object>();
            Scope condParams = parameters;
            if (arguments.size() > 2) {
                if (!ArgumentReader.hasArgument(arguments, 2, Scope.class)) {
                    localArgs = getListArgument(arguments, 2);
                } else {
                    condParams = ArgumentReader.getArgument(arguments, 2, Scope.class);

                    if (arguments.size() > 3) {
                        localArgs = ArgumentReader.getListArgument(arguments, 3);
                    }
                }
            }
            List<Object> result = new ArrayList<Object>();
            for (int i = 0; i < collection.size(); i++) {
                localArgs.add(0, collection.get(i));
                // Elements whose handler result is true are kept as the same objects, in their
                // original order.
                boolean cond = handler.evaluate(condParams.getHandlerContext(), condParams, localArgs).isTrue();
                if (cond) {
                    result.add(collection.get(i));
                }
                localArgs.remove(0);
            }
            return result;
        } catch (Exception e) {
            String tag = parameters.getTag();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ClassInfoLogger.log(tag,
                    decode(false,  "",
                            7 - (elapsedRealtime >= 0L ?
                                    elapsedRealtime == 0L ? 0 : 1
                                    : -1), 28 + TextUtils.getTrimmedLength(""),
                            200 + (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), e);
        }
        return collection;
    }

    /**
     * Subtracted from every character in this class's decode after the offset has been added.
     */
    private static int mask = 103;

    /**
     * Same steps as the decode in ItemController, shifting by mask instead, and sharing
     * CipherStateB.lock so both guard the same static counters.
     */
    private static String decode(boolean reverse, String str, int rotation, int length, int offset) {
        char[] chars = null;
        if (str != null) {
            chars = str.toCharArray();
        }
        synchronized (CipherStateB.lock) {
            char[] result = new char[length];
            CipherStateB.position = 0;
            while (CipherStateB.position < length) {
                CipherStateB.current = chars[CipherStateB.position];
                result[CipherStateB.position] = (char) (CipherStateB.current + offset);
                result[CipherStateB.position] -= mask;
                CipherStateB.position++;
            }
            if (rotation > 0) {
                CipherStateB.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - CipherStateB.rotation, CipherStateB.rotation);
                System.arraycopy(copy, CipherStateB.rotation, result, 0, length - CipherStateB.rotation);
            }
            char[] output = result;
            if (reverse) {
                char[] reversed = new char[length];
                CipherStateB.position = 0;
                while (CipherStateB.position < length) {
                    reversed[CipherStateB.position] = output[(length - CipherStateB.position) - 1];
                    CipherStateB.position++;
                }
                output = reversed;
            }
            return new String(output);
        }
    }
}
