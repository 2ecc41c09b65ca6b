package com.jalvovan.wootv.activity

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.MessageAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityHostBinding
import com.jalvovan.wootv.model.MessageList
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.OnResultListener
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam

class HostActivity : AppCompatActivity(), IAnimListener {

    private lateinit var viewBinding: ActivityHostBinding

    private lateinit var msgList: ArrayList<MessageList>

    private var msgAdapter: MessageAdapter? = null
    private var roomID: String = ""
    private var beansCount: String? = null

    private var isCameraClicked = false
    private var isVoiceClicked = false
    private var isCameraFrontOpen = false

    private fun logout() {
        AppUtils.showMsgDialogWithDoubleButton(
            this,
            resources.getString(R.string.are_you_sure_want_to_leave),
            resources.getString(R.string.no),
            resources.getString(R.string.yes),
            null,
            object : OnResultListener {
                // The result text is not inspected; any callback from the dialog opens the end
                // screen.
                override fun getResult(result: String) {
                    val intent = Intent(this@HostActivity, LiveEndedActivity::class.java)
                    intent.putExtra("roomId", roomID)
                    intent.putExtra("beansCount", beansCount)
                    startActivity(intent)
                    // finishAffinity closes every activity in this task, so Back from the end
                    // screen cannot return to the live room.
                    finishAffinity()
                }
            }
        )
    }

    private fun sendMsg() {
        // The callback's two arguments are not checked, so the message is added to the local list
        // whatever they report.
        WooTvApplication.engine.sendBarrageMessage(
            roomID, viewBinding.editTextMessage.text.toString().trim()
        ) { _, _ ->
            viewBinding.layoutBottomButtons.visibility = View.VISIBLE
            viewBinding.layoutMessage.visibility = View.GONE
            AppUtils.hideKeyboard(this, viewBinding.layoutRoot)
            // The message text is read again from the field here, so the echoed entry must be
            // built before the field is cleared below.
            val msg = MessageList(
                null, resources.getString(R.string.you),
                viewBinding.editTextMessage.text.toString().trim(),
                ContextCompat.getDrawable(this, R.drawable.ic_msg), true
            )
            addMessageOnList(msg)
            viewBinding.editTextMessage.text.clear()
            viewBinding.imageViewMsgSend.isEnabled = true
        }
    }

    private fun setMessageOnList() {
        msgAdapter = MessageAdapter(this, msgList)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        viewBinding.recyclerViewMsg.layoutManager = layoutManager
        viewBinding.recyclerViewMsg.adapter = msgAdapter
        viewBinding.recyclerViewMsg.scrollToPosition(msgList.size - 1)
        msgAdapter?.setOnClickListener(object : MessageAdapter.OnClickListener {
            override fun setOnNameClickListener(position: Int) {
                // toString on a null id gives the text "null", so the !! below holds only if
                // checkNullValue rejects that text.
                if (!AppUtils.checkNullValue(msgList[position].wootvId.toString())) {
                    getProfileApiCall(msgList[position].wootvId!!)
                }
            }
        })
    }

    private fun addMessageOnList(msg: MessageList) {
        msgList.add(msg)
        // This redraws the whole list, and the scroll then keeps the newest entry in view.
        msgAdapter?.notifyDataSetChanged()
        viewBinding.recyclerViewMsg.scrollToPosition(msgList.size - 1)
    }

    private fun setFlipCamera() {
        // Flipping only happens while the camera is on, since isCameraClicked is true exactly when
        // setCameraOnOff last enabled it.
        if (isCameraClicked) {
            if (isCameraFrontOpen) {
                isCameraFrontOpen = false
                WooTvApplication.engine.useFrontCamera(false)
            } else {
                isCameraFrontOpen = true
                WooTvApplication.engine.useFrontCamera(true)
            }
        }
    }

    private fun setVoiceForMute() {
        // isVoiceClicked true means audio is currently being published, so this branch mutes it
        // and shows the mute badge.
        if (isVoiceClicked) {
            isVoiceClicked = false
            WooTvApplication.engine.mutePublishStreamAudio(true)
            viewBinding.imageViewTopMute.visibility = View.VISIBLE
            viewBinding.imageViewMute.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_mute
                )
            )
        } else {
            isVoiceClicked = true
            WooTvApplication.engine.mutePublishStreamAudio(false)
            viewBinding.imageViewTopMute.visibility = View.GONE
            viewBinding.imageViewMute.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_unmute
                )
            )
        }
    }

    private fun setCameraOnOff() {
        // isCameraClicked true means the camera is currently enabled; each call toggles it and the
        // matching overlay and icon.
        if (isCameraClicked) {
            isCameraClicked = false
            WooTvApplication.engine.enableCamera(false)
            viewBinding.offView.visibility = View.VISIBLE
            viewBinding.imageViewTopCameraOff.visibility = View.VISIBLE
            viewBinding.imageViewNoCamera.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_camera_off
                )
            )
        } else {
            isCameraClicked = true
            WooTvApplication.engine.enableCamera(true)
            viewBinding.offView.visibility = View.GONE
            viewBinding.imageViewTopCameraOff.visibility = View.GONE
            viewBinding.imageViewNoCamera.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_camera_on
                )
            )
        }
    }

    private fun showBeautyBottomSheet() {
        WooTvApplication.engine.enableEffectsBeauty(true)
        // One param object is reused by every slider change, so values set on it stay in place
        // across calls to setEffectsBeautyParam.
        val param = ZegoEffectsBeautyParam()
        // The first option starts selected each time the sheet is shown.
        setSelectedBeauty(1)
        viewBinding.textViewSkinTone.setOnClickListener {
            setSelectedBeauty(1)
        }
        viewBinding.textViewBlusher.setOnClickListener {
            setSelectedBeauty(2)
        }
        viewBinding.textViewSmoothing.setOnClickListener {
            setSelectedBeauty(3)
        }
        viewBinding.textViewSharpening.setOnClickListener {
            setSelectedBeauty(4)
        }
        // Setting the listeners again on each call replaces the ones from the previous call
        // instead of adding more.
        viewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Applies the slider value to the beauty effect
                param.smoothIntensity = progress
                WooTvApplication.engine.setEffectsBeautyParam(param)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        viewBinding.imageViewBeautyClose.setOnClickListener {
            viewBinding.layoutBeautification.visibility = View.GONE
        }
    }

}
