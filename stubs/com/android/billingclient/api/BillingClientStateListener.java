// Stand-in for the Play Billing client's BillingClientStateListener (com.android.billingclient.api),
// whose billing service can't be had here. The listener of BillingClient.startConnection.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
