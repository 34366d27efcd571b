/*
 * Declares an empty class with no fields or methods.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

class Placeholder {
}
