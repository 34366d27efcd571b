package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * Text entry of a chain. It is shown with an optional entrance animation,
 * gets an optional exit animation when it runs and an optional looping
 * animation once its stay time has passed.
 */
class TextItem {
    
    public ViewDef viewDef;
    /**
     * Each animation is read only when its switch below is set. It must be non-null then, because
     * its fields are read without a check.
     */
    public AnimConfig loopAnim;
    public AnimConfig showAnim;
    public AnimConfig hideAnim;
    public String text;
    
    /**
     * String resource id of the text shown on screen.
     */
    public int textResId = 0;
    
    /**
     * Switch which specifies if the exit animation is applied when this
     * TextItem runs.
     */
    public boolean hasHide = false;
    
    /**
     * Switch which specifies if the looping animation is applied once the
     * stay time of this TextItem has passed.
     */
    public boolean looping = false;
    
    /**
     * Switch which specifies if the entrance animation is applied when this
     * TextItem is shown.
     */
    public boolean hasShow = false;
}
