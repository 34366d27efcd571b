/*
 * Turns a shop JSON document into a ShopProfile. Each object in the items array becomes a cItem,
 * and each entry of its billing_methods array becomes a cBilling added to that item. Parsing stops
 * at the first exception, and the items already added stay in the profile.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class IABJSONParser {
	public final String TAG = "InAppBilling";
	public cItem currentItem = null;
	public cBilling currentBilling = null;

	private ShopProfile profile = null;


	public ShopProfile getProfile() {
		return profile;
	}

	public void parse(String jsonString) {

		try {
			// Null or empty input leaves profile unchanged, which is null before the first parse.
			if (!TextUtils.isEmpty(jsonString)) {
				JSONObject obj = new JSONObject(jsonString);
				JSONArray arr = obj.getJSONArray("items");


				String key = "";
				profile = new ShopProfile();
				for (int i = 0; i < arr.length(); i++) {

					obj = arr.getJSONObject(i);
					Iterator<String> iKeys = obj.keys();

					currentItem = new cItem();

					while (iKeys.hasNext()) {
						key = iKeys.next().toString();
						if (key.equals("billing_methods")) {
							JSONArray bilArr = obj.getJSONArray("billing_methods");

							for (int j = 0; j < bilArr.length(); j++) {
								JSONObject bilObj = bilArr.getJSONObject(j);
								Iterator<String> itBil = bilObj.keys();

								currentBilling = new cBilling();

								while (itBil.hasNext()) {
									String val_key = itBil.next().toString();
									String val = bilObj.getString(val_key);

									if (val_key.equals("type")) {

										currentBilling.setToken(val);
										// The billing type also becomes the item's sku, so when an
										// item has several methods, the last one processed wins.
										currentItem.setSku(val);
									} else {
										currentBilling.putValue(val_key, val);
									}
								}
								currentItem.addBilling(currentBilling);
							}

						} else {
							String val = obj.getString(key);
							if (key.equals("entry_id")) {
								// Example: {"entry_id":"7","item":"Coins","tier":"2"} sets the
								// price to 7 and the title to Coins, and stores tier as a detail.
								currentItem.setPrice(val);

							} else if (key.equals("item")) {
								currentItem.setTitle(val);

							} else {
								currentItem.putDetail(key, val);
							}
						}
					}

					profile.addItem(currentItem);
				}

			}

		} catch (Exception e) {
			logException(e);
		}

	}


	public IABJSONParser() {
	}


	public IABJSONParser(String jsonString) {
		this();
		parse(jsonString);
	}

	private static void logException(Exception e) {
	}

}
