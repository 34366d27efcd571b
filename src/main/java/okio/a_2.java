/*
 * Singleton: the private constructor allows only the static instance a.
 */
package okio;

public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
