/*
 * Declares four String constants, all null, shared by any implementing class.
 */
package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

public interface GameOptionKeys {
    String firstOption = null;
    String secondOption = null;
    String thirdOption = null;
    String fourthOption = null;
}
