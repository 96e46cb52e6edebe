// Stand-in for the Play Billing client's PurchasesUpdatedListener (com.android.billingclient.api), whose billing
// service can't be had here. The listener that gets the outcome of each billing flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
