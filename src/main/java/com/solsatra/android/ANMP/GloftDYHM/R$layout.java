/*
 * Holds eleven layout resource ids as public static ints, declared in ascending order. Since none
 * is final, code comparing them must use if-else rather than switch, and any reassignment is seen
 * by all later readers.
 */
package com.solsatra.android.ANMP.GloftDYHM;

public final class R$layout {
        /**
         * Consecutive pairs appear here and further down: 2131558428/29, 2131558456/57 and
         * 2131558780/81.
         */
        public static int layout_7f0d001c = 2131558428;
        public static int layout_7f0d001d = 2131558429;
        public static int layout_7f0d0038 = 2131558456;
        public static int layout_7f0d0039 = 2131558457;
        public static int layout_7f0d003b = 2131558459;
        public static int layout_7f0d003d = 2131558461;
        public static int layout_7f0d00cb = 2131558603;
        public static int layout_7f0d00ee = 2131558638;
        public static int layout_7f0d00f4 = 2131558644;
        public static int layout_7f0d017c = 2131558780;
        public static int layout_7f0d017d = 2131558781;
    }
