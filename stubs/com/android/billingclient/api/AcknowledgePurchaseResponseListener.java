// Stand-in for the Play Billing client's AcknowledgePurchaseResponseListener (com.android.billingclient.api), whose billing
// service can't be had here. The listener of BillingClient.acknowledgePurchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
