/*
 * Checks that the downloader's button and text view, built through the constructor a layout
 * inflates with, both take the font asset named by the data_downloader_font string.
 */
package com.solsatra.layout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.solsatra.android.ANMP.GloftDYHM.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataDownloaderViewsTest {
    @Test
    public void viewsTakeTheDataDownloaderFont() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attributes that a layout hands to the views' inflation constructor.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Retry").build();
        DataDownloaderButton button = new DataDownloaderButton(activity, attrs);
        DataDownloaderTextView text = new DataDownloaderTextView(activity, attrs);
        Typeface font = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.data_downloader_font));
        // The text comes only from attrs, so this check fails if the font setup in the constructor
        // stops passing the attributes on.
        assertEquals("Retry", button.getText().toString());
        assertEquals(font, button.getTypeface());
        assertEquals(font, text.getTypeface());
    }
}
