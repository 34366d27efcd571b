/*
 * Calls one of two bound functions when a view is attached to or detached from its window. The
 * argument list is this listener, then the view, then the bound arguments. With the async flag
 * set, the function is invoked on the thread that delivers the callback. Otherwise the call is
 * wrapped in an AttachRunnable and posted through MainThreadDispatcher. Errors thrown while
 * building the arguments or dispatching are logged under the scope's tag with the function's name
 * and go no further. Static counters are stepped on each callback and select between code paths.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.List;

final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Static counters shared by every instance, stepped modulo 128 so they stay within 0..127; the
     * parity of each sum picks which branch runs.
     */
    private static int counter = 1;
    private static int phase;
    /**
     * Package-visible so that AttachRunnable can read it, together with scope, when it runs on the
     * main thread.
     */
    final Context2 context;
    /**
     * True means invoke on the callback's own thread; false means post to the main thread.
     */
    private boolean async;
    private ViewEventHandlers handlers;
    /**
     * Function run on attach; detachInfo is run on detach. Both are invoked with the same context,
     * scope and bound arguments.
     */
    private FieldInfo attachInfo;
    private FieldInfo detachInfo;
    /**
     * Bound arguments appended after the dispatch values by buildArgs; when null, only the
     * listener and view are passed.
     */
    private List args;
    final Scope scope;
    private static char[] charTable = {};

    AttachStateListener(ViewEventHandlers handlers, FieldInfo attachInfo, FieldInfo detachInfo, List args, boolean async, Context2 context, Scope scope) {
        this.handlers = handlers;
        this.attachInfo = attachInfo;
        this.detachInfo = detachInfo;
        this.args = args;
        this.async = async;
        this.context = context;
        this.scope = scope;
    }

    /**
     * Shared by both callbacks, each of which passes in its own function. The try covers building
     * the arguments, the async invoke and the posting. A failure later inside AttachRunnable
     * happens outside this catch.
     */
    private void dispatchAttach(FieldInfo fieldInfo, View view) {
        int i = counter + 105;
        phase = i % 128;
        int i1 = i % 2;
        try {
            List buildArgs;
            if (i1 != 0) {
                Object[] values = new Object[2];
                values[1] = this;
                values[1] = view;
                buildArgs = ViewEventHandlers.buildArgs(this.args, values);
                if (this.async) {
                    fieldInfo.invoke(this.context, this.scope, buildArgs);
                    return;
                }
            } else {
                // For example, with bound arguments [a, b] the function receives [listener, view,
                // a, b].
                buildArgs = ViewEventHandlers.buildArgs(this.args, this, view);
                if (this.async) {
                    fieldInfo.invoke(this.context, this.scope, buildArgs);
                    return;
                }
            }
            // Reached only when async is false, because both async paths return early after
            // invoking.
            MainThreadDispatcher.post(new AttachRunnable(this, fieldInfo, buildArgs));
        } catch (Throwable th) {
            // Catching Throwable keeps a failing function or post from propagating into the view
            // system's attach dispatch. The error is logged instead.
            String tag = this.scope.getTag();
            StringBuilder sb = new StringBuilder();
            sb.append(decodeBytes("", new int[]{}, false).intern());
            // The logged message is a fixed prefix followed by the name of the function that
            // failed.
            sb.append(fieldInfo.getName());
            ErrorLogger.log(tag, sb.toString(), th);
            return;
        }
        int i2 = phase + 43;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 35 / 0;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        int i = counter + 115;
        phase = i % 128;
        if (i % 2 != 0) {
            dispatchAttach(this.attachInfo, view);
            throw null;
        }
        // Runs the attach function with the newly attached view.
        dispatchAttach(this.attachInfo, view);
        int i3 = counter + 17;
        phase = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 11 / 0;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        int i = phase + 109;
        counter = i % 128;
        if (i % 2 == 0) {
            dispatchAttach(this.detachInfo, view);
            int i2 = 48 / 0;
            return;
        }
        // Runs the detach function, as set up in the constructor, with the view being detached.
        dispatchAttach(this.detachInfo, view);
    }

    // Decodes an encoded string from the character table.
    private static String decodeBytes(String str, int[] iArr, boolean z) {
        byte[] bArr;
        try {
            if (str != null) {
                String str2 = "ISO-8859-1";
                bArr = str.getBytes(str2);
            } else {
                bArr = null;
            }
            // The lock serialises all threads that share the static ArrayDecodeState.index loop
            // cursor. Without it, concurrent calls would corrupt each other's position.
            synchronized (ArrayDecodeState.lock) {
                // The four ints are read in this order: start offset into charTable, length, an
                // amount subtracted from every char, and a rotation count.
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = charTable;
                char[] cArr2 = new char[i2];
                System.arraycopy(cArr, i, cArr2, 0, i2);
                // When a byte string is given, each output char is the table char doubled, plus
                // one where the matching byte is 1, minus the previous output char. The first char
                // has nothing to subtract.
                if (bArr != null) {
                    char[] cArr3 = new char[i2];
                    ArrayDecodeState.index = 0;
                    char c = 0;
                    while (ArrayDecodeState.index < i2) {
                        if (bArr[ArrayDecodeState.index] == 1) {
                            cArr3[ArrayDecodeState.index] = (char) (((cArr2[ArrayDecodeState.index] << 1) + 1) - c);
                        } else {
                            cArr3[ArrayDecodeState.index] = (char) ((cArr2[ArrayDecodeState.index] << 1) - c);
                        }
                        c = cArr3[ArrayDecodeState.index];
                        ArrayDecodeState.index++;
                    }
                    cArr2 = cArr3;
                }
                // Rotates the chars left by i4 places: the first i4 chars move to the end and the
                // remaining i5 move to the front.
                if (i4 > 0) {
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr2, 0, cArr4, 0, i2);
                    int i5 = i2 - i4;
                    System.arraycopy(cArr4, 0, cArr2, i5, i4);
                    System.arraycopy(cArr4, i4, cArr2, 0, i5);
                }
                // When z is true, the char order is reversed after the rotation.
                if (z) {
                    char[] cArr5 = new char[i2];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < i2) {
                        cArr5[ArrayDecodeState.index] = cArr2[(i2 - ArrayDecodeState.index) - 1];
                        ArrayDecodeState.index++;
                    }
                    cArr2 = cArr5;
                }
                // The subtraction reads iArr[2] directly; i3 only decides whether this step runs.
                if (i3 > 0) {
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < i2) {
                        cArr2[ArrayDecodeState.index] = (char) (cArr2[ArrayDecodeState.index] - iArr[2]);
                        ArrayDecodeState.index++;
                    }
                }
                return new String(cArr2);
            }
        } catch (Throwable th) {
            // Any failure, including a checked one from getBytes, is rethrown unchanged rather
            // than wrapped.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The cast to the type parameter T is unchecked and erased, so any Throwable is thrown as-is
     * without being declared. The RuntimeException return type only lets callers write throw in
     * front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
