package com.jalvovan.wootv.activity

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.PaymentGatewayListAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityAudienceBinding
import com.jalvovan.wootv.model.gemsplans.GemsPlanDto
import com.jalvovan.wootv.model.gemsplans.PurchaseDetails
import com.jalvovan.wootv.model.gift.GiftsDto
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.GooglePlayBillingManager
import com.jalvovan.wootv.utils.OnAlertListener
import com.jalvovan.wootv.utils.OnPaymentResultListener
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.AudienceVM
import java.io.File

// This file shows one part of the Audience_Zego_Activity class: the purchase sheet,
// the payment gateway flows, the permission handling and the gift video playback.
// Used here, declared in other parts:
//   private fun getDir(): String
class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {

    internal lateinit var viewBinding: ActivityAudienceBinding
    private var sdkManager: GooglePlayBillingManager? = null
    internal lateinit var audienceVM: AudienceVM
    internal var giftList = ArrayList<GiftsDto>()
    private var selectedGemsPlans: GemsPlanDto? = null
    private var alertDialog: AlertDialog? = null
    private var shouldNeedToCheckPermission = false

    @SuppressLint("SetTextI18n")
    private fun showPurchaseGemsBottomSheet(selectedGems: GemsPlanDto?) {
        val dialog = BottomSheetDialog(this, R.style.SheetDialog)
        val viewLayout = layoutInflater.inflate(R.layout.bottomsheet_selected_recharge_gems, null)


        val imageViewClose = viewLayout.findViewById<ImageView>(R.id.imageViewClose)
        val textViewGems = viewLayout.findViewById<TextView>(R.id.textViewGemsAmount)
        val textViewAmount = viewLayout.findViewById<TextView>(R.id.textViewAmount)
        val recyclerViewButtons = viewLayout.findViewById<RecyclerView>(R.id.recyclerViewButtons)

        textViewGems.text = "${selectedGems?.gemsCount}"
        textViewAmount.text = "${selectedGems?.priceUnit} ${selectedGems?.price}"

        // Payment buttons are added only when the plan carries purchase details. Without them, the
        // sheet shows just the amount and the close button.
        if (selectedGems?.purchaseDetails != null) {
            val adapter: PaymentGatewayListAdapter =
                PaymentGatewayListAdapter(this, selectedGems.purchaseDetails!!)
            recyclerViewButtons.layoutManager = LinearLayoutManager(this)
            recyclerViewButtons.adapter = adapter
            // The listener receives the dialog, the plan and this activity.
            adapter.setOnClickListener(PurchaseGemsClickListener(dialog, selectedGems, this))
        }
        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCancelable(true)
        dialog.setContentView(viewLayout)
        dialog.show()
    }


    internal fun proceedWithPaymentGateways(
        purchaseDetails: PurchaseDetails,
        positionOfGooglePlay: Int
    ) {
        // TRIGGER EVENT GEMS PACK SELECTION
        if (SharedPreferenceUtil.getInstance()?.isGemsPackSelectionEventTriggered(this) == false) {
            WooTvApplication.getInstance()?.callEventApi(Constant.Companion.EventTypes.GEMS_PACK_SELECTED.toString(), null)
        }

        WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_recharge_audience_" + purchaseDetails.purchaseChannel)
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_recharge_audience_" + purchaseDetails.purchaseChannel)
        // A channel matching none of the three modes is only logged as a click and starts no
        // payment.
        when (purchaseDetails.purchaseChannel) {

            Constant.Companion.PaymentModes.GOOGLE_PLAY.toString() -> {
                initiateGooglePlay(positionOfGooglePlay)
            }
            Constant.Companion.PaymentModes.PHONEPE.toString() -> {
                initiatePhonePe()
            }
            Constant.Companion.PaymentModes.PAYTM.toString() -> {
                initiatePaytm()
            }

        }
    }

    override fun onResume() {
        super.onResume()

        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)

