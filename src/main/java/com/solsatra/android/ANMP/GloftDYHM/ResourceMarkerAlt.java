/*
 * Abstract class with no members, so it carries no state or behaviour.
 */
package com.solsatra.android.ANMP.GloftDYHM;

public abstract class ResourceMarkerAlt {
}
