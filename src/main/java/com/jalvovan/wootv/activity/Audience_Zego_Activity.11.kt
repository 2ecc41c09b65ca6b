package com.jalvovan.wootv.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.AudienceAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityAudienceBinding
import com.jalvovan.wootv.model.followunfollow.FollowUnFollowResponse
import com.jalvovan.wootv.model.gesmpurchase.GemsPurchaseResponse
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.model.wootvfestvote.WootvFestVoteResponse
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.AudienceVM
import com.jalvovan.wootv.viewmodel.WooTvFestVM

/**
 * Audience screen that watches report/block, fest-vote and gems-purchase results from its view
 * models and reflects them in the list, wallet and navigation.
 */
class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {

    var userDtoArrayList: ArrayList<UserDto> = ArrayList()
    lateinit var audienceVM: AudienceVM
    lateinit var viewBinding: ActivityAudienceBinding
    private var audienceAdapter: AudienceAdapter? = null
    private var availableGems: Long = 0
    private lateinit var wooTvFestVM: WooTvFestVM
    private var votedPosition = 0

    /**
     * Every branch hides the loader first, so it never stays on screen whatever the outcome.
     */
    private fun setReportAndBlockObserver() {
        audienceVM.getReportAndBlockLiveData().observe(this) { it ->
            if (it is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                // A null response or status fails this comparison, so nothing happens on that
                // path.
                if ((it.data as FollowUnFollowResponse?)?.status.equals(Constant.Companion.ResponseStatus.SUCCESS.toString())) {
                    when {
                        // finishAffinity closes this screen and those below it in the task,
                        // leaving Home as the root; skipped if the activity is already finishing.
                        !this.isFinishing -> {
                            val i = Intent(this, HomeActivity::class.java)
                            startActivity(i)
                            finishAffinity()
                        }
                    }
                }
            } else if (it is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, it.failureData.toString())
            } else if (it is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    private fun setWooTvFestVoteObserver() {
        wooTvFestVM.getWooTvFestVoteLiveData().observe(this) {
            if (it is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if ((it.data as WootvFestVoteResponse?)?.status.equals(Constant.Companion.ResponseStatus.SUCCESS.toString())) {
                    if (it.data.data != null) {
                        // The result goes to the row at votedPosition, so that index must still
                        // match the voted row when the response arrives.
                        userDtoArrayList[votedPosition].voted = (it.data.data.voted)
                        audienceAdapter?.notifyDataSetChanged()
                    }
                } else {
                    when {
                        else -> AppUtils.showShortMsg(
                            this,
                            (it.data as WootvFestVoteResponse?)?.message.toString()
                        )
                    }
                }
            } else if (it is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, it.failureData.toString())
            } else if (it is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

    /**
     * Any reply except Error clears the saved Play transaction.
     */
    private fun setGemsPurchaseObserver() {
        audienceVM.getGemsPurchaseLiveData().observe(this) {
            if (it is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if ((it.data as GemsPurchaseResponse?)?.status.equals(Constant.Companion.ResponseStatus.SUCCESS.toString())) {
                    WooTvApplication.getInstance()?.sendFirebaseEvent("Payment_success_audience")
                    WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Payment_success_audience")
                    // Success, non-success and Failure all clear the stored transaction.
                    SharedPreferenceUtil?.getInstance()?.saveGooglePlayTransaction(this, null)
                    SharedPreferenceUtil?.getInstance()?.saveGemsCount(this, it.data.data.walletDto.gems)
                    SharedPreferenceUtil?.getInstance()
                        ?.saveBeansCount(this, it.data.data.walletDto.beans)
                    // Keeps the in-memory balance equal to the gems just saved from the server
                    // wallet.
                    availableGems = it.data.data.walletDto.gems
                    AppUtils.showShortMsg(this, it.data.data.message)
                } else {
                    // The logged event name carries the response data appended to a fixed prefix.
                    WooTvApplication.getInstance()
                        ?.sendFirebaseEvent("Payment_success_audience_" + (it.data as GemsPurchaseResponse?)?.data)
                    WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Payment_success_audience_" + (it.data as GemsPurchaseResponse?)?.data)
                    SharedPreferenceUtil?.getInstance()?.saveGooglePlayTransaction(this, null)
                }
            } else if (it is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, it.failureData.toString())
                SharedPreferenceUtil?.getInstance()?.saveGooglePlayTransaction(this, null)
                // The failure data is appended to the event name, so each distinct failure logs
                // under its own name.
                WooTvApplication.getInstance()
                    ?.sendFirebaseEvent("Gems_purchase_api_failure_audience_" + it.failureData)
                WooTvApplication.getInstance()
                    ?.logEventsOnMixPanelWooTV("Gems_purchase_api_failure_audience_" + it.failureData)
            } else if (it is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
                WooTvApplication.getInstance()
                    ?.sendFirebaseEvent("Gems_purchase_api_error_audience_" + it.failureData)
                WooTvApplication.getInstance()
                    ?.logEventsOnMixPanelWooTV("Gems_purchase_api_error_audience_" + it.failureData)
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(this, resources.getString(R.string.something_went_wrong))
            }
        }
    }

}
