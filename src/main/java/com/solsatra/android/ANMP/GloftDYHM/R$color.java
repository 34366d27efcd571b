/*
 * Holds no colour resource ids, since the class declares no fields.
 */
package com.solsatra.android.ANMP.GloftDYHM;

/**
 * A final class with no members, so it can be neither subclassed nor read from.
 */
public final class R$color {
}
