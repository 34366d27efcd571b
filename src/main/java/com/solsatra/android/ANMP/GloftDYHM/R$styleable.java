/*
 * Holds one int array of 14 attribute ids, listed in ascending order.
 */
package com.solsatra.android.ANMP.GloftDYHM;

public final class R$styleable {
        /**
         * The array is public, static and not final, so both the reference and its elements can be
         * changed by any code, and reordering the entries changes which id each index refers to.
         */
        public static int[] attrs = {2130968692, 2130968693, 2130968694, 2130968815, 2130968962, 2130968963, 2130969014, 2130969692, 2130969715, 2130969716, 2130969813, 2130969917, 2130969977, 2130969995};
    }
