/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.solsatra.android.InAppReview;

public final class R$color {
}
