/*
 * A text view that loads its font from the asset path named by a string resource, but only outside
 * layout preview.
 */
package com.solsatra.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftDYHM.R;

@SuppressLint("AppCompatCustomView")
public class DataDownloaderTextView extends TextView {

    public DataDownloaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomTypeface(context);
    }

    private void applyCustomTypeface(Context context) {
        if (!isInEditMode()) {
            try {
                // A missing or unreadable asset is swallowed, so the view keeps its default
                // typeface.
                Typeface font = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.data_downloader_font));
                setTypeface(font);
            } catch (Exception e) {}
        }
    }
}
