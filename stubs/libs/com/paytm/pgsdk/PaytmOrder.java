// Stand-in for com.paytm.pgsdk.PaytmOrder (Paytm's SDK is not served; see TransactionManager).
package com.paytm.pgsdk;

public class PaytmOrder {
    public PaytmOrder(String orderId, String mid, String txnToken, String amount, String callbackUrl) { }
}
