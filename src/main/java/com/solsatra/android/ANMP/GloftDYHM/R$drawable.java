/*
 * Holds six drawable resource ids as public static ints, in ascending order.
 */
package com.solsatra.android.ANMP.GloftDYHM;

public final class R$drawable {
        /**
         * The fields are not final, so they are not compile-time constants and cannot serve as
         * switch case labels.
         */
        public static int drawable_7f0800e1 = 2131230945;
        public static int drawable_7f0800ea = 2131230954;
        public static int drawable_7f0801ce = 2131231182;
        public static int drawable_7f0801d5 = 2131231189;
        public static int drawable_7f0802d2 = 2131231442;
        public static int drawable_7f080340 = 2131231552;
    }
