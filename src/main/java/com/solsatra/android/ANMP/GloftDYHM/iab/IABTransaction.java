package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.content.Intent;

import com.solsatra.android.ANMP.GloftDYHM.iab.common.SecureStorage;

/**
 * Abstract class used by the inapp billing plugin to access store specific functionality.
 */
abstract class IABTransaction {

	/**
	 * Set only by the constructor and holds whatever the subclass passed, including null.
	 */
	public SecureStorage store = null;

	public final String logTag = "InAppBilling";

	/**
	 * Constructor
	 *
	 * @param secureStorage
	 * Store specific SecureStorage implementation.
	 */
	public IABTransaction(SecureStorage secureStorage)
	{
		store = secureStorage;
	}

	/**
	 * Starts a purchase with the specified item code.
	 *
	 * @param itemCode
	 *      The item code that should be used for the purchase.
	 */
	abstract public boolean startPurchase(String itemCode);

	/**
	 * Returns the store name. Undefined by default.
	 */
	public String getStoreName() {
		return "";
	}

	/**
	 * Returns true if this store is available. Always returns true by default.
	 */
	public boolean isAvailable() {
		// Stores that need a setup check override this; otherwise callers treat the store as
		// usable.
		return true;
	}

	/**
	 * No operation. Each store can define this to add store specific functionality.
	 *
	 * @param requestCode
	 *      The integer request code originally supplied to startActivityForResult(), allowing you to identify who this result came from.
	 * @param resultCode
	 *      The integer result code returned by the child activity through its setResult().
	 * @param data
	 *      An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
	 */
	public boolean notifyActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning false tells InAppBillingPlugin.onActivityResult that this store did not handle
		// the result.
		info(logTag, "notifyActivityResult undefined for this store");
		return false;
	}

	/**
	 * No operation. Each store can define this to add store specific functionality.
	 */
	public void notifyPostNativePause() {
		info(logTag, "notifyPostNativePause undefined for this store");
	}

	/**
	 * No operation. Each store can define this to add store specific functionality.
	 */
	public void notifyPostNativeResume() {
		info(logTag, "notifyPostNativeResume undefined for this store");
	}

	/**
	 * No operation. Each store can define this to add store specific functionality.
	 */
	public void notifyPreNativePause() {
		info(logTag, "notifyPreNativePause undefined for this store");
	}

	/**
	 * No operation. Each store can define this to add store specific functionality.
	 */
	public void notifyPreNativeResume() {
		info(logTag, "notifyPreNativeResume undefined for this store");
	}

	/**
	 * Each store defines how a billing result is handled.
	 */
	public abstract void onBillingResult(int code, String message);

	/**
	 * No operation. Each store can define this to add store specific functionality.
	 */
	public void requestProductData(String cPriceId) {
		info(logTag, "requestProductData undefined for this store");
	}

	/**
	 * No operation. Each store can define this to add store specific functionality.
	 */
	public void requestSubscriptionData() {
		info(logTag, "requestSubscriptionData undefined for this store");
	}

	/**
	 * No operation. Each store can define this to add store specific functionality.
	 */
	public void requestSubscriptionItem(String cItemId) {
		info(logTag, "requestSubscriptionData undefined for this store");
	}

	/**
	 * Always returns true by default.
	 */
	public boolean isInitialized() {
		// Same default as isAvailable: a store with no setup step reports ready at once.
		return true;
	}

	/**
	 * No operation. Each store can define this to add store specific functionality.
	 */
	public void selectItem(String id) {}

	/**
	 * Has no body, so every default "undefined" message above is dropped instead of logged.
	 */
	private static void info(String tag, String message) {}
}
