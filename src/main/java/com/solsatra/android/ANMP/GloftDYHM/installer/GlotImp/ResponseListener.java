package com.solsatra.android.ANMP.GloftDYHM.installer.GlotImp;

/**
 * Hears the end of an HttpRequest: isOK is true for a 2xx answer, false for any other answer or a
 * failed connection.
 */
public interface ResponseListener {
    void onComplete(HttpRequest request, boolean isOK);
}
