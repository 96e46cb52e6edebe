// Stand-in for the Play Billing client's SkuDetailsResponseListener (com.android.billingclient.api), whose billing
// service can't be had here. The listener of BillingClient.querySkuDetailsAsync.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
