// Stand-in for Material Components' MaterialButton (an AAR only): a plain android.widget.Button.
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;

public class MaterialButton extends Button {
    public MaterialButton(Context context) {
        super(context);
    }
}
