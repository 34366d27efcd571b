/* Stand-in for AnnotatedData (Google Play Games Services v2): only the members the game calls.  */
package com.google.android.gms.games;

public class AnnotatedData<T> {
    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
