/*
 * Connects to the host's PluginListener callbacks: on plugin start it passes the activity to
 * DidomiWrapper.Initialize. Every pause and resume hook is empty, and onActivityResult returns
 * false.
 */
package com.solsatra.didomiwrapper;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import plugin.PluginListener;

public class DidomiWrapperPlugin implements PluginListener {
    
    //
    // PluginListener interface
    //
    
    @Override
    public void onPluginStart(Activity activity, ViewGroup rootView){
        // Only the activity is used here; rootView is ignored.
        DidomiWrapper.Initialize(activity);
    }
    
    @Override
    public void onPreNativePause(){
        
    }
    
    @Override
    public void onPreNativeResume(){
        
    }
    
    @Override
    public void onPostNativePause(){
        
    }
    
    @Override
    public void onPostNativeResume(){
        
    }
    
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        return false;
    }
}
