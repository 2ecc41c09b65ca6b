package com.jalvovan.wootv.activity

import androidx.appcompat.app.AppCompatActivity
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.AudienceAdapter
import com.jalvovan.wootv.adapter.AudienceCountAdapter
import com.jalvovan.wootv.databinding.ActivityAudienceBinding
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.model.roomusers.Users
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.viewmodel.AudienceVM

// LiveData observers for room users, follow and unfollow responses, which update
// the loader, the audience lists and the follow state of the current user.
class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {
    /**
     * This flag decides whether an incoming page opens the sheet or refreshes its adapter.
     */
    private var isFirstTimeCallForAudienceCount: Boolean = true
    lateinit var viewBinding: ActivityAudienceBinding
    var userDtoArrayList: ArrayList<UserDto> = ArrayList()
    lateinit var audienceVM: AudienceVM
    /**
     * Pagination state is taken from the most recent room-users page.
     */
    private var indexForAudienceCount: Int? = null
    private var paginationTokenForAudienceCount: String? = null
    private var isLoadMoreAvailableForAudienceCount: Boolean? = null
    private var usersList: ArrayList<Users> = ArrayList()
    /**
     * This is the row in userDtoArrayList that the next follow or unfollow response updates.
     */
    var currentPosition: Int = 0
    private var audienceAdapter: AudienceAdapter? = null
    private var audienceCountAdapter: AudienceCountAdapter? = null

    private fun setRoomUsersObserver() {
        audienceVM.roomUsersLiveData.observe(this) {
            if (it is ResponseListener.Success) {
                // The loader is hidden before the status check, so a response whose status is not
                // SUCCESS leaves the lists unchanged and shows no message.
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    if (it.data?.data != null) {
                        indexForAudienceCount = it.data?.data!!.index
                        paginationTokenForAudienceCount = it.data?.data!!.paginationToken
                        // Paging continues only when the server returns both a cursor index and a
                        // token. An index of 20 with a null token ends paging.
                        isLoadMoreAvailableForAudienceCount =
                            indexForAudienceCount != null && paginationTokenForAudienceCount != null
                        // Pages are appended, never replaced, so usersList holds every user
                        // fetched so far.
                        usersList.addAll(it.data?.data!!.users)
                        // The first page opens the bottom sheet. Later pages refresh the adapter
                        // that is already showing.
                        if (isFirstTimeCallForAudienceCount) {
                            showAudienceBottomSheet()
                        } else {
                            audienceCountAdapter?.notifyDataSetChanged()
                        }
                        if (isLoadMoreAvailableForAudienceCount == true) {
                            isFirstTimeCallForAudienceCount = true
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

    private fun setFollowObserver() {
        audienceVM.followLiveData.observe(this) {
            if (it is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                    if (it.data?.data != null) {
                        // currentPosition must index userDtoArrayList when the response arrives,
                        // or this access throws IndexOutOfBoundsException.
                        userDtoArrayList[currentPosition]?.isFollower =
                            it.data?.data!!.isFollower
                    } else {
                        // A successful follow with no data body counts as followed, with
                        // notifications on.
                        userDtoArrayList[currentPosition]?.isFollower = true
                    }
                    if (it.data?.data != null) {
                        userDtoArrayList[currentPosition]?.isNotificationON =
                            it.data?.data!!.isNotificationOn
                    } else {
                        userDtoArrayList[currentPosition]?.isNotificationON = true
                    }
                    // The whole list is redrawn, not just the one changed row.
                    audienceAdapter?.notifyDataSetChanged()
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

    private fun setUnFollowObserver() {
        audienceVM.unFollowLiveData.observe(this) {
            if (it is ResponseListener.Success) {
                AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {

                    if (it.data?.data != null) {
                        userDtoArrayList[currentPosition]?.isFollower =
                            it.data?.data!!.isFollower
                    } else {
                        // A successful unfollow with no data body counts as not followed, with
                        // notifications off.
                        userDtoArrayList[currentPosition]?.isFollower = false
                    }

                    if (it.data?.data != null) {
                        userDtoArrayList[currentPosition]?.isNotificationON =
                            it.data?.data!!.isNotificationOn
                    } else {
                        userDtoArrayList[currentPosition]?.isNotificationON = false
                    }
                    audienceAdapter?.notifyDataSetChanged()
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

}
