/*
 * Keeps one shared instance, created on the first getInstance call; the class has no other
 * members.
 */
package com.solsatra.android.ANMP.GloftDYHM.PackageUtils;

public class CustomProgressDialog {
	public static CustomProgressDialog instance;

	public static CustomProgressDialog getInstance() {
		if (instance == null) {
			instance = new CustomProgressDialog();
		}
		return instance;
	}

}
