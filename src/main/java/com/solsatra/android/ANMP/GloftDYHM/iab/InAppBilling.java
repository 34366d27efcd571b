package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

/**
 * The central billing class: it holds the store transaction and the engine's current request, and
 * reads the code's hidden string tables. Those tables are not in the tree, so every lookup returns
 * null and the callers' own error paths take over.
 */
public class InAppBilling
{
	/**
	 * 1 once the store has connected, 2 after the billing service disconnected.
	 */
	public static int connectionState = 0;

	/**
	 * The engine's current request: its item, extra data and info.
	 */
	public static String requestItem = null;
	public static String requestExtra = null;
	public static String requestInfo = null;

	private static InAppBilling instance = null;

	private IABTransaction transaction = null;

	public static InAppBilling getInstance()
	{
		if (instance == null)
			instance = new InAppBilling();

		return instance;
	}

	/**
	 * Sets up the Google Play transaction once, with its catalogue and a retry of the owned
	 * purchases on each network change, then connects the store.
	 */
	public static void init(Activity activity)
	{
		InAppBilling billing = getInstance();
		if (billing.transaction == null)
		{
			billing.transaction = GMPHelper.getInstance();
			billing.transaction.store.isReady();
			activity.getApplicationContext().registerReceiver(new ActionReceiver(new RetryListener()),
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}

		GMPUtils.getInstance().setContext(activity);
		GMPUtils.getInstance().startService(new BundleCallback() {
			@Override
			public void handleResult(Bundle response)
			{
				if (response.getInt("a4", 0) == 0)
					connectionState = 1;
			}
		});
	}

	/**
	 * Null before init.
	 */
	public IABTransaction getTransaction()
	{
		return transaction;
	}

	/**
	 * The public key of the purchase signatures: the key that the store holds for the selected item.
	 */
	public static String gk()
	{
		IABTransaction transaction = getInstance().getTransaction();
		return transaction != null ? transaction.store.getKey() : null;
	}

	public static String lookupString(int table, int index)
	{
		return null;
	}

	public static String getString(int table, int index)
	{
		return lookupString(table, index);
	}

	public static String getData(int table, int index)
	{
		return lookupString(table, index);
	}

	public static String getDataWithArgs(int table, Object... args)
	{
		return null;
	}
}
