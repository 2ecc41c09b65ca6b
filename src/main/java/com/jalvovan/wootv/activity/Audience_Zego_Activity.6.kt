package com.jalvovan.wootv.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.AudienceAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityAudienceBinding
import com.jalvovan.wootv.model.cohostrequest.CoHostDto
import com.jalvovan.wootv.model.home.UserDto
import com.jalvovan.wootv.model.roomusers.Users
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.SharedPreferenceUtil
import com.jalvovan.wootv.viewmodel.AudienceVM

/**
 * Shows live rooms as a vertical pager where selecting a page joins that page's room. It also
 * hears animation callbacks as the IAnimListener.
 */
class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {

    private var audienceAdapter: AudienceAdapter? = null
    lateinit var audienceVM: AudienceVM
    lateinit var viewBinding: ActivityAudienceBinding
    var userDtoArrayList = ArrayList<UserDto>()
    private var usersList = ArrayList<Users>()
    private var isFirstTimeCallForAudienceCount = true
    private var isHost = false
    private var selectedItemPosition = 0
    private var votedPosition = 0
    private var currentRoomID = ""

    var currentPosition : Int = 0

    /**
     * Insertion order matters: co-host close clicks pick an entry by its index in this map's key
     * order.
     */
    private var streamViewMap = LinkedHashMap<String, CoHostDto>()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            onItemPageSelected(position)
        }
    }

    fun onItemPageSelected(position: Int) {
        // Stored before the join so the current page is known even if the join below throws.
        currentPosition = position

        // An index past the end of userDtoArrayList, such as any index on an empty list, throws
        // here. It is caught and printed, so no room is joined and no page loads.
        try {
            joinRoom(userDtoArrayList.get(position).roomId)
            load(position)

            // Runs after the new page is joined and loaded, so only the selected item keeps loaded
            // content.
            removeAllOtherLoadItems(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val handler = Handler(Looper.getMainLooper())

    private fun setAdapter() {
        audienceAdapter = AudienceAdapter(this, this@Audience_Zego_Activity, userDtoArrayList)
        viewBinding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewBinding.viewPager.adapter = audienceAdapter
        // The page callback is registered only at the end of this method, so this jump does not
        // trigger a join by itself.
        viewBinding.viewPager.setCurrentItem(selectedItemPosition, false)

        audienceAdapter?.setOnClickListener(object : AudienceAdapter.OnClickListener {
            override fun setOnCloseClickListener(position: Int) {
                // finishAffinity also clears this task's other activities, so the user lands on
                // HomeActivity with nothing behind it.
                startActivity(Intent(this@Audience_Zego_Activity, HomeActivity::class.java))
                finishAffinity()
            }

            override fun setOnMoreClickListener(position: Int) {
                showMoreBottomSheet(position)
            }

            override fun setOnAudienceCountClickListener(position: Int) {
                WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_watch_viewer")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_watch_viewer")
                usersList.clear()
                // The list is emptied and the flag reset so the viewer list is rebuilt from the
                // new response. The query uses currentRoomID, not the clicked position.
                isFirstTimeCallForAudienceCount = true
                AppUtils.showLoader(
                    this@Audience_Zego_Activity,
                    viewBinding.layoutLoader.imageViewLoader
                )
                audienceVM.getRoomUsersApiCall(
                    this@Audience_Zego_Activity,
                    currentRoomID, null, null
                )
            }

            override fun setOnFollowClickListener(position: Int, isFollow: Boolean) {
                if (isFollow) {
                    AppUtils.showLoader(
                        this@Audience_Zego_Activity,
                        viewBinding.layoutLoader.imageViewLoader
                    )
                    audienceVM.followApiCall(
                        this@Audience_Zego_Activity,
                        userDtoArrayList[position].hostId
                    )
                } else {
                    AppUtils.showLoader(
                        this@Audience_Zego_Activity,
                        viewBinding.layoutLoader.imageViewLoader
                    )
                    audienceVM.unFollowApiCall(
                        this@Audience_Zego_Activity,
                        userDtoArrayList[position].hostId
                    )
                }
            }

            override fun setOnNotificationClickListener(
                position: Int,
                isNotificationOn: Boolean
            ) {
                if (isNotificationOn) {
                    AppUtils.showLoader(
                        this@Audience_Zego_Activity,
                        viewBinding.layoutLoader.imageViewLoader
                    )
                    audienceVM.enableHostNotificationApiCall(
                        this@Audience_Zego_Activity,
                        userDtoArrayList[position].hostId
                    )
                } else {
                    AppUtils.showLoader(
                        this@Audience_Zego_Activity,
                        viewBinding.layoutLoader.imageViewLoader
                    )
                    audienceVM.disableHostNotificationApiCall(
                        this@Audience_Zego_Activity,
                        userDtoArrayList[position].hostId
                    )
                }
            }

            override fun setOnProfileClickListener(position: Int) {
                // Read later to tell whether the loaded profile is the room host's, which is true
                // here, or another user's.
                isHost = true
                getProfileApiCall(userDtoArrayList[position].hostId)
            }

            override fun setOnGiftClickListener(position: Int) {
                WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_gift_viewer")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_gift_viewer")
                showSendGiftBottomSheet(userDtoArrayList[position])
            }

            override fun setOnMoreLiveClickListener(position: Int) {
                showMoreLivesBottomSheet()
            }

            override fun setOnShareClickListener(position: Int) {
                AppUtils.shareContent(
                    this@Audience_Zego_Activity,
                    userDtoArrayList[position].shareMessage + " \n" + userDtoArrayList[position].shareLink
                )
            }

            override fun setOnMsgIconClickListener(position: Int) {
                viewBinding.layoutMessage.visibility = View.VISIBLE
                viewBinding.editTextMessage.requestFocus()
                viewBinding.editTextMessage.isSelected = true
                WindowCompat.getInsetsController(window, viewBinding.layoutRoot).show(
                    WindowInsetsCompat.Type.ime()
                )
            }

            override fun setOnRootClickListener(position: Int) {
                viewBinding.layoutMessage.visibility = View.GONE
            }

            override fun setOnNameClickListener(wootvId: Long?) {
                // Calling toString() on a null Long gives the text "null", not null. The !! below
                // throws if this check lets that through.
                if (!AppUtils.checkNullValue(wootvId.toString())) {
                    isHost = false
                    getProfileApiCall(wootvId!!)
                }
            }

            override fun setOnVoteClickListener(position: Int) {
                WooTvApplication.getInstance()?.sendFirebaseEvent("Clicked_on_vote_audience")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Clicked_on_vote_audience")
                // Kept so the vote result can be matched to the page that was voted on.
                votedPosition = position
                festVoteApiCall(userDtoArrayList[position].hostId)
            }

            override fun setOnJoinClickListener(position: Int) {
                if (AppUtils.isCameraAudioPermissionGranted(this@Audience_Zego_Activity)) {
                    // The Join label text is the only state checked. When it reads the "requested"
                    // string, the sheet opens with false, otherwise with true.
                    if (audienceAdapter?.infoViewHolder?.textViewJoin?.text.toString() == (getString(
                            R.string.requested
                        ))
                    ) {
                        showSendCoHostRequestBottomSheet(
                            userDtoArrayList[position].coverPhoto,
                            SharedPreferenceUtil.getInstance()
                                ?.getUserProfile(this@Audience_Zego_Activity)?.profilePhoto
                                .toString(),
                            false
                        )
                    } else {
                        showSendCoHostRequestBottomSheet(
                            userDtoArrayList[position].coverPhoto,
                            SharedPreferenceUtil.getInstance()
                                ?.getUserProfile(this@Audience_Zego_Activity)?.profilePhoto
                                .toString(),
                            true
                        )
                    }
                } else {
                    AppUtils.checkCameraAudioPermissions(this@Audience_Zego_Activity)
                }
            }

            override fun setOnCoHostCloseClickListener(position: Int) {
                try {
                    //If there is only one item, its position is 0
                    var pos: Int = position
                    // With a single stream, the index is forced to 0 whatever position the adapter
                    // reports.
                    if (streamViewMap.size == 1) {
                        pos = 0
                    }
                    audienceVM.removeCoHostApiCall(
                        this@Audience_Zego_Activity,
                        streamViewMap[streamViewMap.keys.toList()[pos]]?.requestId.toString()
                    )
                    // !! throws if the entry is missing. The remove request above has already been
                    // sent by then.
                    stopPublishingWithCorrespondingViewHide(streamViewMap[streamViewMap.keys.toList()[pos]]!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On any failure, local preview and publishing are still stopped so the camera
                    // does not keep streaming.
                    WooTvApplication.engine.stopPreview()
                    WooTvApplication.engine.stopPublishingStream()
                }
            }

        })

        // The first page is joined here by hand because no page-change callback exists yet for the
        // initial item.
        handler.postDelayed({
            onItemPageSelected(selectedItemPosition)
        }, 300)


        viewBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

}
