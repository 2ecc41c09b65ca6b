// Stand-in for com.paytm.pgsdk.TransactionManager (Paytm's SDK is not served; it hands off to the
// Paytm app or Paytm's web page, neither of which is here). Billing stand-in: every transaction ends
// unpaid, reported as cancelled on the main looper.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.callback = callback;
    }

    public void setAppInvokeEnabled(boolean enabled) { }

    public void startTransaction(Activity activity, int requestCode) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onTransactionCancel("Paytm is not available here; the payment was not made.", new Bundle()));
    }
}
