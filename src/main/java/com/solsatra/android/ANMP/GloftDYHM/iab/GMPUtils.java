/*
 * Wraps the Play Billing client in one shared object plus a set of background tasks that connect
 * to the service, load product details, launch purchases, list owned purchases, and consume or
 * acknowledge them. Each public entry point packs its inputs into a Bundle and runs one task. A
 * task that finds the client not ready sleeps five seconds and hands itself to a ConnectTask,
 * which runs it again once setup ends. QueryDetailsTask fills a static details cache keyed by
 * product id, and PurchaseTask and ConsumeTask read that cache, so details should be queried
 * before buying. Results reach callers as Bundles with the status under "a4" (0 on success);
 * purchase outcomes arrive later through onPurchasesUpdated, which uses the callback PurchaseTask
 * stored on the shared instance.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.solsatra.android.ANMP.GloftDYHM.iab.utils.SUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GMPUtils {

    /**
     * Static, so it is shared by every instance. Only QueryDetailsTask writes to it, and entries
     * are replaced per product id but never removed. It is a raw HashMap, so readers cast values
     * to ProductDetails.
     */
    private static HashMap productDetailsCache = new HashMap();

    /**
     * The constructor sets this itself, so even a direct new GMPUtils() replaces the object that
     * getInstance returns.
     */
    private static GMPUtils instance = null;

    /**
     * Replaced by setUpBillingClient after a disconnect. Tasks read this field each time they run,
     * so they use whichever client is current at that moment.
     */
    private BillingClient billingClient;
    /**
     * Used to build the client and to execute follow-up tasks. launchPurchaseFlow and setContext
     * replace it, but a change only affects clients built and tasks run afterwards.
     */
    Context context;
    /**
     * Callback for the purchase in flight. PurchaseTask sets it only after launchBillingFlow
     * returns OK, and onPurchasesUpdated reads it, so starting a second purchase replaces the
     * first one's callback.
     */
    BundleCallback callback;

    /**
     * Upper bound for the reconnect counter that each task keeps in its bundle under the
     * GET_STR_CONST(66) key.
     */
    private final int maxRetries = 3;

    /**
     * Returns entry i of lookup table 26 from InAppBilling. PurchaseTask uses the result as the
     * account id on the billing flow.
     */
    private static String GET_ACCOUNT_ID(int i) {
        return InAppBilling.lookupString(26, i);
    }

    /**
     * Returns entry i of lookup table 5. PurchaseTask uses it as a class name for reflection.
     */
    private static String GET_FQCN(int i) {
        return InAppBilling.lookupString(5, i);
    }

    /**
     * Returns entry i of lookup table 0. The result serves as bundle keys and as a reflected
     * method name.
     */
    private static String GET_STR_CONST(int i) {
        return InAppBilling.lookupString(0, i);
    }

    private static final String TAG = "InAppBilling";

    /**
     * Builds a new client with pending one-time purchases enabled and the GMPHelper singleton as
     * its purchase listener. The disconnect paths end the old client and then call this, so a
     * dropped client is replaced instead of reused.
     */
    private void setUpBillingClient() {
        this.billingClient = BillingClient.newBuilder(this.context)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(GMPHelper.getInstance())
                .build();
    }

    /**
     * Registers itself as the singleton before building the client. The context comes from
     * SUtils.getActivity(), so the first client binds to whichever activity is current at first
     * use.
     */
    public GMPUtils() {
        info("InAppBilling", "GMPUtils init");
        instance = this;
        this.context = SUtils.getActivity();
        setUpBillingClient();
    }

    /**
     * Creates the singleton on the first call and returns the same object on later calls.
     */
    public static GMPUtils getInstance() {
        if (instance == null)
            instance = new GMPUtils();

        return instance;
    }


    /**
     * Returns an empty string for every code. PurchaseTask null-checks the result before
     * converting it to bytes.
     */
    public String getExtraData(int code) {
        return "";
    }

    /**
     * Implemented in native code. The acknowledge and consume listeners call it with the product
     * id once the store reports OK.
     */
    private native static void OnConsumeSuccess(String str);

    /**
     * Sends a raw string, such as purchase JSON or a signature, through logDebug.
     */
    private static void jdump(String str, String str2) {
        logDebug(str, str2);
    }

    //
    // Simple debugging functions
    //
    private static void dbg_exception(Exception e) {
    }

    private static void err(String str, String str2) {
    }

    private static void info(String str, String str2) {
    }

    private static void logDebug(String str, String str2) {
    }

    private static void logWarning(String str, String str2) {
    }

    /**
     * Handling the purchase request
     *
     * @param list
     */
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // One Bundle is shared by every result sent from this call. Keys written for an earlier
        // purchase in the list are still present when the next result is delivered.
        Bundle data = new Bundle();
        // If the client is not connected, -1010 is reported and the list is not examined at all.
        if (!billingClient.isReady()) {
            info(TAG, "GMPService not ready.");
            data.putInt("a4", -1010);
            if (callback != null) {
                callback.handleResult(data);
            }
            return;
        }

        int respCode = billingResult.getResponseCode();
        // Only an OK response walks the list. Each purchase gets its own callback, so a list of
        // two purchased items produces two calls.
        if (respCode == BillingResponseCode.OK) {
            // An OK response with a null list is also reported as -1010.
            if (list == null) {
                info(TAG, "Purchases list is null.");
                data.putInt("a4", -1010);
                if (callback != null) {
                    callback.handleResult(data);
                }
                return;
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // In Purchase.PurchaseState, 1 is PURCHASED and 2 is PENDING.
                if (purchase.getPurchaseState() == 1) {
                    // Check signature
                    String str3 = purchase.getOriginalJson();
                    String str4 = purchase.getSignature();
                    // A null result means the JSON and signature did not verify. That purchase is
                    // reported as -1003 and its data is not passed on.
                    Purchase consumedPurchase = SignatureVerifier.verifyPurchase(str3, str4);
                    if (consumedPurchase == null) {
                        err(TAG, "Purchase signature verification FAILED");
                        data.putInt("a4", -1003);
                        if (callback != null) {
                            callback.handleResult(data);
                        }
                    } else if (callback != null) {
                        // On success, the original JSON goes under a7 and the signature under a8.
                        // These are the same keys ConsumeTask reads to rebuild the purchase.
                        data.putInt("a4", 0);
                        data.putString("a7", str3);
                        data.putString("a8", str4);
                        logDebug(TAG, "Purchase signature successfully verified.");
                        callback.handleResult(data);
                    }
                } else if (purchase.getPurchaseState() == 2) {
                    logDebug(TAG, "Purchase state Pending.");
                    // A pending purchase is reported as -1013 without its JSON, so the caller
                    // cannot consume it from this result.
                    data.putInt("a4", -1013);
                    if (callback != null) {
                        callback.handleResult(data);
                    }
                } else {
                    err(TAG, "Unknown purchase state: " + billingResult.getResponseCode());
                    // Any other purchase state is reported as -1006.
                    data.putInt("a4", -1006);
                    if (callback != null) {
                        callback.handleResult(data);
                    }
                }
            }
        } else if (respCode == BillingResponseCode.USER_CANCELED) {
            logDebug(TAG, "Purchase canceled.");
            // USER_CANCELED maps to -1005.
            data.putInt("a4", -1005);
            if (callback != null) {
                callback.handleResult(data);
            }
        } else {
            err(TAG, "Purchase failed, ResponseCode: " + billingResult.getResponseCode() + ". DebugMessage: " + billingResult.getDebugMessage());
            // Any other failure puts the raw billing response code in a4. Callers must tell it
            // apart from the local -10xx codes used above.
            data.putInt("a4", billingResult.getResponseCode());
            if (callback != null) {
                callback.handleResult(data);
            }
        }
    }

    /**
     * Reflects the current client only. It is false after a disconnect until a ConnectTask
     * finishes setup on the rebuilt client.
     */
    public boolean isReady() {
        return billingClient.isReady();
    }


    /**
     * service connection task, should be called in any case
     */
    class ConnectTask extends IABAsyncTask {

        /**
         * Receives the setup result Bundle. It may be null when the task exists only to resume
         * pendingTask.
         */
        BundleCallback callback;
        /**
         * Runs after setup ends, whether or not setup succeeded. This is how a task that found the
         * client not ready gets run again.
         */
        IABAsyncTask pendingTask = null;

        public ConnectTask(BundleCallback cb, Bundle args) {
            super(args);
            callback = cb;
        }

        /**
         * startServiceWithTask uses this constructor to chain a waiting task behind the connection
         * attempt.
         */
        public ConnectTask(BundleCallback cb, Bundle args, IABAsyncTask pendingT) {
            super(args);
            callback = cb;
            pendingTask = pendingT;
        }

        /**
         * Returns 0 right away. If the client was not ready, the result and the pending task
         * arrive later from the BillingClientStateListener below.
         */
        @Override
        protected synchronized Integer doInBackground(final Bundle args) {
            logDebug(TAG, "Starting in-app billing setup.");
            // The incoming Bundle is cleared and reused as the result. When the client is already
            // connected, the callback therefore receives an empty Bundle with no a4.
            args.clear();
            // If already connected, it reports at once and runs the pending task without starting
            // a new connection.
            if (billingClient.isReady()) {
                logDebug(TAG, "Service already connected");

                if (callback != null)
                    callback.handleResult(args);

                if (pendingTask != null)
                    pendingTask.execute(context);

                return 0;
            }

            // startConnection returns immediately. Everything after setup happens inside the
            // listener.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    logDebug(TAG, "Billing service disconnected.");
                    // Writes state 2 to InAppBilling.connectionState, then ends and rebuilds the
                    // client. No reconnect starts here; the next task that finds the client not
                    // ready starts one through startServiceWithTask.
                    InAppBilling.connectionState = 2;
                    billingClient.endConnection();
                    setUpBillingClient();
                }

                @Override
                public void onBillingSetupFinished(BillingResult setupResult) {
                    logDebug(TAG, "Billing service connected.");

                    // A failed setup is reported with its own response code. Only
                    // SERVICE_DISCONNECTED also rebuilds the client.
                    if (setupResult.getResponseCode() != BillingResponseCode.OK) {
                        args.putInt("a4", setupResult.getResponseCode());
                        err(TAG, "Billing Setup Finished with error : " + setupResult.getDebugMessage());
                        if (setupResult.getResponseCode() == BillingResponseCode.SERVICE_DISCONNECTED) {
                            billingClient.endConnection();
                            setUpBillingClient();
                        }
                    } else {
                        args.putInt("a4", 0);
                        logDebug(TAG, "In-app billing supported");
                        // The subscription feature check is only logged and does not change the a4
                        // result.
                        BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
                        logDebug(TAG, "Subscriptions are " + ((billingResult.getResponseCode() == BillingResponseCode.OK) ? "supported" : "not supported"));
                    }

                    // Both the callback and the pending task run after success and after failure.
                    // A retried task then checks again whether the client is ready.
                    if (callback != null)
                        callback.handleResult(args);

                    if (pendingTask != null)
                        pendingTask.execute(context);
                }
            });

            return 0;
        }
    }

    /**
     * Launches the billing flow for a product
     */
    class PurchaseTask extends IABAsyncTask {

        BundleCallback callback;

        public PurchaseTask(BundleCallback cb, Bundle args) {
            super(args);
            callback = cb;
        }

        @Override
        protected synchronized Integer doInBackground(final Bundle args) {
            // a1 carries the product id that is looked up in the details cache.
            String productId = args.getString("a1");
            String purchaseToken = args.getString("a6");
            // If not connected, up to maxRetries times the task blocks the running thread for five
            // seconds, bumps the counter in its extras, and queues itself behind a new
            // ConnectTask.
            if (!billingClient.isReady()) {
                int retries = args.getInt(GET_STR_CONST(66), 0);
                if (retries < maxRetries) {
                    GMPUtils instance = GMPUtils.getInstance();
                    logWarning(TAG, "Trying to initialize the Store Service again, it seems to be disconnected...");
                    try {
                        Thread.sleep(5000L);
                    } catch (Exception e) {
                        dbg_exception(e);
                    }
                    extras.putInt(GET_STR_CONST(66), retries + 1);
                    instance.startServiceWithTask(null, this);
                } else {
                    // Once retries run out, a caller callback receives -1010. With no callback, a
                    // failure Bundle built from InAppBilling's request fields is passed to a
                    // static method found by reflection.
                    logDebug(TAG, "Cannot start request purchase, Service is not connected");
                    Bundle bundle = new Bundle();
                    if (callback != null) {
                        bundle.putInt("a4", -1010);
                        callback.handleResult(bundle);
                    } else {
                        byte[] arr = new byte[0];
                        bundle.putInt(GET_STR_CONST(2), 2);
                        // Each request string goes in as bytes, or as an empty array when the
                        // field is null, so every key is present.
                        bundle.putByteArray(GET_STR_CONST(7), (InAppBilling.requestItem != null) ? InAppBilling.requestItem.getBytes() : arr);
                        bundle.putByteArray(GET_STR_CONST(15), (InAppBilling.requestItem != null) ? InAppBilling.requestItem.getBytes() : arr);
                        bundle.putByteArray(GET_STR_CONST(22), (InAppBilling.requestExtra != null) ? InAppBilling.requestExtra.getBytes() : arr);
                        bundle.putByteArray(GET_STR_CONST(16), (InAppBilling.requestInfo != null) ? InAppBilling.requestInfo.getBytes() : arr);
                        String extra = getExtraData(-1010);
                        args.putByteArray(GET_STR_CONST(34), (extra != null) ? extra.getBytes() : null);
                        args.putInt(GET_STR_CONST(33), -1010);
                        bundle.putInt(GET_STR_CONST(4), 1);
                        bundle.putInt(GET_STR_CONST(3), -3);
                        try {
                            // The class and method names come from the lookup tables, and the
                            // method is static and takes one Bundle. Any failure to find or invoke
                            // it is only logged.
                            Class<?> cls = Class.forName(GET_FQCN(75));
                            Method method = cls.getMethod(GET_STR_CONST(83), Bundle.class);
                            Bundle response = (Bundle) method.invoke(null, bundle);

                        } catch (Exception e2) {
                            err("InAppBilling", "A: Error invoking reflex method " + e2.getMessage());
                        }
                    }
                }
                return 0;
            }
            info(TAG, "launchPurchaseFlow");
            // From here on, args is the result Bundle, so the request keys are cleared first.
            args.clear();

            // Details must already be cached by an earlier queryProductDetails. A product that was
            // never queried falls to the a4=4 branch at the end.
            ProductDetails productDetails = (ProductDetails) productDetailsCache.get(productId);
            if (productDetails != null) {
                BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                info(TAG, "Buying  item: " + productId);

                // Set the offer token param for subscriptions.
                if (GMPHelper.getInstance().isSubscription(productId)) {
                    // A product GMPHelper treats as a subscription must also have type SUBS in its
                    // cached details and must have a non-empty offer token. Each mismatch ends
                    // with a4=4 and an early return.
                    if (productDetails.getProductType().equals(BillingClient.ProductType.SUBS)) {
                        info(TAG, "Its a subscription ");
                        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();

                        if (offers != null && !offers.isEmpty()) {
                            // The subscription is available for purchase.
                            String subsOfferToken = "";
                            // Take the first non-empty offer token
                            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                                // Picks the first offer whose token is non-empty. For tokens ["",
                                // "t1", "t2"] the result is t1. If every token is empty, the last
                                // empty one is kept and the check below rejects it.
                                subsOfferToken = offer.getOfferToken();
                                if (!subsOfferToken.isEmpty()) {
                                    break;
                                }
                            }
                            if (TextUtils.isEmpty(subsOfferToken)) {
                                err(TAG, "Selected Offer Token is empty");
                                args.putInt("a4", 4);
                                if (callback != null) {
                                    callback.handleResult(args);
                                }
                                return 0;
                            }

                            productDetailsParamsBuilder.setOfferToken(subsOfferToken);
                        } else if (offers == null) {
                            // No subscription offers for this product
                            err(TAG, "Buy subscription but the product is non-subscription products");
                            args.putInt("a4", 4);
                            if (callback != null) {
                                callback.handleResult(args);
                            }
                            return 0;
                        } else {
                            // Empty offer list: not available to the current user
                            err(TAG, "Subscription is not available for current user");
                            args.putInt("a4", 4);
                            if (callback != null) {
                                callback.handleResult(args);
                            }
                            return 0;
                        }
                    } else {
                        err(TAG, "Buy subscription but the product is one-time purchase");
                        args.putInt("a4", 4);
                        if (callback != null) {
                            callback.handleResult(args);
                        }
                        return 0;
                    }
                }
                args.clear();
                // An empty account id is left off the flow params rather than sent as an empty
                // string.
                String accountId = GET_ACCOUNT_ID(26);
                if (!TextUtils.isEmpty(accountId)) {
                    flowParamsBuilder.setObfuscatedAccountId(accountId);
                }

                // Each flow carries exactly one product, so the params list holds only this entry.
                BillingFlowParams.ProductDetailsParams productDetailsParams =
                        productDetailsParamsBuilder.setProductDetails(productDetails).build();

                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                productDetailsParamsList.add(productDetailsParams);

                BillingFlowParams billingFlowParams = flowParamsBuilder
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();

                // Launch the billing flow
                BillingResult resCode = billingClient.launchBillingFlow(SUtils.getActivity(), billingFlowParams);
                // OK only means the purchase sheet was shown. The outcome arrives in
                // onPurchasesUpdated, which needs this callback stored on the outer instance. The
                // task's own callback is not called on this path.
                if (resCode.getResponseCode() == BillingResponseCode.OK) {
                    // Store the callback for the purchase result.
                    GMPUtils.this.callback = callback;
                    return 0;
                } else {
                    err(TAG, "Unable to buy item, Error response: " + resCode.getResponseCode());
                    // A launch failure reports the raw billing response code.
                    args.putInt("a4", resCode.getResponseCode());
                }
            } else {
                err(TAG, "item productDetails is empty ");
                // Details missing from the cache are reported as a4=4.
                args.putInt("a4", 4);
            }

            // Every purchase failure that did not return early is reported here.
            if (callback != null) {
                callback.handleResult(args);
            }

            return 0;
        }
    }

    /**
     * Consume purchased products
     */
    class ConsumeTask extends IABAsyncTask {
        BundleCallback callback;

        public ConsumeTask(BundleCallback cb, Bundle args) {
            super(args);
            callback = cb;
        }

        @Override
        protected synchronized Integer doInBackground(final Bundle args) {
            // If not connected, the task retries the same way PurchaseTask does. Once the counter
            // reaches maxRetries, it returns without any callback.
            if (!billingClient.isReady()) {
                int retries = args.getInt(GET_STR_CONST(66), 0);
                if (retries < maxRetries) {
                    GMPUtils instance = GMPUtils.getInstance();
                    logWarning(TAG, "ConsumeProducts: Trying to initialize the Store Service again, it seems to be disconnected...");
                    try {
                        Thread.sleep(5000);
                    } catch (Exception e) {
                        dbg_exception(e);
                    }
                    extras.putInt(GET_STR_CONST(66), retries + 1);
                    instance.startServiceWithTask(null, this);
                }
                return 0;
            }
            logDebug(TAG, "Consuming async task");
            // a7 and a8 hold the JSON and signature that consumePurchase stored. A PurchaseRecord
            // is rebuilt from them.
            String str3 = args.getString("a7");
            String str4 = args.getString("a8");

            Purchase consumedPurchase;
            try {
                // If no record can be built from these strings, -1010 is reported.
                consumedPurchase = new PurchaseRecord(str3, str4);
            } catch (Exception e) {
                args.clear();
                args.putInt("a4", -1010);
                if (callback != null)
                    callback.handleResult(args);
                return 0;
            }
            // A missing token is reported as -1007 before any store call is made.
            if (TextUtils.isEmpty(consumedPurchase.getPurchaseToken())) {
                logWarning(TAG, "Purchase Token is invalid");
                args.clear();
                args.putInt("a4", -1007);
                if (callback != null)
                    callback.handleResult(args);
                return 0;
            }
            // Only the first product id is used, so a purchase covering several products is
            // handled by its first product alone.
            final String productId = (String) consumedPurchase.getProducts().get(0);
            jdump(TAG, productId);
            boolean paidY = false;

            // paidY is true for subscriptions and for products with no cached details. Either case
            // forces acknowledgement instead of consumption.
            ProductDetails productDetails = (ProductDetails) productDetailsCache.get(productId);
            if (productDetails != null) {
                paidY = productDetails.getProductType().equals(BillingClient.ProductType.SUBS);
            } else {
                paidY = true;
            }

            // Acknowledges when paidY is set, or when GMPHelper marks the product neither
            // consumable nor repurchasable. Otherwise it consumes, which frees the product to be
            // bought again. For example, a consumable INAPP product with cached details has paidY
            // false, so it is consumed.
            if ((!GMPHelper.getInstance().isConsumable(productId) && !GMPHelper.getInstance().isRepurchasable(productId)) || paidY) {
                // Finish transaction by calling consumeAsync or acknowledgePurchase.
                if (!consumedPurchase.isAcknowledged()) {
                    logDebug(TAG, "Acknowledging sku");
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(consumedPurchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            // Retries only when the call failed and the client is disconnected,
                            // re-running the whole task. A failure while connected, or after
                            // retries run out, ends silently.
                            if (billingResult.getResponseCode() != BillingResponseCode.OK && !billingClient.isReady()) {
                                int retries = args.getInt(GET_STR_CONST(66), 0);
                                if (retries < maxRetries) {
                                    GMPUtils instance = GMPUtils.getInstance();
                                    logWarning(TAG, "ConsumeProducts: Trying to initialize the GMP Service again, it seems to be disconnected...");
                                    try {
                                        Thread.sleep(5000);
                                    } catch (Exception e2) {
                                        dbg_exception(e2);
                                    }
                                    extras.putInt(GET_STR_CONST(66), retries + 1);
                                    instance.startServiceWithTask(null, ConsumeTask.this);
                                }
                            } else if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                                info(TAG, "ConsumeProducts: Successfully Acknowledged");
                                // Success is reported only to native code. The BundleCallback is
                                // not called from either store listener.
                                OnConsumeSuccess(productId);
                            }
                        }
                    });
                } else {
                    info(TAG, "ConsumeProducts: purchase was already Acknowledged before");
                }
            } else {
                logDebug(TAG, "Consuming productId");
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(consumedPurchase.getPurchaseToken())
                                .build();
                // Consumption follows the same retry and success handling as acknowledgement. The
                // product id was captured before the call, so outToken is not needed.
                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String outToken) {
                        if (billingResult.getResponseCode() != BillingResponseCode.OK && !billingClient.isReady()) {
                            int retries = args.getInt(GET_STR_CONST(66), 0);
                            if (retries < maxRetries) {
                                GMPUtils instance2 = GMPUtils.getInstance();
                                logWarning(TAG, "ConsumeProducts: Trying to initialize the Store Service again, it seems to be disconnected...");
                                try {
                                    Thread.sleep(5000);
                                } catch (Exception e2) {
                                    dbg_exception(e2);
                                }
                                extras.putInt(GET_STR_CONST(66), retries + 1);
                                instance2.startServiceWithTask(null, ConsumeTask.this);
                            }
                        } else if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                            // Handle the success of the consume operation.
                            info(TAG, "ConsumeProducts: Successfully consumed");
                            OnConsumeSuccess(productId);
                        }
                    }

                });
            }
            // Returns before either store listener runs; results reach native code later.
            return 0;
        }

    }

    /**
     * Get the list of items the user has already purchased
     */
    class QueryPurchasesTask extends IABAsyncTask {
        BundleCallback callback;

        public QueryPurchasesTask(BundleCallback cb, Bundle args) {
            super(args);
            callback = cb;
        }

        @Override
        protected synchronized Integer doInBackground(final Bundle args) {
            // This task keeps no retry counter, so it queues itself again every time it finds the
            // client not ready.
            if (!billingClient.isReady()) {
                GMPUtils instance = GMPUtils.getInstance();
                logWarning(TAG, "Trying to initialize the Store Service again, it seems to be disconnected...");
                try {
                    Thread.sleep(5000L);
                } catch (Exception e) {
                    dbg_exception(e);
                }
                instance.startServiceWithTask(null, this);
                return 0;
            }

            logDebug(TAG, "Querying purchases owned " + args.getString("b3"));

            // b3 holds the product type. Without it, the task ends with no callback.
            String pType = args.getString("b3");
            if (pType == null) {
                err(TAG, "queryPurchases terminated");
                return 0;
            }
            // From here on, args also serves as the result Bundle that the listener fills in.
            args.clear();
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(pType).build(), new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
                    // A failed query produces a single -1003 callback.
                    if (billingResult.getResponseCode() != BillingResponseCode.OK) {
                        err(TAG, "getPurchases() failed: " + billingResult.getResponseCode());
                        args.putInt("a4", -1003);
                        if (callback != null) {
                            callback.handleResult(args);
                        }
                    } else {
                        // Each verified purchase gets its own callback, with b4 as its 1-based
                        // position among verified purchases and b5 as the full list size. For
                        // three purchases where the second fails, the calls carry (1,3), then
                        // -1003, then (2,3). So b4 == b5 cannot be used to detect the last item.
                        int total = purchases.size();
                        int cur = 0;
                        // An empty purchase list produces no callback at all.
                        for (Iterator iterator = purchases.iterator(); iterator.hasNext(); ) {
                            Purchase purchase = (Purchase) iterator.next();


                            // Verify signature
                            String json = purchase.getOriginalJson();
                            String signature = purchase.getSignature();
                            Purchase consumedPurchase = null;
                            try {
                                // An exception from the verifier counts as failed verification.
                                consumedPurchase = SignatureVerifier.verifyPurchase(json, signature);
                            } catch (Exception e) {
                                dbg_exception(e);
                                consumedPurchase = null;
                            }
                            if (consumedPurchase == null) {
                                err(TAG, "Purchase signature verification **FAILED**. Not adding item.");
                                if (json != null) jdump(TAG, json);
                                if (signature != null) jdump(TAG, signature);
                                // The failure result reuses the same Bundle, so it still holds a7,
                                // a8, b4 and b5 from the previous verified purchase, if there was
                                // one.
                                args.putInt("a4", -1003);
                                if (callback != null) {
                                    callback.handleResult(args);
                                }
                                continue;
                            }

                            // Only the first product id of each purchase is logged.
                            String sku = (String) consumedPurchase.getProducts().get(0);
                            logDebug(TAG, "Sku is owned: " + sku);
                            args.putInt("a4", 0);
                            args.putString("a7", json);
                            args.putString("a8", signature);
                            cur++;
                            args.putInt("b4", cur);
                            args.putInt("b5", total);
                            if (callback != null) {
                                callback.handleResult(args);
                            }

                        }
                    }

                }
            });
            return 0;
        }
    }

    /**
     * Query the details of the requested products and cache them
     */
    class QueryDetailsTask extends IABAsyncTask {
        BundleCallback callback;
        /**
         * Runs after this query finishes. queryProductDetails uses it to start the subscription
         * query after the in-app one.
         */
        IABAsyncTask pendingTask = null;

        public QueryDetailsTask(BundleCallback cb, Bundle args) {
            super(args);
            callback = cb;
        }

        public QueryDetailsTask(BundleCallback cb, Bundle args, IABAsyncTask pendingT) {
            super(args);
            callback = cb;
            pendingTask = pendingT;
        }

        @Override
        protected synchronized Integer doInBackground(final Bundle args) {
            // If not connected, retries up to maxRetries times. After that, a task with a callback
            // reports -1010, while one without a callback still runs its pending task so a chained
            // query is not lost.
            if (!billingClient.isReady()) {
                int retries = args.getInt(GET_STR_CONST(66), 0);
                if (retries >= maxRetries) {
                    logWarning(TAG, "Aborting task");
                    args.clear();
                    args.putInt("a4", -1010);
                    if (callback != null) {
                        callback.handleResult(args);
                    } else if (pendingTask != null) {
                        logDebug(TAG, "Executing pending by failed task");
                        pendingTask.execute(context);
                    }
                    return 0;
                }

                GMPUtils instance = GMPUtils.getInstance();
                logWarning(TAG, "Trying to initialize the Store Service again, it seems to be disconnected...");
                try {
                    Thread.sleep(5000L);
                } catch (Exception e) {
                    dbg_exception(e);
                }
                extras.putInt(GET_STR_CONST(66), retries + 1);
                instance.startServiceWithTask(null, this);
                return 0;
            }

            // b1 holds the product ids and b3 the single type they share. One Product entry is
            // built per id.
            ArrayList products = (ArrayList) args.getStringArrayList("b1");
            String productType = (String) args.getString("b3");
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            if (products != null) {
                for (String product : (ArrayList<String>) products) {
                    productList.add(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(product)
                                    .setProductType(productType)
                                    .build());
                }
            }

            // With no ids, it reports -1010 or runs the pending task, the same way exhausted
            // retries do.
            if (productList.size() == 0) {
                logWarning(TAG, "productList null or empty");
                args.clear();
                args.putInt("a4", -1010);
                if (callback != null) {
                    callback.handleResult(args);
                } else if (pendingTask != null) {
                    logDebug(TAG, "Executing pending by failed task");
                    pendingTask.execute(context);
                }

                return 0;
            }

            logDebug(TAG, "Calling queryProductDetailsAsync for " + productType);
            QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
            builder.setProductList(productList);

            billingClient.queryProductDetailsAsync(
                    builder.build(),
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
                            // Process the result.
                            if (billingResult.getResponseCode() != BillingResponseCode.OK) {
                                // A store error is reported with its raw code. The pending task
                                // runs only when there is no callback.
                                args.clear();
                                args.putInt("a4", billingResult.getResponseCode());
                                if (callback != null) {
                                    callback.handleResult(args);
                                } else if (pendingTask != null) {
                                    pendingTask.execute(context);
                                }
                            } else {
                                info(TAG, "Adding productDetails into map");
                                List<ProductDetails> productDetailsList = productDetailsResult.getProductDetailsList();
                                // Each returned product is cached under its id, replacing older
                                // details. Ids the store did not return are simply absent from the
                                // cache.
                                for (ProductDetails productDetail : productDetailsList) {
                                    productDetailsCache.put(productDetail.getProductId(), productDetail);
                                }

                                // The pending task starts before the reply is built. In a chained
                                // query, the first task has no callback and only hands over here.
                                if (pendingTask != null) {
                                    logDebug(TAG, "Executing pending task");
                                    pendingTask.execute(context);
                                }

                                // The reply lists every cached product, not just those this task
                                // requested. After the chained in-app and subscription queries,
                                // the single callback sees both types.
                                if (callback != null) {
                                    logDebug(TAG, "Calling Callback");
                                    args.clear();
                                    // Entries are collected in one JSONObject under the key from
                                    // GET_STR_CONST(19). accumulate stores the first product as a
                                    // plain object and turns the value into an array from the
                                    // second product on, so one product yields an object and two
                                    // yield an array.
                                    String detailsKey = (String) GET_STR_CONST(19);
                                    Iterator it = productDetailsCache.values().iterator();
                                    try {
                                        JSONObject jSONObject = new JSONObject();
                                        while (it.hasNext()) {
                                            ProductDetails productDetail = (ProductDetails) it.next();
                                            String price = null;
                                            long priceAmountMicros = 0;
                                            String cur = null;
                                            // INAPP prices come from the one-time offer; products
                                            // without one are skipped.
                                            if (productDetail.getProductType().equals(BillingClient.ProductType.INAPP)) {
                                                ProductDetails.OneTimePurchaseOfferDetails m = productDetail.getOneTimePurchaseOfferDetails();
                                                if (m == null) {
                                                    logWarning(TAG, "No one-time purchase offer details for " + productDetail.getProductId() + ", skipped");
                                                    continue;
                                                }
                                                price = m.getFormattedPrice();
                                                priceAmountMicros = m.getPriceAmountMicros();
                                                cur = m.getPriceCurrencyCode();
                                            } else if (productDetail.getProductType().equals(BillingClient.ProductType.SUBS)) {
                                                List<ProductDetails.SubscriptionOfferDetails> offers = productDetail.getSubscriptionOfferDetails();
                                                // For subscriptions, the price comes from the first
                                                // pricing phase of the first offer. Products with no
                                                // offer or no phases are skipped.
                                                if (offers == null || offers.isEmpty() || offers.get(0).getPricingPhases().getPricingPhaseList().isEmpty()) {
                                                    logWarning(TAG, "No subscription offer details for " + productDetail.getProductId() + ", skipped");
                                                    continue;
                                                }
                                                ProductDetails.PricingPhase p = offers.get(0).getPricingPhases().getPricingPhaseList().get(0);
                                                price = p.getFormattedPrice();
                                                priceAmountMicros = p.getPriceAmountMicros();
                                                cur = p.getPriceCurrencyCode();
                                            } else {
                                                logWarning(TAG, "Unsupported google product type");
                                                continue;
                                            }

                                            try {
                                                JSONObject obj = new JSONObject();
                                                obj.put("productId", productDetail.getProductId());
                                                obj.put("type", productDetail.getProductType());
                                                obj.put("title", productDetail.getTitle());
                                                obj.put("description", productDetail.getDescription());
                                                obj.put("price", price);
                                                // Micros are millionths of the currency unit, so
                                                // 990000 means 0.99.
                                                obj.put("price_amount_micros", priceAmountMicros);
                                                obj.put("price_currency_code", cur);
                                                jSONObject.accumulate(detailsKey, obj);
                                            } catch (JSONException e2) {
                                                dbg_exception(e2);
                                            }
                                        }
                                        args.putString(detailsKey, jSONObject.toString());
                                        args.putInt("a4", 0);
                                    } catch (Exception e) {
                                        // Any other error replaces the whole result with -1010.
                                        args.clear();
                                        args.putInt("a4", -1010);
                                        dbg_exception(e);
                                    }

                                    callback.handleResult(args);
                                }
                            }
                        }
                    });

            return 0;
        }
    }

    /**
     * Replaces the shared context with the given activity, then runs PurchaseTask. The flow itself
     * launches on SUtils.getActivity(), not necessarily on this activity.
     */
    public void launchPurchaseFlow(Activity activity, String productId, BundleCallback callback, String purchaseToken) {
        logDebug(TAG, "[launchPurchaseRequest]");
        Bundle args = new Bundle();
        args.putString("a1", productId);
        args.putString("a6", purchaseToken);
        context = activity;

        PurchaseTask purchaseTask = new PurchaseTask(callback, args);
        purchaseTask.execute(activity);
    }

    /**
     * Expects JSON whose array under the GET_STR_CONST(20) key lists product ids. GMPHelper sorts
     * each id into the in-app list or the subscription list.
     */
    public void queryProductDetails(Activity activity, BundleCallback callback, String productIds) {
        logDebug(TAG, "[launchQueryProductDetails]");
        // Split the product ids into in-app and subscription lists
        ArrayList inAppItems = new ArrayList();
        ArrayList subsItems = new ArrayList();

        // A parse error is logged and leaves both lists empty or partly filled.
        try {
            jdump(TAG, productIds);
            if (!TextUtils.isEmpty(productIds)) {
                JSONObject jSONObject = new JSONObject(productIds);
                String listKey = (String) GET_STR_CONST(20);
                JSONArray jsonArray = jSONObject.getJSONArray(listKey);
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (GMPHelper.getInstance().isSubscription(jsonArray.getString(i))) {
                        subsItems.add(jsonArray.getString(i));
                    } else {
                        inAppItems.add(jsonArray.getString(i));
                    }
                }
            }
        } catch (JSONException e) {
            dbg_exception(e);
            err(TAG, "Error: " + e.getMessage());
        }

        // Empty or unparsable input reports -1010 directly. The callback is called here without a
        // null check, so it must not be null.
        if (inAppItems.size() == 0 && subsItems.size() == 0) {
            err(TAG, "[launchQueryProductDetails] No items to request");

            Bundle bundle = new Bundle();
            bundle.putInt("a4", -1010);
            callback.handleResult(bundle);
        } else if (inAppItems.size() > 0 && subsItems.size() == 0) {
            logWarning(TAG, "[launchQueryProductDetails] Only InApps to request");
            // Only request inapp items
            Bundle inAppArgs = new Bundle();
            inAppArgs.putStringArrayList("b1", inAppItems);
            inAppArgs.putString("b3", BillingClient.ProductType.INAPP);
            QueryDetailsTask queryInAppDetailsTask = new QueryDetailsTask(callback, inAppArgs);
            queryInAppDetailsTask.execute(activity);
        } else if (inAppItems.size() == 0 && subsItems.size() > 0) {
            logDebug(TAG, "[launchQueryProductDetails] Only Subs to request");
            // Only request subscription items
            Bundle subsArgs = new Bundle();
            subsArgs.putStringArrayList("b1", subsItems);
            subsArgs.putString("b3", BillingClient.ProductType.SUBS);
            QueryDetailsTask queryInAppDetailsTask = new QueryDetailsTask(callback, subsArgs);
            queryInAppDetailsTask.execute(activity);
        } else {
            logDebug(TAG, "[launchQueryProductDetails] Both InApps and Subs to request");
            //  Request both subs and products, request inapp first and then subs
            Bundle inAppArgs = new Bundle();
            inAppArgs.putStringArrayList("b1", inAppItems);
            inAppArgs.putString("b3", BillingClient.ProductType.INAPP);

            Bundle subsArgs = new Bundle();
            subsArgs.putString("b3", BillingClient.ProductType.SUBS);
            subsArgs.putStringArrayList("b1", subsItems);

            // With both types, the in-app task runs first with no callback and starts the
            // subscription task when it finishes. Only the subscription task holds the callback,
            // so the caller gets one reply after both queries.
            QueryDetailsTask queryAllDetailsTask = new QueryDetailsTask(callback, subsArgs);
            QueryDetailsTask queryInitialDetailsTask = new QueryDetailsTask(null, inAppArgs, queryAllDetailsTask);
            queryInitialDetailsTask.execute(activity);
        }
    }

    /**
     * Does nothing, not even a callback, when the purchase has no token. Otherwise it passes the
     * JSON and signature to ConsumeTask, which rebuilds the record from them.
     */
    public void consumePurchase(Activity activity, PurchaseRecord purchase, BundleCallback callback) {
        logDebug(TAG, "[launchConsumeProductRequest]");
        jdump(TAG, purchase.getOriginalJson());
        if (!TextUtils.isEmpty(purchase.getPurchaseToken())) {
            Bundle args = new Bundle();
            args.putString("a7", purchase.getOriginalJson());
            args.putString("a8", purchase.getSignature());
            ConsumeTask consumeTask = new ConsumeTask(callback, args);
            consumeTask.execute(activity);
        }
    }

    /**
     * Lists owned one-time products only.
     */
    public void queryInAppPurchases(Activity activity, BundleCallback callback) {
        queryPurchasesByType(activity, callback, BillingClient.ProductType.INAPP);
    }

    /**
     * purchaseType goes under b3. A null type makes the task end without a callback.
     */
    public void queryPurchasesByType(Activity activity, BundleCallback callback, String purchaseType) {
        logDebug(TAG, "[launchQueryPurchases]");
        Bundle args = new Bundle();
        args.putString("b3", purchaseType);
        QueryPurchasesTask queryPurchasesTask = new QueryPurchasesTask(callback, args);
        queryPurchasesTask.execute(activity);
    }

    /**
     * Affects only tasks executed and clients built after this call.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Runs a ConnectTask with nothing pending. If already connected, the callback gets an empty
     * Bundle; otherwise it gets one with a4 once setup ends.
     */
    public void startService(BundleCallback callback) {
        logDebug(TAG, "[startService]");
        Bundle args = new Bundle();
        ConnectTask connectTask = new ConnectTask(callback, args);
        connectTask.execute(this.context);
    }

    /**
     * Tasks call this to queue themselves again. The pending task executes after setup ends,
     * whether or not setup succeeded.
     */
    public void startServiceWithTask(BundleCallback callback, IABAsyncTask pendingTask) {
        logDebug(TAG, "[startService] with pending task");
        Bundle args = new Bundle();
        ConnectTask connectTask = new ConnectTask(callback, args, pendingTask);
        connectTask.execute(this.context);
    }
}
