/*
 * Callback that Legal runs just before the tracked activity resumes.
 */
package com.solsatra.legal;

public interface ActivityPreResumedListener {
    void onPreResumed();
}
