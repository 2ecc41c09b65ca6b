package com.jalvovan.wootv.activity

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.CoHostRequestAdapter
import com.jalvovan.wootv.databinding.ActivityHostBinding
import com.jalvovan.wootv.model.cohostpendingrequest.UserDto
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.viewmodel.HostVM
import java.io.Serializable

/**
 * Host screen. The observers below turn HostVM responses into navigation or toasts, and this class
 * also receives IAnimListener callbacks.
 */
class HostActivity : AppCompatActivity(), IAnimListener {
    private lateinit var viewBinding: ActivityHostBinding
    private var roomID: String = ""
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private lateinit var hostVM: HostVM

    private var coHostRequestAdapter: CoHostRequestAdapter? = null
    /**
     * Cursor from the most recent pending-request page. Load-more is possible only while both this
     * and the token are non-null.
     */
    private var indexForCoHostRequest: Int? = null
    private var paginationTokenForCoHostRequest: String? = null
    private var isLoadMoreAvailableForCoHostRequest: Boolean = false
    /**
     * Pages are appended here and never cleared in this class, so the adapter sees every page
     * fetched so far.
     */
    private var coHostPendingRequestList: ArrayList<UserDto> = ArrayList()
    private var isFirstTimeCallForCoHostRequest: Boolean = false
    private var targetWooTvId: Long? = null

    /**
     * LiveData observers bound to this activity receive updates only while it is started, and are
     * removed when it is destroyed.
     */
    private fun setProfileObserver() {
        hostVM.getProfileLiveData.observe(this, Observer {
            when (it) {
                is ResponseListener.Success -> {
                    // Every branch hides the loader first, so no response leaves it spinning.
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // Status is compared as a string against the enum's toString(), so the server
                    // text must match it exactly.
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        val intent = Intent(this, ProfileBottomSheetActivity::class.java)
                        // Long? is Serializable, so this picks the Serializable overload. A null
                        // id is stored as a null extra.
                        intent.putExtra("targetWooTvId", targetWooTvId as Serializable?)
                        intent.putExtra("fromHost", true)
                        intent.putExtra("roomID", roomID)
                        // This cast is non-null, so a success response must carry a Serializable
                        // payload or the cast throws.
                        intent.putExtra("profileData", it.data.data as Serializable)
                        // Launched through resultLauncher, so the sheet's result comes back to the
                        // callback it was registered with.
                        resultLauncher.launch(intent)
                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                        return@Observer
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val msg = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, msg)
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val msg = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, msg)
                }
            }
        })
    }

    private fun setCoHostRequestObserver() {
        hostVM.coHostRequestLiveData.observe(this, Observer {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        if(it.data.data?.coHostDto != null){
                            if(it.data.data.coHostDto!!.action == Constant.Companion.CoHostRequestType.HOST_ACCEPT_COHOST_REQUEST.toString()){
                            }
                        }
                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                        return@Observer
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val msg = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, msg)
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val msg = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, msg)
                }
            }
        })
    }

    private fun setCoHostPendingRequestObserver() {
        hostVM.coHostPendingRequestLiveData.observe(this, Observer {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // A null or empty page counts as "no requests". It hides the indicator dot
                        // and leaves the pagination state and the list unchanged.
                        if (it.data.data?.userDto != null && it.data.data.userDto.size > 0) {
                            indexForCoHostRequest = it.data.data.index
                            paginationTokenForCoHostRequest = it.data.data.paginationToken
                            // Computed from this page only. A last page with a null index or token
                            // stops further loading.
                            isLoadMoreAvailableForCoHostRequest = indexForCoHostRequest != null && paginationTokenForCoHostRequest != null
                            coHostPendingRequestList.addAll(it.data.data.userDto)
                            if(isFirstTimeCallForCoHostRequest){
                                showCoHostRequestBottomSheet()
                            } else {
                                coHostRequestAdapter?.notifyDataSetChanged()
                            }

                            if (isLoadMoreAvailableForCoHostRequest) {
                                isFirstTimeCallForCoHostRequest = true
                            }
                        } else {
                            viewBinding.imageViewRequestDot.visibility = View.GONE
                            AppUtils.showShortMsg(this, resources.getString(R.string.no_request_found))
                        }
                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                        return@Observer
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val msg = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, msg)
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    val msg = resources.getString(R.string.something_went_wrong)
                    AppUtils.showShortMsg(this, msg)
                }
            }
        })
    }
}
