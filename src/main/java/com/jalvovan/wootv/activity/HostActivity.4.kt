package com.jalvovan.wootv.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.databinding.ActivityHostBinding
import com.jalvovan.wootv.model.MessageList
import com.jalvovan.wootv.model.cohostrequest.CoHostDto
import com.jalvovan.wootv.model.sendgift.AnimationDto
import com.jalvovan.wootv.utils.Constant
import im.zego.zim.entity.ZIMCommandMessage
import im.zego.zim.entity.ZIMMessage
import java.util.ArrayList
import kotlin.text.Charsets
import org.json.JSONObject

class HostActivity : AppCompatActivity(), IAnimListener {
    private var beansCount: String? = null

    private lateinit var viewBinding: ActivityHostBinding

    // 1 = skin tone, 2 = blusher, 3 = smoothing, 4 = sharpening
    private fun setSelectedBeauty(id: Int) {
        // The !! throws if a font resource cannot be loaded.
        var textFont = ResourcesCompat.getFont(
            this, R.font.worksans_bold
        )!!
        var textNormalFont = ResourcesCompat.getFont(
            this, R.font.worksans_regular
        )!!
        // Every tab is cleared first so that at most one stays highlighted. An id outside 1..4
        // leaves none selected and the seekBar unchanged.
        viewBinding.textViewSkinTone.isSelected = false
        viewBinding.textViewBlusher.isSelected = false
        viewBinding.textViewSmoothing.isSelected = false
        viewBinding.textViewSharpening.isSelected = false

        viewBinding.textViewSkinTone.typeface = textNormalFont
        viewBinding.textViewBlusher.typeface = textNormalFont
        viewBinding.textViewSmoothing.typeface = textNormalFont
        viewBinding.textViewSharpening.typeface = textNormalFont
        // This is stored on LiveCoverActivity's shared state, so the selection and slider values
        // carry over between the two screens.
        LiveCoverActivity.selectedBeauty = id
        when (id) {
            1 -> {
                viewBinding.textViewSkinTone.isSelected = true
                viewBinding.textViewSkinTone.typeface = textFont
                viewBinding.seekBar.progress = LiveCoverActivity.skinToneValue
            }
            2 -> {
                viewBinding.textViewBlusher.isSelected = true
                viewBinding.textViewBlusher.typeface = textFont
                viewBinding.seekBar.progress = LiveCoverActivity.blusherValue
            }
            3 -> {
                viewBinding.textViewSmoothing.isSelected = true
                viewBinding.textViewSmoothing.typeface = textFont
                viewBinding.seekBar.progress = LiveCoverActivity.smoothingValue
            }
            4 -> {
                viewBinding.textViewSharpening.isSelected = true
                viewBinding.textViewSharpening.typeface = textFont
                viewBinding.seekBar.progress = LiveCoverActivity.sharpeningValue
            }
        }
    }

    // The first message's payload is JSON keyed by the command type.
    private fun zimOnReceiveRoomMessage(
        type: String, messageList: ArrayList<ZIMMessage>
    ) {
        when (type) {
            "animationDto" -> {
                val gson = Gson()
                // Only the first message is read and the rest are ignored. An empty list throws
                // IndexOutOfBoundsException, and a non-command message throws ClassCastException.
                val message = (messageList[0] as ZIMCommandMessage).message
                val jsonString = String(message, Charsets.UTF_8)
                // The DTO is nested under the same key as the type. If that key is missing, get
                // throws JSONException.
                val jsonObject = JSONObject(jsonString).get(
                    "animationDto"
                )
                val speed = gson.fromJson(jsonObject.toString(), AnimationDto::class.java)
                // The count is replaced with the host total from the payload, not added to, so the
                // displayed value tracks the sender's figure.
                beansCount = speed.hostBeans
                viewBinding.textViewGiftCount.text = beansCount
                play(speed.giftId, speed.name)
                addMessageOnList(
                    MessageList(
                        speed.wootvId,
                        speed.name,
                        resources.getString(R.string.send_you_a_gift),
                        ContextCompat.getDrawable(this, R.drawable.ic_msg),
                        true
                    )
                )
            }
            "coHostDto" -> {
                val gson = Gson()
                val message = (messageList[0] as ZIMCommandMessage).message
                val jsonString = String(message, Charsets.UTF_8)
                val jsonObject = JSONObject(jsonString).get(
                    "coHostDto"
                )
                val speed = gson.fromJson(jsonObject.toString(), CoHostDto::class.java)

                // Actions are matched as enum names. Any other action matches no branch and is
                // dropped silently.
                when {
                    speed.action.equals(Constant.Companion.CoHostRequestType.COHOST_SEND_REQUEST_TO_HOST.toString()) -> {
                        viewBinding.imageViewRequestDot.visibility = View.VISIBLE
                    }
                    speed.action.equals(Constant.Companion.CoHostRequestType.COHOST_ACCEPT_HOST_REQUEST.toString()) -> {
                        setCorrespondingRequestId(speed.requestId.toString())
                    }
                    speed.action.equals(Constant.Companion.CoHostRequestType.COHOST_REJECT_HOST_REQUEST.toString()) -> {

                    }
                    speed.action.equals(Constant.Companion.CoHostRequestType.COHOST_CANCEL_REQUEST.toString()) -> {

                    }
                    speed.action.equals(Constant.Companion.CoHostRequestType.COHOST_CONNECTED.toString()) -> {

                    }
                }
            }
        }
    }


}
