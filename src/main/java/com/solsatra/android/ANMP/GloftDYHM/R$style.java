/*
 * Holds two style resource ids as public static ints, in ascending order.
 */
package com.solsatra.android.ANMP.GloftDYHM;

public final class R$style {
        public static int style_7f1402f0 = 2132017904;
        public static int style_7f1403bf = 2132018111;
    }
