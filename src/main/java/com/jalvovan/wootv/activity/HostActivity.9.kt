package com.jalvovan.wootv.activity

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.CoHostInviteAdapter
import com.jalvovan.wootv.databinding.ActivityHostBinding
import com.jalvovan.wootv.model.cohostpendingrequest.UserDto
import com.jalvovan.wootv.model.gift.GiftsDto
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils.Companion.getFileMD5
import com.jalvovan.wootv.utils.AppUtils.Companion.hideLoader
import com.jalvovan.wootv.utils.AppUtils.Companion.showShortMsg
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.viewmodel.HostVM
import java.io.File

/**
 * Hosts the co-host invite list, the removal of co-hosts from two slots, and gift animation
 * playback, receiving player callbacks through IAnimListener.
 */
class HostActivity : AppCompatActivity(), IAnimListener {

    private lateinit var viewBinding: ActivityHostBinding
    private lateinit var hostVM: HostVM
    private var coHostInviteAdapter: CoHostInviteAdapter? = null
    private var isFirstTimeCallForCoHostUsers = false
    private var isLoadMoreAvailableForCoHostUsers = false
    private var coHostUsersList = arrayListOf<UserDto>()
    private var indexForCoHostUsers: Int? = null
    private var paginationTokenForCoHostUsers: String? = null


    private fun setCoHostUsersObserver() {
        hostVM.coHostUsersLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        if (it.data.data.userDto != null && it.data.data.userDto!!.isNotEmpty()) {
                            indexForCoHostUsers = it.data.data.index
                            paginationTokenForCoHostUsers = it.data.data.paginationToken
                            // More pages exist only when the response carries both an index and a
                            // pagination token; if either is null, paging stops.
                            isLoadMoreAvailableForCoHostUsers =
                                indexForCoHostUsers != null && paginationTokenForCoHostUsers != null
                            // Each page is appended and the list is never cleared here, so the
                            // adapter shows every page received so far.
                            coHostUsersList.addAll(it.data.data.userDto!!)
                            // When the flag is set the bottom sheet is shown; otherwise the
                            // already-bound adapter is refreshed with the appended rows.
                            if (isFirstTimeCallForCoHostUsers) {
                                showCoHostInviteBottomSheet()
                            } else {
                                coHostInviteAdapter?.notifyDataSetChanged()
                            }
                            if (isLoadMoreAvailableForCoHostUsers) {
                                isFirstTimeCallForCoHostUsers = true
                            }

                        } else {
                            // A null or empty page leaves the list, index and token from the
                            // previous page unchanged.
                            showShortMsg(
                                this@HostActivity,
                                resources.getString(R.string.no_users_found)
                            )
                        }

                    } else {
                        // If data is null, the template renders the text "null".
                        showShortMsg(this@HostActivity, "${it.data?.message}")
                    }
                }
                is ResponseListener.Failure -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(this, "${it.failureData}")
                }
                is ResponseListener.Error -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(
                        this@HostActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(
                        this@HostActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }

            }
        }
    }

    private lateinit var giftList: ArrayList<GiftsDto>
    /**
     * These hold the request ids of the two co-host slots; a removal response is matched against
     * them to pick which layout to hide.
     */
    private var requestId1: String? = null
    private var requestId2: String? = null


    private fun setRemoveCoHostObserver() {
        hostVM.removeCoHostLiveData.observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // Hide the slot of the co-host whose request was removed
                        when (it.data.data.coHostDto.requestId) {
                            // A request id matching neither slot hides nothing, and if both ids
                            // are equal only slot 1 is hidden.
                            requestId1 -> {
                                viewBinding.layoutCoHost1.visibility = View.GONE
                            }
                            requestId2 -> {
                                viewBinding.layoutCoHost2.visibility = View.GONE
                            }
                        }

                    } else {
                        showShortMsg(this@HostActivity, "${it.data?.message}")
                    }
                }
                is ResponseListener.Failure -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(this, "${it.failureData}")
                }
                is ResponseListener.Error -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(
                        this@HostActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
                else -> {
                    hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    showShortMsg(
                        this@HostActivity,
                        resources.getString(R.string.something_went_wrong)
                    )
                }

            }
        }
    }

    private fun play(giftId: String, userName: String) {
        viewBinding.textViewGiftSenderName.visibility = View.VISIBLE
        // The user name is HTML-escaped so any markup in it shows as text while the name is still
        // bolded.
        viewBinding.textViewGiftSenderName.text =
            HtmlCompat.fromHtml(
                "<b>${TextUtils.htmlEncode(userName)}</b> ${resources.getString(R.string.send_you_a_gift)}",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        try {
            // Play the gift animation only if the cached file matches the expected md5
            Thread {
                val file = File("${getDir()}/${giftId}.mp4")
                val md5 = getFileMD5(file)
                for (i in 0 until giftList.size) {
                    // Only the first gift with this id is checked. If no gift matches or the hash
                    // differs, nothing plays and the sender label stays visible.
                    if (giftList[i].giftId == giftId) {
                        if (giftList[i].md5 == md5) {
                            viewBinding.playerView.startPlay(file)
                        } else {
                            Log.e("TAG", "md5 is not match, error md5=$md5")
                        }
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
        // Posted with runOnUiThread so the label is changed on the main thread whichever thread
        // reports completion.
        runOnUiThread {
            viewBinding.textViewGiftSenderName.visibility = View.GONE
        }
        Log.i("TAG", "onVideoComplete")
    }

    override fun onVideoDestroy() {
        Log.i("TAG", "onVideoDestroy")
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
        // A failed playback hides the sender label, the same as a completed one.
        runOnUiThread {
            viewBinding.textViewGiftSenderName.visibility = View.GONE
        }
        Log.i("TAG", "onFailed errorType=$errorType errorMsg=$errorMsg")
    }

}
