package com.jalvovan.wootv.activity

import android.view.SurfaceView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.AudienceAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.model.cohostrequest.CoHostDto
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas

/**
 * Audience screen that shows up to two co-host streams in fixed slots and mirrors each co-host's
 * remote camera and microphone state.
 */
class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {
    private var userID = ""
    private var audienceAdapter: AudienceAdapter? = null
    private var shouldDisableScrolling: Boolean = false
    /**
     * Keyed by stream ID. Insertion order decides which co-host counts as first in showCoHostView,
     * and putting an existing key again keeps its position.
     */
    private var streamViewMap = LinkedHashMap<String, CoHostDto>()

    /**
     * Updates slot 1 when isCoHost1 is true and slot 2 otherwise. With no adapter or view holder,
     * every call does nothing.
     */
    private fun setCameraOnOffCoHost(state: ZegoRemoteDeviceState, isCoHost1: Boolean) {
        // Only DISABLE swaps the video for the camera-off icon; every other state shows the video
        // again.
        if (state == ZegoRemoteDeviceState.DISABLE) {
            if (isCoHost1) {
                audienceAdapter?.infoViewHolder?.surfaceViewCoHost1?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost1?.visibility =
                    View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost1?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_camera_off
                    )
                )
            } else {
                audienceAdapter?.infoViewHolder?.surfaceViewCoHost2?.visibility = View.GONE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost2?.visibility =
                    View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost2?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_camera_off
                    )
                )
            }
        } else {
            if (isCoHost1) {
                audienceAdapter?.infoViewHolder?.surfaceViewCoHost1?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost1?.visibility = View.GONE
            } else {
                audienceAdapter?.infoViewHolder?.surfaceViewCoHost2?.visibility = View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewCameraOnOffCoHost2?.visibility = View.GONE
            }
        }
    }

    private fun setAudioOnOffCoHost(state: ZegoRemoteDeviceState, isCoHost1: Boolean) {
        // Only MUTE shows the mute icon; every other state hides it.
        if (state == ZegoRemoteDeviceState.MUTE) {
            if (isCoHost1) {
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost1?.visibility =
                    View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost1?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_mute
                    )
                )
            } else {
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost2?.visibility =
                    View.VISIBLE
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost2?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_mute
                    )
                )
            }
        } else {
            if (isCoHost1) {
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost1?.visibility = View.GONE
            } else {
                audienceAdapter?.infoViewHolder?.imageViewAudioOnOffCoHost2?.visibility = View.GONE
            }
        }
    }

    private fun showCoHostView() {
        // Only one or two co-hosts are laid out; an empty map or more than two entries leaves the
        // views unchanged.
        if (streamViewMap.size == 1) {
            // The key comes from the map itself, so the lookup is non-null, and a lone co-host
            // always goes to slot 1.
            showCoHost1UI(streamViewMap[streamViewMap.keys.toList()[0]]!!)
        } else if (streamViewMap.size == 2) {
            // Put the second co-host into whichever slot the first one does not occupy
            if (streamViewMap[streamViewMap.keys.toList()[0]]?.coHostLayout == audienceAdapter?.infoViewHolder?.layoutCoHost1) {
                showCoHost2UI(streamViewMap[streamViewMap.keys.toList()[1]]!!)
            } else {
                showCoHost1UI(streamViewMap[streamViewMap.keys.toList()[1]]!!)
            }
        }
    }

    private fun showCoHost1UI(coHostData: CoHostDto) {
        coHostData.coHostLayout = audienceAdapter?.infoViewHolder?.layoutCoHost1
        // Stores the slot on the entry so showCoHostView can tell which layout is taken when a
        // second co-host arrives.
        streamViewMap[coHostData.streamId.toString()] = coHostData
        val coHost1View: SurfaceView? = audienceAdapter?.infoViewHolder?.surfaceViewCoHost1
        val canvas2 = ZegoCanvas(coHost1View)
        // Fills the surface while keeping the aspect ratio, cropping any overflow.
        canvas2.viewMode = ZegoViewMode.ASPECT_FILL
        // The local user publishes their own stream; others are only played
        if (coHostData.coHostId == userID) {
            // Audio and the front camera are switched on before preview and publishing begin, so
            // the stream starts with both.
            WooTvApplication.engine.mutePublishStreamAudio(false)
            WooTvApplication.engine.enableCamera(true)
            WooTvApplication.engine.useFrontCamera(true)
            WooTvApplication.engine.startPreview(canvas2)
            WooTvApplication.engine.startPublishingStream(coHostData.streamId)
            // While the local user is on stage, scrolling is locked and the join control is
            // hidden.
            shouldDisableScrolling = true
            disableScrolling()
            audienceAdapter?.infoViewHolder?.layoutJoin?.visibility = View.GONE
        } else {
            WooTvApplication.engine.startPlayingStream(coHostData.streamId, canvas2)
        }
        showCoHostViewContent(coHostData, true)
    }

    private fun showCoHost2UI(coHostData: CoHostDto) {
        coHostData.coHostLayout = audienceAdapter?.infoViewHolder?.layoutCoHost2
        streamViewMap[coHostData.streamId.toString()] = coHostData
        val coHost2View: SurfaceView? = audienceAdapter?.infoViewHolder?.surfaceViewCoHost2
        val canvas2 = ZegoCanvas(coHost2View)
        canvas2.viewMode = ZegoViewMode.ASPECT_FILL
        // The local user publishes their own stream; others are only played
        if (coHostData.coHostId == userID) {
            WooTvApplication.engine.mutePublishStreamAudio(false)
            WooTvApplication.engine.enableCamera(true)
            WooTvApplication.engine.useFrontCamera(true)
            WooTvApplication.engine.startPreview(canvas2)
            WooTvApplication.engine.startPublishingStream(coHostData.streamId)
            shouldDisableScrolling = true
            disableScrolling()
            audienceAdapter?.infoViewHolder?.layoutJoin?.visibility = View.GONE
        } else {
            WooTvApplication.engine.startPlayingStream(coHostData.streamId, canvas2)
        }
        showCoHostViewContent(coHostData, false)
    }

}
