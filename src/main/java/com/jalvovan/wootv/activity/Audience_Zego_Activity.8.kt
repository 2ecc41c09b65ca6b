package com.jalvovan.wootv.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.AudienceAdapter
import com.jalvovan.wootv.adapter.MoreLiveAudienceAdapter
import com.jalvovan.wootv.databinding.ActivityAudienceBinding
import com.jalvovan.wootv.model.MessageList
import com.jalvovan.wootv.model.home.HomeResponse
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.model.profile.ProfileResponse
import com.jalvovan.wootv.model.sendgift.SendGiftResponse
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.viewmodel.AudienceVM
import com.jalvovan.wootv.viewmodel.WooTvFestVM
import java.io.Serializable

/**
 * Audience screen: sends gifts, shows recommendations page by page and opens profiles. Gift
 * animations are played through the listener it implements.
 */
class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {

    lateinit var viewBinding: ActivityAudienceBinding
    lateinit var audienceVM: AudienceVM
    /**
     * Shared by both adapters and filled page by page by the recommendation observer.
     */
    var userDtoArrayList = ArrayList<UserDto>()

    private var index: Int? = null
    private var paginationToken: String? = null
    private var audienceAdapter: AudienceAdapter? = null
    private var moreLiveAudienceAdapter: MoreLiveAudienceAdapter? = null

    /**
     * Checked with checkNullValue before the explore-live option is hidden.
     */
    private var selectedCategory = "all"
    private var isLoadMoreAvailable = true
    private var isFirstTimeCall = true

    private var targetWooTvId: Long? = null
    private lateinit var wooTvFestVM: WooTvFestVM
    private var availableGems: Long = 0L
    private var isHost = false


    //get userProfile details
    private fun getProfileApiCall(wooTvId: Long) {
        // Kept so the profile observer can pass the same id to the bottom sheet once the response
        // arrives.
        targetWooTvId = wooTvId
        // The loader shown here is hidden by whichever branch of the profile observer runs.
        AppUtils.showLoader(this@Audience_Zego_Activity, viewBinding.layoutLoader.imageViewLoader)
        audienceVM.getProfileApiCall(
            this@Audience_Zego_Activity,
            wooTvId
        )
    }

    //create fest vote
    private fun festVoteApiCall(targetWooTvId: Long?) {
        // The vote result is not handled by the observers here, so nothing here hides this loader.
        AppUtils.showLoader(this@Audience_Zego_Activity, viewBinding.layoutLoader.imageViewLoader)
        wooTvFestVM.wooTvFestVoteApiCall(
            this@Audience_Zego_Activity,
            targetWooTvId
        )
    }


    //send gift observer
    private fun sendGiftsObserver() {
        audienceVM.sendGiftLiveData.observe(
            this@Audience_Zego_Activity
        ) { responseListener: ResponseListener<SendGiftResponse?>? ->
            if (responseListener is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (responseListener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    // The gem balance and the host's gift count change only when the success
                    // response includes an animation. A success without one changes nothing on
                    // screen.
                    if (responseListener.data!!.data.animationDto != null) {
                        availableGems = responseListener.data!!.data.walletDto.gems
                        audienceAdapter?.infoViewHolder?.textViewGiftCount?.text =
                            responseListener.data!!.data.animationDto!!.hostBeans
                        play(
                            responseListener.data!!.data.animationDto!!.giftId, resources.getString(
                                R.string.you
                            )
                        )
                        addMsgOnChatList(
                            MessageList(
                                null,
                                resources.getString(R.string.you),
                                resources.getString(R.string.send_a_gift),
                                ContextCompat.getDrawable(
                                    this@Audience_Zego_Activity,
                                    R.drawable.ic_msg
                                ),
                                true
                            )
                        )
                    }
                }
            } else if (responseListener is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    responseListener.failureData.toString()
                )
            } else if (responseListener is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    resources.getString(
                        R.string.something_went_wrong
                    )
                )
            } else {
                // Covers a null emission or any other state. The loader is hidden on every branch
                // so it never stays on screen.
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    resources.getString(
                        R.string.something_went_wrong
                    )
                )
            }
        }
    }


    //Recommendation observer
    private fun setRecommendationObserver() {
        audienceVM.recommendationLiveData.observe(
            this@Audience_Zego_Activity
        ) { responseListener: ResponseListener<HomeResponse?>? ->
            if (responseListener is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (responseListener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    if (responseListener.data?.data?.recommendationDto?.userDto != null) {
                        index = responseListener.data?.data?.recommendationDto?.index
                        paginationToken =
                            responseListener.data?.data?.recommendationDto?.paginationToken
                        // More pages count as available only when the response carries both an
                        // index and a pagination token; if either is missing, loading more stops
                        // here.
                        isLoadMoreAvailable = index != null && paginationToken != null

                        // The new page is appended, not swapped in, so the list grows across pages
                        // and both adapters get the same growing list.
                        userDtoArrayList.addAll(responseListener.data!!.data!!.recommendationDto!!.userDto!!)
                        audienceAdapter?.updateDataList(userDtoArrayList)
                        moreLiveAudienceAdapter?.updateDataList(userDtoArrayList)
                        if (isLoadMoreAvailable) {
                            // Resets the first-call flag only when another page can follow. On the
                            // last page it keeps its value.
                            isFirstTimeCall = true
                        }
                        // Explore-live stays hidden only while more pages exist and checkNullValue
                        // accepts the token, the index and the category. Otherwise it is shown,
                        // for example on the last page.
                        if (isLoadMoreAvailable && !AppUtils.checkNullValue(paginationToken.toString()) && !AppUtils.checkNullValue(
                                index.toString()
                            ) && !AppUtils.checkNullValue(selectedCategory)
                        ) {
                            moreLiveAudienceAdapter?.showExploreLive(false)
                        } else {
                            moreLiveAudienceAdapter?.showExploreLive(true)
                        }
                    }
                }
            } else if (responseListener is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    responseListener.failureData.toString()
                )
            } else if (responseListener is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    resources.getString(
                        R.string.something_went_wrong
                    )
                )
            } else {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    resources.getString(
                        R.string.something_went_wrong
                    )
                )
            }
        }
    }


    //get profile details
    private fun setProfileObserver() {
        audienceVM.getProfileLiveData.observe(
            this@Audience_Zego_Activity
        ) { responseListener: ResponseListener<ProfileResponse?>? ->
            if (responseListener is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (responseListener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    // Opens the profile sheet only for a success status. The id, the host flag and
                    // the profile data go along as extras.
                    startActivity(
                        Intent(
                            this@Audience_Zego_Activity,
                            ProfileBottomSheetActivity::class.java
                        ).putExtra("targetWooTvId", targetWooTvId as Serializable?)
                            .putExtra("fromAudience", true).putExtra("isHost", isHost)
                            .putExtra("profileData", responseListener.data?.data as Serializable?)
                    )
                } else {
                    // A response that is not a success still reaches this branch, so its own
                    // message is shown instead of opening the sheet.
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        responseListener.data?.message.toString()
                    )
                }
            } else if (responseListener is ResponseListener.Failure) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    responseListener.failureData.toString()
                )
            } else if (responseListener is ResponseListener.Error) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    resources.getString(
                        R.string.something_went_wrong
                    )
                )
            } else {
                // Covers a null emission or any other state, so the loader is always hidden before
                // the generic message.
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                AppUtils.showShortMsg(
                    this@Audience_Zego_Activity,
                    resources.getString(
                        R.string.something_went_wrong
                    )
                )
            }
        }
    }

}
