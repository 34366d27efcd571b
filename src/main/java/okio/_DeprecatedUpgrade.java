/*
 * Exposes the single shared instances of a_2 and b_2 through static getters.
 */
package okio;

import org.jetbrains.annotations.NotNull;

public final class _DeprecatedUpgrade {

    private static final a_2 OKIO = a_2.a;
    @NotNull
    public static final a_2 getOkio() {
        return OKIO;
    }

    private static final b_2 UTF8 = b_2.a;
    @NotNull
    public static final b_2 getUtf8() {
        return UTF8;
    }
}
