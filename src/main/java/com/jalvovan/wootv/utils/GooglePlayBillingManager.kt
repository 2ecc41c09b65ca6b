/*
 * setUpBilling must run first: it stores the activity, builds the BillingClient with its purchase
 * listener and starts the connection. launchTheBilling queries the chosen product and launches the
 * purchase flow. Results come back to the purchase listener, which passes each purchase to
 * handleConsumableProduct. shouldExecuteByQueryPurchaseAsync is shared by the launch and that
 * listener. destroyBillingClient ends the connection, so setUpBilling must run again before the
 * next launch.
 */
package com.jalvovan.wootv.utils

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.jalvovan.wootv.model.GooglePlayRequest
import com.jalvovan.wootv.model.gemsplans.GemsPlanDto

/**
 * Buys gems through Google Play. A plan's product (purchaseDetails[position].productId) is
 * launched; a completed purchase is stored as a GooglePlayRequest until the server has credited
 * it (WooTvApplication and WalletFragment replay it), then consumed so it can be bought again,
 * and the token goes to the OnPaymentResultListener.
 */
class GooglePlayBillingManager {
    private val TAG = "GooglePlayBilling"

    /**
     * Null until setUpBilling runs and again after destroyBillingClient. While it is null,
     * launchTheBilling reports ITEM_UNAVAILABLE straight away.
     */
    var billingClient: BillingClient? = null

    /**
     * False while a launched purchase is in flight, so the onResume purchase query leaves it to
     * the purchase listener instead of handling it twice.
     */
    var shouldExecuteByQueryPurchaseAsync = true

    private var activity: Activity? = null
    private var plan: GemsPlanDto? = null
    private var listener: OnPaymentResultListener? = null

    companion object {
        /**
         * Holds the first instance on which getInstance is called. Any later instance calling
         * getInstance gets that first one back, not itself.
         */
        private var sInstance: GooglePlayBillingManager? = null
    }

    fun getInstance(): GooglePlayBillingManager? {
        if (sInstance == null) sInstance = this
        return sInstance
    }

    fun setUpBilling(activity: Activity) {
        this.activity = activity
        // The listener resets shouldExecuteByQueryPurchaseAsync before anything else, so every
        // outcome, including a cancel, re-enables the resume query.
        billingClient = BillingClient.newBuilder(activity)
            .setListener { billingResult, purchases ->
                shouldExecuteByQueryPurchaseAsync = true
                // A non-OK code, or OK with a null list, goes to the listener's onFailure with
                // that code.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    purchases.forEach { handleConsumableProduct(it) }
                } else {
                    listener?.onFailure(billingResult.responseCode)
                }
            }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        // Both connection callbacks only log; nothing here reconnects after a disconnect.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d(TAG, "billing setup finished: ${billingResult.responseCode}")
            }

            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "billing service disconnected")
            }
        })
    }

    /**
     * plan and listener are stored before any check, so a later purchase result reaches this
     * listener and falls back to this plan's id.
     */
    fun launchTheBilling(plan: GemsPlanDto?, position: Int, listener: OnPaymentResultListener) {
        this.plan = plan
        this.listener = listener
        // getOrNull turns an out-of-range position into null. For example, position 2 on a
        // two-entry list is reported as ITEM_UNAVAILABLE instead of throwing.
        val productId = plan?.purchaseDetails?.getOrNull(position)?.productId
        val client = billingClient
        if (productId == null || client == null) {
            listener.onFailure(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
            return
        }
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build()
        client.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        ) { result, productDetailsList ->
            val currentActivity = activity
            // An OK result with no products, or a missing activity, is reported as
            // ITEM_UNAVAILABLE; any other failure passes on the query's own code.
            if (result.responseCode != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty() || currentActivity == null) {
                listener.onFailure(if (result.responseCode == BillingClient.BillingResponseCode.OK) BillingClient.BillingResponseCode.ITEM_UNAVAILABLE else result.responseCode)
                return@queryProductDetailsAsync
            }
            val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsList[0]).build())
            ).build()
            // Cleared just before the launch, so a resume query running during the flow skips it.
            // It is restored below if the launch itself is refused.
            shouldExecuteByQueryPurchaseAsync = false
            val launchResult = client.launchBillingFlow(currentActivity, flowParams)
            if (launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
                shouldExecuteByQueryPurchaseAsync = true
                listener.onFailure(launchResult.responseCode)
            }
        }
    }

    /**
     * Stores a purchased (not pending) product for replay, then consumes it; the consumed token
     * is reported as the payment's success.
     */
    fun handleConsumableProduct(purchase: Purchase) {
        // Pending purchases return here without being saved or consumed, so they are handled only
        // once they are seen again as PURCHASED.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        activity?.let { context ->
            // A purchase found on resume may not be the plan launched last: its product names it.
            val planId = SharedPreferenceUtil.getInstance()?.getGemsPlansDtoList(context)
                ?.firstOrNull { gemsPlan -> gemsPlan.purchaseDetails?.any { it.productId in purchase.products } == true }
                ?.planId ?: plan?.planId
            // Saved before consuming, so the stored request can still be replayed if consumption
            // or the later server call fails. With no activity, nothing is saved.
            SharedPreferenceUtil.getInstance()?.saveGooglePlayTransaction(
                context,
                GooglePlayRequest(planId, Constant.Companion.PaymentModes.GOOGLE_PLAY.toString(), purchase.purchaseToken)
            )
        }
        // On OK, onSuccess receives the consumed token; any other code goes to onFailure. A null
        // client skips consumption, and the listener hears nothing.
        billingClient?.consumeAsync(
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) { result, purchaseToken ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) listener?.onSuccess(purchaseToken)
            else listener?.onFailure(result.responseCode)
        }
    }

    /**
     * After this, setUpBilling must run again before a launch can do anything other than report
     * ITEM_UNAVAILABLE.
     */
    fun destroyBillingClient() {
        billingClient?.endConnection()
        billingClient = null
    }
}
