package com.solsatra.android.ANMP.GloftDYHM.installer.GlotImp;

/**
 * The same listener under the name that TrackingManager uses.
 */
public interface RequestCallback extends ResponseListener {
}
