package com.jalvovan.wootv.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.paytm.pgsdk.TransactionManager
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityAudienceBinding
import com.jalvovan.wootv.model.gemsplans.GemsPlanDto
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.viewmodel.AudienceVM
import org.json.JSONObject

class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {
    private var selectedGemsPlans: GemsPlanDto? = null
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    lateinit var audienceVM: AudienceVM
    lateinit var viewBinding: ActivityAudienceBinding

    private fun setPhonePayInitiateTransactionObserver() {
        // Every branch hides the loader first, so the spinner never outlives a response of any
        // kind.
        audienceVM.phonePayTransactionLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    // Only a SUCCESS status opens the web view. A Success whose status differs
                    // hides the loader and shows nothing.
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        WooTvApplication.getInstance()?.sendFirebaseEvent("Phone_pe_landing")
                        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Phone_pe_landing")
                        val intent = Intent(this, WebViewActivity::class.java)
                        // The `!!` cannot throw here: a null body would have made the status
                        // comparison above false.
                        intent.putExtra("url", it.data!!.data.redirecturl)
                        intent.putExtra("dynamicLink", it.data!!.data.dynamicLink)
                        intent.putExtra("title", resources.getString(R.string.app_name))
                        // resultLauncher is lateinit and must be registered before this observer
                        // delivers a Success, or the launch throws.
                        resultLauncher.launch(intent)
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // The server's failure payload is shown to the user as its raw string form.
                    AppUtils.showShortMsg(this, it.failureData.toString())

                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun setPaytmInitiateTransactionObserver() {
        audienceVM.paytmTransactionLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    // The Paytm order is started only for a SUCCESS status. Otherwise the loader
                    // is simply hidden.
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        launchPaytm(it.data!!.data)
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun setReferredObserver() {
        audienceVM.referredLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)

                    // The bonus dialog shows the server-supplied message and passes null as its
                    // fourth argument.
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        AppUtils.showBonusRewardDialogWithSingleButton(
                            this,
                            it.data!!.data.message,
                            resources.getString(R.string.okay),
                            null
                        )
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this, resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun launchPaytm(data: com.jalvovan.wootv.model.paytm.Data) {
        WooTvApplication.getInstance()?.sendFirebaseEvent("Paytm_landing")
        WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Paytm_landing")

        // All five order fields come straight from the server response, and the SDK uses them
        // unchanged.
        val paytmOrder = PaytmOrder(
            data.orderId,
            data.mid,
            data.txnToken,
            data.amount,
            data.callbackUrl
        )

        val transactionManager =
            TransactionManager(paytmOrder, object : PaytmPaymentTransactionCallback {
                override fun onTransactionResponse(bundle: Bundle?) {
                    // Only "TXN_SUCCESS" leads to a purchase call. Any other status is dropped
                    // without a message.
                    if (bundle?.getString("STATUS") == "TXN_SUCCESS") {
                        try {
                            // Bundle is non-null here because the status check above already
                            // matched.
                            if (bundle?.getString("ORDERID") != null) {
                                audienceVM.gemsPurchaseApiCall(
                                    this@Audience_Zego_Activity,
                                    "${selectedGemsPlans?.planId}",
                                    Constant.Companion.PaymentModes.PAYTM.toString(),
                                    bundle.getString("ORDERID").toString()
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun someUIErrorOccurred(errorMessage: String?) {
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "Something went wrong, Please try after sometime"
                    )
                }


                override fun networkNotAvailable() {
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.no_internet_description)
                    )

                }

                override fun onErrorLoadingWebPage(errorCode: Int, errorMessage: String, failingUrl: String) {
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "Something went wrong, Please try after sometime"
                    )

                }

                override fun clientAuthenticationFailed(errorMessage: String?) {
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "Something went wrong, Please try after sometime"
                    )
                }

                override fun onErrorProceed(errorMessage: String?) {}
                override fun onBackPressedCancelTransaction() {
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "You've cancelled the PAYTM billing process..."
                    )
                }

                override fun onTransactionCancel(errorMessage: String?, response: Bundle?) {
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "Your transaction has been cancelled..."
                    )
                }
            })

        // Lets the SDK hand off to an installed payment app rather than its own web flow, which is
        // why onActivityResult also handles the outcome.
        transactionManager.setAppInvokeEnabled(true)
        // Request code 101 must match the check in onActivityResult. With app invoke enabled, the
        // result can come back there instead of through the callback, so both paths start the same
        // purchase call.
        transactionManager.startTransaction(this, 101)

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is ignored here. A null intent also produces no message.
        if (requestCode == 101) {
            if (data != null) {
                try {
                    // A missing "response" extra becomes the string "null", which fails to parse.
                    // Like a missing "STATUS" key, that lands in the outer catch and shows the
                    // cancelled message.
                    val jsonObject = JSONObject(data.getStringExtra("response").toString())

                    if (jsonObject.getString("STATUS") == "TXN_SUCCESS") {
                        try {
                            // A missing "ORDERID" key throws JSONException into the inner catch,
                            // so nothing is shown to the user.
                            if (!AppUtils.checkNullValue(jsonObject.getString("ORDERID"))) {
                                audienceVM.gemsPurchaseApiCall(
                                    this,
                                    "${selectedGemsPlans?.planId}",
                                    Constant.Companion.PaymentModes.PAYTM.toString(),
                                    jsonObject.getString("ORDERID").toString()
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity, "Your transaction has been cancelled..."
                    )
                }
            }
        }
    }
}
