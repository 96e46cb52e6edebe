// Stand-in for the Play Billing client's BillingClient (com.android.billingclient.api), whose
// billing service (Google Play) can't be had here. Each answer is posted on the main looper:
// - product details come from the local catalogue file billing_catalogue.json in the app's assets
//   (each product's id, type, title, description, price text and micros);
// - the user owns nothing and every billing flow ends unpaid: launchBillingFlow returns OK, then
//   the PurchasesUpdatedListener gets USER_CANCELED;
// - only a test's own call, recordPurchaseForTest(sku), records a purchase; from then on the
//   purchase query lists it, and a billing flow for that SKU delivers it to the listener with OK.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    private static final String TAG = "BillingClient";
    private static final String CATALOGUE = "billing_catalogue.json";

    /** Purchases recorded by tests, as their JSON. */
    private static final List<JSONObject> recordedPurchases =
            Collections.synchronizedList(new ArrayList<>());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;
    /** Product id -> catalogue entry, read on first use. */
    private Map<String, JSONObject> catalogue;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing in this stub. The Play Billing library's build() throws when pending
         * purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Checks no listener here, unlike the library's build(), which throws when no
         * PurchasesUpdatedListener was set.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /**
     * Setup always finishes with OK here and onBillingServiceDisconnected is never called, unlike
     * the library, which can report a failed setup or a lost service.
     */
    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        handler.post(() -> {
            if (!ready) {
                listener.onSkuDetailsResponse(disconnected(), null);
                return;
            }
            List<SkuDetails> details = new ArrayList<>();
            Map<String, JSONObject> products = catalogue();
            for (String sku : params.getSkusList()) {
                JSONObject product = products.get(sku);
                if (product != null && product.optString("type").equals(params.getSkuType())) {
                    try {
                        details.add(new SkuDetails(product.toString()));
                    } catch (JSONException e) {
                        Log.w(TAG, "bad catalogue entry " + sku, e);
                    }
                }
            }
            listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details);
        });
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        handler.post(() -> {
            if (!ready) {
                listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
                return;
            }
            List<Purchase> purchases = new ArrayList<>();
            Map<String, JSONObject> products = catalogue();
            for (JSONObject purchase : recorded()) {
                JSONObject product = products.get(purchase.optString("productId"));
                if (product != null && product.optString("type").equals(skuType)) {
                    purchases.add(toPurchase(purchase));
                }
            }
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases);
        });
    }

    /**
     * The activity is ignored and no purchase screen is shown, unlike the library, which shows
     * Google Play's purchase flow over it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        if (params.getSkuDetails() == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "No SkuDetails in the BillingFlowParams");
        }
        String sku = params.getSkuDetails().getSku();
        handler.post(() -> {
            JSONObject owned = findRecorded("productId", sku);
            if (owned != null) {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(toPurchase(owned));
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED,
                        "The billing flow for " + sku + " ended unpaid (no billing service here)"), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        handler.post(() -> {
            if (!ready) {
                listener.onAcknowledgePurchaseResponse(disconnected());
                return;
            }
            JSONObject purchase = findRecorded("purchaseToken", params.getPurchaseToken());
            if (purchase == null) {
                listener.onAcknowledgePurchaseResponse(
                        result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token"));
                return;
            }
            try {
                purchase.put("acknowledged", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
        });
    }

    /**
     * For tests only: records that the user bought the given SKU (purchased, not yet acknowledged,
     * with a new token). Nothing else in the app or the stand-in makes a purchase.
     */
    public static void recordPurchaseForTest(String sku) {
        try {
            JSONObject purchase = new JSONObject();
            purchase.put("orderId", "TEST." + UUID.randomUUID());
            purchase.put("productId", sku);
            purchase.put("productIds", new JSONArray().put(sku));
            purchase.put("purchaseTime", System.currentTimeMillis());
            purchase.put("purchaseToken", "test-token-" + UUID.randomUUID());
            purchase.put("purchaseState", Purchase.PurchaseState.PURCHASED);
            purchase.put("acknowledged", false);
            recordedPurchases.add(purchase);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests only: forgets every purchase recorded by recordPurchaseForTest. */
    public static void clearPurchasesForTest() {
        recordedPurchases.clear();
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected: call startConnection first");
    }

    private static List<JSONObject> recorded() {
        synchronized (recordedPurchases) {
            return new ArrayList<>(recordedPurchases);
        }
    }

    private static JSONObject findRecorded(String key, String value) {
        for (JSONObject purchase : recorded()) {
            if (purchase.optString(key).equals(value)) {
                return purchase;
            }
        }
        return null;
    }

    private static Purchase toPurchase(JSONObject purchase) {
        try {
            return new Purchase(purchase.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized Map<String, JSONObject> catalogue() {
        if (catalogue == null) {
            Map<String, JSONObject> products = new LinkedHashMap<>();
            try (InputStream in = context.getAssets().open(CATALOGUE)) {
                JSONArray list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getJSONArray("products");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject product = list.getJSONObject(i);
                    products.put(product.getString("productId"), product);
                }
            } catch (IOException | JSONException e) {
                Log.w(TAG, "unreadable " + CATALOGUE, e);
            }
            catalogue = products;
        }
        return catalogue;
    }
}
