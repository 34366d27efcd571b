// Stand-in for Meta Audience Network's media view of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
