// Stand-in for com.paytm.pgsdk.PaytmPaymentTransactionCallback (Paytm's SDK is not served).
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void onErrorProceed(String errorMessage);

    void clientAuthenticationFailed(String inErrorMessage);

    void someUIErrorOccurred(String inErrorMessage);

    void onErrorLoadingWebPage(int errorCode, String errorMessage, String failingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String errorMessage, Bundle inResponse);
}