        // Re-queries in-app purchases on every resume, so purchases finished while the activity
        // was in the background are still picked up. Each one is handled only while the manager's
        // flag allows it.
        sdkManager?.billingClient?.queryPurchasesAsync(
            queryPurchasesParams.build()
        ) { billingResult: BillingResult, purchases: List<Purchase> ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                for (purchase in purchases) {
                    if (sdkManager?.shouldExecuteByQueryPurchaseAsync == true) {
                        // Process the purchase
                        sdkManager?.handleConsumableProduct(purchase)
                    }
                }
            }
        }

        // PERMISSION CHECK
        if (shouldNeedToCheckPermission && AppUtils.isCameraAudioPermissionGranted(this))
            // Only closes the dialog saved by the settings prompt. The flag stays set, so later
            // resumes repeat this check.
            alertDialog?.dismiss()

    }

    private fun initiateGooglePlay(
        positionOfGooglePlay: Int
    ) {
        // The plan is read from selectedGemsPlans, not from the sheet's argument, so that field
        // must hold the chosen plan before this runs.
        sdkManager?.launchTheBilling(selectedGemsPlans, positionOfGooglePlay,
            object : OnPaymentResultListener {
                override fun onSuccess(purchaseToken: String) {
                    audienceVM.gemsPurchaseApiCall(
                        this@Audience_Zego_Activity,
                        selectedGemsPlans?.planId.toString(),
                        Constant.Companion.PaymentModes.GOOGLE_PLAY.toString(),
                        purchaseToken
                    )

                    // The event name includes the plan id, the payment mode and the purchase
                    // token.
                    WooTvApplication.getInstance()?.sendFirebaseEvent("Gems_purchase_api_request_audience_" + selectedGemsPlans?.planId + "_" + Constant.Companion.PaymentModes.GOOGLE_PLAY + "_" + purchaseToken)
                    WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Gems_purchase_api_request_audience_" + selectedGemsPlans?.planId + "_" + Constant.Companion.PaymentModes.GOOGLE_PLAY + "_" + purchaseToken)

                }

                override fun onFailure(responseCode: Int) {
                    // Every failure code is only logged and reported, and the user gets no message
                    // from here.
                    when (responseCode) {
                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            Log.d("PAYMENT_RESULT", "USER CANCELLED")

                        }
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                            Log.d("PAYMENT_RESULT", "ITEM ALREADY OWNED")

                        }
                        else -> {
                            Log.d("PAYMENT_RESULT", "SOMETHING WENT WRONG, PLEASE TRY AGAIN LATER")
                        }
                    }
                    WooTvApplication.getInstance()?.sendFirebaseEvent("Payment_failure_audience_" + responseCode)
                    WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Payment_failure_audience_" + responseCode)

                }
            }
        )
    }

    private fun initiatePhonePe() {
        // The loader is shown before the transaction request, which goes through the view model.
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        audienceVM.phonePayInitiateTransactionApiCall(
            this@Audience_Zego_Activity,
            selectedGemsPlans?.planId.toString()
        )
    }

    private fun initiatePaytm() {
        AppUtils.showLoader(this, viewBinding.layoutLoader.imageViewLoader)
        audienceVM.paytmInitiateTransactionApiCall(
            this@Audience_Zego_Activity,
            selectedGemsPlans?.planId.toString()
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == Constant.REQUEST_CODE_PICK_CAMERA) {
            try {
                // Both entries must be granted, so this assumes camera and audio were requested
                // together in that order. An empty result, as from an interrupted request, counts
                // as a denial.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    // A false rationale after a denial means the system will not show the prompt
                    // again. The only remaining route is the app settings screen, which the dialog
                    // below leads to.
                    if (!shouldShowRequestPermissionRationale(permissions[0]) || !shouldShowRequestPermissionRationale(
                            permissions[1]
                        )
                    ) {
                        AppUtils.showMendatoryMsgDialog(
                            this,
                            resources.getString(R.string.permission_message_camera_audio),
                            resources.getString(R.string.deny),
                            resources.getString(R.string.allow),
                            null,
                            object : OnAlertListener {
                                override fun getAlertDialog(alertDialog: AlertDialog) {
                                    this@Audience_Zego_Activity.alertDialog = alertDialog
                                    // Set so that onResume, after the user returns from settings,
                                    // can close this dialog once both permissions are granted.
                                    shouldNeedToCheckPermission = true
                                    AppUtils.redirectToSettings(this@Audience_Zego_Activity)
                                }
                            })
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /*
     *This functions controls horizontal scrolling in ViewPager
     * */
    private fun controlHorizontalScrollingInViewPager2(recyclerView: RecyclerView) {
        recyclerView.addOnItemTouchListener(
            HorizontalScrollTouchListener(
                recyclerView,
                this
            )
        )
    }


    /*
     * Gift Related implementation
     * 1. play gift
     * */
    private fun play(giftId: String, name: String) {
        viewBinding.textViewGiftSenderName.visibility = View.VISIBLE
        // The sender name is HTML-escaped before being wrapped in bold tags, so markup in a user
        // name is shown as plain text.
        viewBinding.textViewGiftSenderName.text =
            HtmlCompat.fromHtml("<b>" + TextUtils.htmlEncode(name) + "</b> " + resources.getString(R.string.send_a_gift), HtmlCompat.FROM_HTML_MODE_LEGACY)
        try {
            // Hashing the gift file runs on a worker thread so the UI thread is not blocked by the
            // read.
            Thread {
                val local_video = File(getDir() + "/" + giftId + ".mp4")
                val md5 = AppUtils.getFileMD5(local_video)
                for (i in giftList.indices) {
                    if (giftList[i].giftId == giftId) {
                        // Plays only when the local file's MD5 equals the value in giftList. A
                        // missing or altered file is logged and never played.
                        if (giftList[i].md5 == md5) {
                            // Swiping between pages is disabled during playback. It is re-enabled
                            // in onVideoComplete and onFailed.
                            viewBinding.viewPager.isUserInputEnabled = false
                            viewBinding.playerView.startPlay(local_video)
                        } else {
                            Log.e("TAG", "md5 is not match, error md5=$md5")
                        }
                        // Stops at the first entry with this giftId. An id not in giftList plays
                        // nothing.
                        break
                    }
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onVideoStart() {
        Log.i("TAG", "onVideoStart")
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

    }

    override fun onVideoComplete() {
        // View changes are posted to the main thread, whichever thread the player calls back on.
        runOnUiThread {
            viewBinding.viewPager.isUserInputEnabled = true
            viewBinding.textViewGiftSenderName.visibility = View.GONE
        }
    }

    override fun onVideoDestroy() {
        Log.i("TAG", "onVideoDestroy")
    }

    override fun onFailed(errorType: Int, errorMsg: String) {
        runOnUiThread {
            viewBinding.viewPager.isUserInputEnabled = true
            viewBinding.textViewGiftSenderName.visibility = View.GONE
        }
        Log.i("TAG", "onFailed errorType=$errorType errorMsg=$errorMsg")
    }

}
