package com.jalvovan.wootv.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.AudienceAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityAudienceBinding
import com.jalvovan.wootv.model.cohostrequest.CoHostDto

class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {
    private var audienceAdapter: AudienceAdapter? = null
    private var shouldDisableScrolling = false
    internal lateinit var viewBinding: ActivityAudienceBinding
    private var userID: String = ""
    /**
     * Keyed by stream ID; an entry exists only while that stream's co-host view is in use.
     */
    private val streamViewMap = mutableMapOf<String, CoHostDto>()
    private var coHostId1 = ""
    private var coHostId2 = ""

    // Shows the co-host slot; the controls are only visible when the co-host is this user.
    private fun showCoHostViewContent(coHostData: CoHostDto, isCoHost1: Boolean) {
        if (isCoHost1) {
            audienceAdapter?.infoViewHolder?.layoutCoHost1?.visibility = View.VISIBLE
            audienceAdapter?.infoViewHolder?.surfaceViewCoHost1?.visibility = View.VISIBLE
            if (coHostData.coHostId == userID) {
                // Only set when the slot belongs to this user; otherwise the previous value is
                // kept.
                coHostId1 = userID
                audienceAdapter?.infoViewHolder?.imageViewCloseCoHost1?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraFlipCoHost1?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost1?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost1?.visibility = View.VISIBLE
                // The audio and camera icons are reset to unmuted and camera-on each time this
                // user's slot is shown.
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost1?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_unmute)
                )
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost1?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_camera_on)
                )
            } else {
                audienceAdapter?.infoViewHolder?.imageViewCloseCoHost1?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewCameraFlipCoHost1?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost1?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost1?.visibility = View.GONE
            }
        } else {
            audienceAdapter?.infoViewHolder?.layoutCoHost2?.visibility = View.VISIBLE
            audienceAdapter?.infoViewHolder?.surfaceViewCoHost2?.visibility = View.VISIBLE
            if (coHostData.coHostId == userID) {
                coHostId2 = userID
                audienceAdapter?.infoViewHolder?.imageViewCloseCoHost2?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraFlipCoHost2?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost2?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost2?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost2?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_unmute)
                )
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost2?.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.ic_camera_on)
                )
            } else {
                audienceAdapter?.infoViewHolder?.imageViewCloseCoHost2?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewCameraFlipCoHost2?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost2?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost2?.visibility = View.GONE
            }
        }
    }

    // Stops this user's own publishing, or only plays back the stream of another co-host.
    private fun stopPublishingWithCorrespondingViewHide(coHostDto: CoHostDto) {
        if (coHostDto.coHostId == userID) {
            audienceAdapter?.infoViewHolder?.textViewJoin?.text = resources.getString(R.string.join)
            audienceAdapter?.infoViewHolder?.layoutJoin?.visibility = View.VISIBLE
            // The layout is looked up before the entry is removed further down; reversing the
            // order would leave the slot visible.
            streamViewMap[coHostDto.streamId]?.coHostLayout?.visibility = View.GONE
            WooTvApplication.engine.stopPreview()
            WooTvApplication.engine.stopPublishingStream()
            // Cleared first, because enableScrolling() does nothing while this flag is true.
            shouldDisableScrolling = false
            enableScrolling()
            streamViewMap.remove(coHostDto.streamId)
        } else {
            stopPlayingStream(coHostDto.streamId.toString())
        }
    }

    private fun stopPlayingStream(streamID: String) {
        // Stream IDs not in the map are ignored, so repeated stop calls for the same stream do
        // nothing.
        if (streamViewMap.containsKey(streamID)) {
            try {
                WooTvApplication.engine.stopPlayingStream(streamID)
                streamViewMap[streamID]?.coHostLayout?.visibility = View.GONE
                // If stopPlayingStream throws, the entry stays in the map and the layout stays as
                // it was.
                streamViewMap.remove(streamID)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal fun enableScrolling() {
        // Re-enabling is blocked while shouldDisableScrolling is set, but disableScrolling()
        // applies unconditionally, so the flag only guards the unlock direction.
        if (!shouldDisableScrolling) {
            viewBinding.viewPager.isUserInputEnabled = true
        }
    }

    internal fun disableScrolling() {
        viewBinding.viewPager.isUserInputEnabled = false
    }
}
