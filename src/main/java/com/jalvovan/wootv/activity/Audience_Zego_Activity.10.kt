package com.jalvovan.wootv.activity

import androidx.appcompat.app.AppCompatActivity
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.AudienceAdapter
import com.jalvovan.wootv.databinding.ActivityAudienceBinding
import com.jalvovan.wootv.model.cohostrequest.CoHostDto
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.viewmodel.AudienceVM

class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {

    lateinit var audienceVM: AudienceVM

    lateinit var viewBinding: ActivityAudienceBinding

    private var audienceAdapter: AudienceAdapter? = null
    /**
     * Co-host streams keyed by stream id, in the order they were first added.
     */
    private var streamViewMap = LinkedHashMap<String, CoHostDto>()
    var userDtoArrayList = ArrayList<UserDto>()
    var currentPosition = 0
    /**
     * Mirrors the last call to disableScrolling() or enableScrolling().
     */
    private var shouldDisableScrolling: Boolean = false
    /**
     * Id of the latest co-host request; the empty string means none has been received yet.
     */
    private var requestId: String = ""

    private fun setEnableHostNotificationObserver() {
        audienceVM.enableHostNotificationLiveData.observe(this) { responseListener ->
            when (responseListener) {
                is ResponseListener.Success -> {
                    // Every branch hides the loader first, so the loader never stays up whatever
                    // the outcome.
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // A Success wrapper with a non-SUCCESS status only hides the loader and leaves
                    // the item and the list untouched.
                    if (responseListener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        if (responseListener?.data?.data != null) {
                            // A missing isNotificationOn counts as on, matching the enable
                            // request; the disable observer falls back to off instead.
                            val notificationOn =
                                responseListener?.data?.data?.isNotificationOn ?: true
                            // The index must still be in range when the response arrives, or this
                            // throws; the result is applied to whichever item is current at that
                            // moment.
                            userDtoArrayList[currentPosition].notificationON =
                                notificationOn
                        } else {
                            userDtoArrayList[currentPosition].notificationON =
                                true
                        }
                        // The whole list is rebound because the changed item's position is not
                        // passed to the adapter.
                        audienceAdapter?.notifyDataSetChanged()
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // The string template turns a null failureData into the text "null".
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "${responseListener.failureData}"
                    )
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun setDisableHostNotificationObserver() {
        audienceVM.disableHostNotificationLiveData.observe(this) { responseListener ->
            when (responseListener) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (responseListener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        if (responseListener?.data?.data != null) {
                            val notificationOn =
                                responseListener?.data?.data?.isNotificationOn ?: false
                            userDtoArrayList[currentPosition].notificationON =
                                notificationOn
                        } else {
                            // A success with no payload is taken as confirmation that
                            // notifications are now off.
                            userDtoArrayList[currentPosition].notificationON =
                                false
                        }
                        audienceAdapter?.notifyDataSetChanged()
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "${responseListener.failureData}"
                    )
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    private fun setCoHostRequestObserver() {
        audienceVM.coHostRequestLiveData.observe(this) { responseListener ->
            when (responseListener) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (responseListener.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {

                        // The action field decides the branch; an unmatched action changes no UI
                        // but still updates requestId below.
                        if (responseListener.data.data.coHostDto.action == Constant.Companion.CoHostRequestType.COHOST_SEND_REQUEST_TO_HOST.toString()) {
                            // The button label changes only when the info view holder is bound;
                            // otherwise nothing is shown.
                            audienceAdapter?.infoViewHolder?.textViewJoin?.let {
                                it.text = resources.getString(R.string.requested)
                            }
                            AppUtils.showMsgDialogWithSingleButton(
                                this@Audience_Zego_Activity,
                                resources.getString(R.string.request_sent),
                                resources.getString(R.string.you_will_join_as_soon_as_host_accept_your_request),
                                resources.getString(R.string.okay),
                                null
                            )
                            // This flag is set together with disableScrolling() and cleared
                            // together with enableScrolling() on reject, so the two stay in step.
                            shouldDisableScrolling = true
                            disableScrolling()

                        } else if (responseListener.data.data.coHostDto.action == Constant.Companion.CoHostRequestType.COHOST_ACCEPT_HOST_REQUEST.toString()) {

                            // A string template key turns a null streamId into "null"; a repeated
                            // streamId replaces the earlier entry but keeps its insertion
                            // position.
                            streamViewMap["${responseListener.data.data.coHostDto.streamId}"] =
                                responseListener.data.data.coHostDto

                            showCoHostView()

                        } else if (responseListener.data.data.coHostDto.action == Constant.Companion.CoHostRequestType.COHOST_REJECT_HOST_REQUEST.toString()) {
                            audienceAdapter?.infoViewHolder?.textViewJoin?.let {
                                it.text = resources.getString(R.string.join)
                            }
                            shouldDisableScrolling = false
                            enableScrolling()
                        }

                        // This runs after every handled action; toString() on a null requestId
                        // stores the text "null".
                        if (responseListener?.data?.data?.coHostDto != null) {
                            requestId =
                                responseListener?.data?.data?.coHostDto?.requestId.toString()
                        }
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        "${responseListener.failureData}"
                    )
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(
                        this@Audience_Zego_Activity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }
}
