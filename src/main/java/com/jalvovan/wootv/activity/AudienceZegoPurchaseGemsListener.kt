/*
 * Reacts to a payment-channel tap for the chosen gems plan: it closes the sheet, logs the tap,
 * then passes the picked purchase detail and its index to the activity.
 */
package com.jalvovan.wootv.activity

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalvovan.wootv.adapter.PaymentGatewayListAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.model.gemsplans.GemsPlanDto

class AudienceZegoPurchaseGemsListener(
    private val dialog: BottomSheetDialog,
    private val selectedGems: GemsPlanDto,
    private val activity: Audience_Zego_Activity
) : PaymentGatewayListAdapter.OnClickListener {

    override fun setOnButtonClickListener(position: Int) {
        dialog.dismiss()
        // Firebase and Mixpanel get the same name, "Clicked_on_" plus that row's purchase channel;
        // both calls are skipped if there is no application instance.
        WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_on_" + selectedGems.purchaseDetails!![position].purchaseChannel)
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_on_" + selectedGems.purchaseDetails!![position].purchaseChannel)

        activity.proceedWithPaymentGateways(selectedGems.purchaseDetails!![position], position)
    }
}
