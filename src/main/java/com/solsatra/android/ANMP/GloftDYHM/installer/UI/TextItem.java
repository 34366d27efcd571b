package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

/**
 * Text entry of a chain. It is shown with an optional entrance animation,
 * gets an optional run animation when it runs and an optional exit
 * animation once its stay time has passed.
 */
class TextItem {
    
    public ViewDef viewDef;
    /**
     * Each animation is read only when its switch below is set. It must be non-null then, because
     * its fields are read without a check.
     */
    public AnimConfig exitAnim;
    public AnimConfig showAnim;
    public AnimConfig runAnim;
    public String text;
    
    /**
     * String resource id of the text shown on screen.
     */
    public int textResId = 0;
    
    /**
     * Switch which specifies if the run animation is applied when this
     * TextItem runs.
     */
    public boolean hasRun = false;
    
    /**
     * Switch which specifies if the exit animation is applied once the
     * stay time of this TextItem has passed.
     */
    public boolean hasExit = false;
    
    /**
     * Switch which specifies if the entrance animation is applied when this
     * TextItem is shown.
     */
    public boolean hasShow = false;
}
