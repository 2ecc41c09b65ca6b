package com.jalvovan.wootv.activity

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.WooTvFestVotesAdapter
import com.jalvovan.wootv.databinding.ActivityWooTvFestBinding
import com.jalvovan.wootv.model.appconfig.Filter
import com.jalvovan.wootv.model.gift.GiftsDto
import com.jalvovan.wootv.model.wootvfesthostlist.HostListWootvFestDto
import com.jalvovan.wootv.repository.ResponseListener
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant
import com.jalvovan.wootv.viewmodel.WooTvFestVM
import java.io.File

// Observers for host list, vote and profile results, plus the gift animation playback
// and animation listener callbacks.
class WooTvFestActivity : AppCompatActivity(), IAnimListener {
    var selectedFilter: Filter? = null
    private var userName = ""
    private var rankPlace = ""
    private var gemsBeansCount = ""
    private var targetWooTvId: Long? = null
    private lateinit var wooTvFestVM: WooTvFestVM
    /**
     * Starts at 1, which the profile observer treats as the leaderboard tab.
     */
    private var selectedTab = 1
    private var wooTvFestVotesAdapter: WooTvFestVotesAdapter? = null
    private var giftList = ArrayList<GiftsDto>()
    private var hostListWootvFestDto: HostListWootvFestDto? = null
    private var votedHostPosition = 0
    lateinit var viewBinding: ActivityWooTvFestBinding
    private var isNeedToShowLeaderboard = false

    private fun setWooTvFestHostListObserver() {
        wooTvFestVM.getWooTvFestHostListLiveData().observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    // Every branch hides the loader, so no response outcome leaves it showing.
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    // Success means the status string equals the SUCCESS enum's toString(). Any
                    // other status shows the server's message instead.
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        // The host list is replaced only when a payload is present. Otherwise the
                        // previous list stays and setData() is not called.
                        if (it.data.data?.hostListWootvFestDto != null) {
                            hostListWootvFestDto = it.data.data.hostListWootvFestDto
                            setData()
                        }
                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, getString(R.string.something_went_wrong))
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    private fun setWooTvFestVoteObserver() {
        wooTvFestVM.getWooTvFestVoteLiveData().observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        if (it.data.data != null) {
                            showSuccessDialog()
                            // votedHostPosition must hold the index of the host that was voted
                            // for. The server's voted flag is copied into that row, and the whole
                            // adapter is redrawn. With no host list loaded, only the dialog is
                            // shown.
                            hostListWootvFestDto?.userDto?.get(votedHostPosition)?.voted =
                                it.data.data.voted

                            wooTvFestVotesAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, getString(R.string.something_went_wrong))
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    private fun setProfileObserver() {
        wooTvFestVM.getGetProfileLiveData().observe(this) {
            when (it) {
                is ResponseListener.Success -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    if (it.data?.status == Constant.Companion.ResponseStatus.SUCCESS.toString()) {
                        val intent = Intent(this, ProfileBottomSheetActivity::class.java)
                        intent.putExtra("targetWooTvId", targetWooTvId)
                        intent.putExtra("profileData", it.data.data)
                        intent.putExtra("isNeedToShowLeaderboardView", isNeedToShowLeaderboard)
                        // Tab 1 marks the host as on the leaderboard and passes the selected
                        // filter's name and type. Any other tab passes the votes label as the
                        // filter and no filter type.
                        if (selectedTab == 1) {
                            intent.putExtra("isHostOnLeaderboard", true)
                        } else {
                            intent.putExtra("isHostOnLeaderboard", false)
                        }
                        intent.putExtra("gemsBeansCount", gemsBeansCount)
                        intent.putExtra("userName", userName)
                        intent.putExtra("rankPlace", rankPlace)
                        if (selectedTab == 1) {
                            intent.putExtra("selectedFilter", selectedFilter?.name)
                            intent.putExtra("selectedFilterType", selectedFilter?.type)
                        } else {
                            intent.putExtra("selectedFilter", getString(R.string.votes))
                        }
                        startActivity(intent)
                    } else {
                        AppUtils.showShortMsg(this, it.data?.message.toString())
                    }
                }

                is ResponseListener.Failure -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, it.failureData.toString())
                }

                is ResponseListener.Error -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, getString(R.string.something_went_wrong))
                }

                else -> {
                    AppUtils.hideLoader(viewBinding.layoutLoader.imageViewLoader)
                    AppUtils.showShortMsg(this, getString(R.string.something_went_wrong))
                }
            }
        }
    }

    private fun play(giftId: String, name: String) {
        viewBinding.textViewAnimName.visibility = View.VISIBLE
        // The name is parsed as HTML in legacy mode, so any markup in it is rendered as styled
        // text instead of shown literally.
        viewBinding.textViewAnimName.text = HtmlCompat.fromHtml(name, HtmlCompat.FROM_HTML_MODE_LEGACY)
        try {
            // Hashing reads the whole file, so the lookup and check run on a separate thread
            // rather than the UI thread.
            Thread {
                // The animation file is expected at getDir()/<giftId>.mp4, and it plays only if
                // its MD5 equals the md5 of the gift with the same giftId in giftList. If no gift
                // matches, nothing plays and nothing is logged.
                val file = File(getDir() + "/" + giftId + ".mp4")
                val md5 = AppUtils.getFileMD5(file)
                for (gift in giftList) {
                    if (gift.giftId == giftId) {
                        if (gift.md5 == md5) {
                            viewBinding.playerView.startPlay(file)
                        } else {
                            Log.e("TAG", "md5 is not match, error md5=$md5")
                        }
                        // Only the first gift with a matching giftId is checked; later duplicates
                        // are never reached.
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

    /**
     * This callback and onFailed wrap their view changes in runOnUiThread so the label is hidden
     * on the main thread, whatever thread the player calls back on.
     */
    override fun onVideoComplete() {
        runOnUiThread { viewBinding.textViewAnimName.visibility = View.GONE }
    }

    override fun onVideoDestroy() {
        Log.i("TAG", "onVideoDestroy")
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
        runOnUiThread { viewBinding.textViewAnimName.visibility = View.GONE }
        Log.i("TAG", "onFailed errorType=$errorType errorMsg=$errorMsg")
    }
}
