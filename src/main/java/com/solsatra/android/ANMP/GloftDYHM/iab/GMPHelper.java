package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.solsatra.android.ANMP.GloftDYHM.iab.utils.SUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The Google Play store transaction. It drives GMPUtils for purchases and product queries, hears
 * Play's purchase updates for it, finishes each verified purchase (GMPUtils then reports it to the
 * engine through OnConsumeSuccess) and hands the results to onBillingResult. The catalogue of its
 * ServerInfo tells an item's kind by the item's "type" detail: "subs", "consumable" or
 * "repurchasable".
 */
class GMPHelper extends IABTransaction implements PurchasesUpdatedListener
{
	private static GMPHelper instance = null;

	private boolean refreshRequested = false;

	/**
	 * The last result handed to onBillingResult.
	 */
	GMPResult lastResult = null;

	/**
	 * Results of purchases and product queries.
	 */
	private final BundleCallback resultListener = new BundleCallback() {
		@Override
		public void handleResult(Bundle response)
		{
			handle(response, true);
		}
	};

	/**
	 * Owned purchases: each verified one is finished, and the results are reported once a refresh
	 * has been requested.
	 */
	public final BundleCallback queryListener = new BundleCallback() {
		@Override
		public void handleResult(Bundle response)
		{
			handle(response, refreshRequested);
		}
	};

	private GMPHelper()
	{
		super(new ServerInfo());
	}

	public static GMPHelper getInstance()
	{
		if (instance == null)
			instance = new GMPHelper();

		return instance;
	}

	public void setRefreshRequested(boolean requested)
	{
		refreshRequested = requested;
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
	{
		GMPUtils.getInstance().onPurchasesUpdated(billingResult, purchases);
	}

	@Override
	public boolean startPurchase(String itemCode)
	{
		GMPUtils.getInstance().launchPurchaseFlow(SUtils.getActivity(), itemCode, resultListener, null);
		return true;
	}

	/**
	 * Queries the details of one product, which GMPUtils caches for its purchase.
	 */
	@Override
	public void requestProductData(String cPriceId)
	{
		ArrayList<String> products = new ArrayList<>();
		products.add(cPriceId);
		Bundle args = new Bundle();
		args.putStringArrayList("b1", products);
		args.putString("b3", isSubscription(cPriceId) ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP);
		GMPUtils.getInstance().new QueryDetailsTask(resultListener, args).execute(SUtils.getActivity());
	}

	@Override
	public void onBillingResult(int code, String message)
	{
		lastResult = new GMPResult(code, message);
	}

	public boolean isSubscription(String productId)
	{
		return isKind(productId, BillingClient.ProductType.SUBS);
	}

	public boolean isConsumable(String productId)
	{
		return isKind(productId, "consumable");
	}

	public boolean isRepurchasable(String productId)
	{
		return isKind(productId, "repurchasable");
	}

	private boolean isKind(String productId, String kind)
	{
		return kind.equals(store.encrypt(productId, "type"));
	}

	/**
	 * A verified purchase (code 0 with its JSON in "a7" and signature in "a8") is finished.
	 */
	private void handle(Bundle response, boolean report)
	{
		int code = response.getInt("a4", 0);
		if (code == 0 && response.containsKey("a7"))
		{
			try
			{
				PurchaseRecord purchase = new PurchaseRecord(response.getString("a7"), response.getString("a8"));
				GMPUtils.getInstance().consumePurchase(SUtils.getActivity(), purchase, null);
			}
			catch (JSONException e)
			{
			}
		}

		if (report)
			onBillingResult(code, null);
	}
}
