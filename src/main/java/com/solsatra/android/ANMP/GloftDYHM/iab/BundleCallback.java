/*
 * Callback contract whose subclasses receive a result Bundle through handleResult.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.os.Bundle;

abstract class BundleCallback
{
	public abstract void handleResult(
		Bundle response
	);
}
