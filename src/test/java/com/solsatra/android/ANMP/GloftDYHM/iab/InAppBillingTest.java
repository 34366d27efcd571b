/*
 * Exercises the started game's in-app billing plugin against PlayStoreSwitch, whose know, own and
 * deliver calls set what Play answers. It checks the codes GMPHelper reports for product queries,
 * purchases, restores and consumption, and that no refused purchase reaches the engine as
 * OnConsumeSuccess. Results arrive asynchronously in GMPHelper.lastResult. nextResult polls that
 * field while idling the main looper, then clears it so that the next call waits for a fresh
 * result. The last test covers the catalogue parser and DeveloperPayload without Play.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;
import com.android.billingclient.api.PlayStoreSwitch;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import engine.EngineCalls;
import engine.GameStart;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingTest {
    private Activity activity;
    /**
     * The singleton that the transaction is, as the first test checks; its lastResult field is the
     * channel every test reads.
     */
    private final GMPHelper helper = GMPHelper.getInstance();

    @Before
    public void startProgram() throws InterruptedException {
        activity = GameStart.startGame().get();
        // Polls every 20 ms for at most 250 rounds, about five seconds. On timeout the loop ends
        // without failing, and only the first test asserts that billing is ready.
        for (int i = 0; i < 250 && !GMPUtils.getInstance().isReady(); i++) {
            Thread.sleep(20);
        }
        // Resets Play's state, the refresh flag and the stored result, so that no earlier result
        // is read as this test's own.
        PlayStoreSwitch.reset();
        helper.setRefreshRequested(false);
        helper.lastResult = null;
    }

    /** Waits for the next result that the transaction reports, running the main thread meanwhile. */
    private GMPResult nextResult() throws InterruptedException {
        // Each round sleeps and then idles the main looper, so callbacks posted there can set
        // lastResult. After 250 rounds the method returns null, and the caller's .code fails the
        // test.
        for (int i = 0; i < 250 && helper.lastResult == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        GMPResult result = helper.lastResult;
        // Clearing the slot makes the next call wait for a new result instead of returning this
        // one twice.
        helper.lastResult = null;
        return result;
    }

    /**
     * Builds a Purchase from minimal JSON, with state as the purchaseState value (0 or 4 in the
     * tests below). The signature is the same fixed string every time.
     */
    private static Purchase purchase(String productId, String token, int state) throws JSONException {
        return new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":" + state + "}", "c2lnbmF0dXJl");
    }

    /** Makes Play know the product, and lets the transaction query it so that it can be bought. */
    private void knowAndQuery(final String productId) throws InterruptedException {
        // An anonymous ProductDetails that sets only the id, the INAPP type and a title, and
        // returns no offer details.
        PlayStoreSwitch.know(new ProductDetails() {
            public String getProductId() { return productId; }
            public String getProductType() { return ProductType.INAPP; }
            public String getTitle() { return productId; }
            public String getDescription() { return ""; }
            public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return null; }
            public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return null; }
        });
        // The query must answer OK; without it, startPurchase has no details to build a flow from,
        // as the gems case shows.
        helper.requestProductData(productId);
        assertEquals(BillingResponseCode.OK, nextResult().code);
    }

    /** Buys through a billing flow that Play answers with the purchase. */
    private GMPResult buyDelivering(String productId, Purchase purchase) throws InterruptedException {
        PlayStoreSwitch.deliver(purchase);
        // The callback is nulled so that the loop below can tell when startPurchase has set it
        // again; the wait gives up after about five seconds.
        GMPUtils.getInstance().callback = null;
        InAppBilling.getInstance().getTransaction().startPurchase(productId);
        for (int i = 0; i < 250 && GMPUtils.getInstance().callback == null; i++) {
            Thread.sleep(20);
        }
        return nextResult();
    }

    @Test
    public void billingPluginStartsWithTheProgram() throws InterruptedException {
        assertSame(helper, InAppBilling.getInstance().getTransaction());
        assertTrue(GMPUtils.getInstance().isReady());
        assertEquals(1, InAppBilling.connectionState);
    }

    @Test
    public void productQueryFindsNothingOnPlay() throws InterruptedException {
        InAppBilling.getInstance().getTransaction().requestProductData("coins");
        assertEquals(BillingResponseCode.ITEM_UNAVAILABLE, nextResult().code);
    }

    @Test
    public void purchaseIsRefusedAndNothingGranted() throws InterruptedException {
        // Marks the engine-call log, so that since(mark) returns only the calls made during this
        // test.
        long mark = EngineCalls.mark();
        // Never queried, so GMPUtils holds no details to build the billing flow from.
        InAppBilling.getInstance().getTransaction().startPurchase("gems");
        assertEquals(BillingResponseCode.ITEM_UNAVAILABLE, nextResult().code);

        // Once the product is known and queried, the purchase gets past the missing details, but
        // with no deliver set it is refused with BILLING_UNAVAILABLE.
        knowAndQuery("crowns");
        InAppBilling.getInstance().getTransaction().startPurchase("crowns");
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, nextResult().code);
        assertFalse(EngineCalls.since(mark).contains("OnConsumeSuccess"));
    }

    @Test
    public void restoreRefusesAPurchaseThatPlayHolds() throws Exception {
        // Play holds an owned purchase in state 0. RetryListener.onAction starts the restore,
        // which reports -1003, the same code that the unverifiable signature gives below.
        PlayStoreSwitch.own(purchase("castle", "token", 0));
        new RetryListener().onAction();
        assertEquals(-1003, nextResult().code);
    }

    @Test
    public void purchasesAreRefusedBeforeTheyCount() throws Exception {
        long mark = EngineCalls.mark();
        knowAndQuery("pack");
        // A delivered purchase in purchaseState 4 gives -1013 and one in state 0 gives -1003, so
        // neither purchase is granted.
        assertEquals(-1013, buyDelivering("pack", purchase("pack", "token", 4)).code);
        // The engine stand-in knows no public key, so no signature verifies.
        assertEquals(-1003, buyDelivering("pack", purchase("pack", "token", 0)).code);

        // Runs ConsumeTask directly on a purchase with an empty token, passing the JSON under a7
        // and the signature under a8. The callback queues the result Bundle, whose code sits under
        // a4.
        final LinkedBlockingQueue<Bundle> results = new LinkedBlockingQueue<>();
        Bundle args = new Bundle();
        args.putString("a7", purchase("pack", "", 0).getOriginalJson());
        args.putString("a8", "c2lnbmF0dXJl");
        GMPUtils.getInstance().new ConsumeTask(new BundleCallback() {
            @Override
            public void handleResult(Bundle response) {
                results.add(response);
            }
        }, args).execute(activity);
        // If nothing arrives within five seconds, poll returns null and getInt fails the test.
        assertEquals(-1007, results.poll(5, TimeUnit.SECONDS).getInt("a4"));
        assertFalse(EngineCalls.since(mark).contains("OnConsumeSuccess"));
    }

    @Test
    public void catalogueAndPayloadReadTheirJson() {
        // The entry_id keys the item, the item field becomes its title, and amount becomes a
        // detail; the only billing method, gmp, comes back as the default.
        ShopProfile profile = new IABJSONParser("{\"items\":[{\"entry_id\":\"coins_10\",\"item\":\"coins\","
                + "\"amount\":\"10\",\"billing_methods\":[{\"type\":\"gmp\",\"price\":\"0.99\"}]}]}").getProfile();
        cItem item = profile.getItem("coins_10");
        assertEquals("coins", item.getTitle());
        assertEquals("10", item.getDetail("amount"));
        assertEquals("0.99", item.getDefaultBilling().getValue("price"));

        // Round trip: parsing the toString output back gives the same request id and metadata.
        DeveloperPayload payload = new DeveloperPayload(new DeveloperPayload("r1", "m1", null).toString());
        assertEquals("r1", payload.getRequestId());
        assertEquals("m1", payload.getMetadata());
        // Text that is not JSON yields a payload whose R, M and S are all empty.
        assertEquals("{\"R\":\"\",\"M\":\"\",\"S\":\"\"}", new DeveloperPayload("not json").toString());
    }
}
