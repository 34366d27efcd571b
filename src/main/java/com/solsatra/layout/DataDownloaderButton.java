/*
 * A button whose text, at runtime, uses a font loaded from the app's assets. The asset path is
 * read from a string resource.
 */
package com.solsatra.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.solsatra.android.ANMP.GloftDYHM.R;

@SuppressLint("AppCompatCustomView")
public class DataDownloaderButton extends Button {

    public DataDownloaderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomTypeface();
    }

    private void applyCustomTypeface() {
        // Layout previews in edit mode skip the asset load, and any failure leaves the default
        // typeface in place.
        if (!isInEditMode()) {
            try {
                Typeface font = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.data_downloader_font));
                setTypeface(font);
            } catch (Exception e) {}
        }
    }
}
