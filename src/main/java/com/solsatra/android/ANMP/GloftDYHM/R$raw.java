/*
 * Holds four raw resource ids as public static ints, in ascending order.
 */
package com.solsatra.android.ANMP.GloftDYHM;

public final class R$raw {
        public static int raw_7f120005 = 2131886085;
        /**
         * These two values are adjacent, 2131886090 and 2131886091.
         */
        public static int raw_7f12000a = 2131886090;
        public static int raw_7f12000b = 2131886091;
        public static int raw_7f120011 = 2131886097;
    }
