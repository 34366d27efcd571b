/*
 * Singleton: the private constructor allows only the static instance a.
 */
package okio;

public final class b_2 {
    public static final b_2 a = new b_2();

    private b_2() {
    }
}
