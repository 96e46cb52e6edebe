// Stand-in for the Play Billing client's PurchasesResponseListener (com.android.billingclient.api), whose billing
// service can't be had here. The listener of BillingClient.queryPurchasesAsync.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
