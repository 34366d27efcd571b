/*
 * Holds a single boolean resource id as a public static int.
 */
package com.solsatra.android.ANMP.GloftDYHM;

public final class R$bool {

        /**
         * The value is not final, so it is read at runtime and another class can reassign it.
         */
        public static int bool_7f050006 = 2131034118;
    }
