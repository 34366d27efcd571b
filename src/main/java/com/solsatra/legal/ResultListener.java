/*
 * Marker type passed to the validator's Init; it declares no methods.
 */
package com.solsatra.legal;

public interface ResultListener {
}
