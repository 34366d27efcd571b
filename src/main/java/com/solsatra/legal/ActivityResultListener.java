/*
 * Receives the activity results that Legal forwards to each live registered listener.
 */
package com.solsatra.legal;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface ActivityResultListener {
    void onActivityResult(int resultCode, int requestCode, @Nullable Intent data);
}
