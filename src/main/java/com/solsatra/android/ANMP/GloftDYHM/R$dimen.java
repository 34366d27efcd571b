/*
 * Holds three dimension resource ids as public static ints.
 */
package com.solsatra.android.ANMP.GloftDYHM;

public final class R$dimen {
        /**
         * Each name ends in its value in hex, e.g. 0x7f070155 is 2131165525.
         */
        public static int dimen_7f070155 = 2131165525;
        public static int dimen_7f070527 = 2131166503;
        public static int dimen_7f070528 = 2131166504;
    }
