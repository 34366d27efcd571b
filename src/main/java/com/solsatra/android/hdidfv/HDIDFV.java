/*
 * Returns a string produced by native code, first loading the "generator" library once through a
 * lazily created singleton.
 */
package com.solsatra.android.hdidfv;

public class HDIDFV {

    private static HDIDFV instance;
    private HDIDFV(){
        System.loadLibrary("generator");
    }

    private static void Initialize(){
        if(instance == null){
            instance =  new HDIDFV();
        }
    }

    public static String getHDIDFV(){
        Initialize();
        return getNHDIDFV();
    }

    public static String getHDIDFVVersion(){
        return "v1.0.0";
    }

    /**
     * Calling this directly, before any getHDIDFV call, skips that library load.
     */
    public static native String getNHDIDFV();
}
