/*
 * Named playlist whose sounds Vector holds raw resource ids as Integer values, read in order by
 * MusicPlayer.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.UI;

import java.util.Vector;

class SoundList {
	public String name;
	public Vector sounds;
	
	public SoundList(){
		sounds = new Vector();
	}
}
