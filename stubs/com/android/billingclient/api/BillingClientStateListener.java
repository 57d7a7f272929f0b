// Stand-in for Google Play Billing 5 (a billing service, not rebuilt): only the members this app
// calls.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
