package com.jalvovan.wootv.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityHostBinding
import com.jalvovan.wootv.model.cohostpendingrequest.UserDto
import com.jalvovan.wootv.model.roomusers.Users
import com.jalvovan.wootv.model.starthoststreaming.Data
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.viewmodel.HostVM

class HostActivity : AppCompatActivity(), IAnimListener {
    private lateinit var hostVM: HostVM
    private lateinit var viewBinding: ActivityHostBinding

    private lateinit var usersList: ArrayList<Users>
    private lateinit var coHostPendingRequestList: ArrayList<UserDto>
    private lateinit var coHostUsersList: ArrayList<UserDto>
    private var roomData: Data? = null
    private var roomID = ""
    private var requestId1: String? = null
    private var requestId2: String? = null

    private var isFirstTimeCall = false
    private var isFirstTimeCallForCoHostRequest = false
    private var isFirstTimeCallForCoHostUsers = false

    private fun setOnClickListeners() {
        // Publishing audio is unmuted and the camera enabled when this setup runs, so the stream
        // starts with mic and camera on.
        WooTvApplication.engine.mutePublishStreamAudio(false)
        WooTvApplication.engine.enableCamera(true)

        viewBinding.imageViewClose.setOnClickListener {
            logout()
        }

        viewBinding.textViewTitle.setOnClickListener {
            // Swaps the host info row for the title editor. Saving or keeping the same title swaps
            // them back.
            viewBinding.layoutHostInfo.visibility = View.GONE
            viewBinding.layoutEditTitle.visibility = View.VISIBLE
        }

        viewBinding.buttonTitleSave.setOnClickListener {
            AppUtils.hideKeyboard(this, viewBinding.layoutRoot)

            val title = viewBinding.editTextTitle.text.toString().trim()
            // An unchanged title closes the editor without an API call. An empty new title shows a
            // prompt and keeps the editor open.
            if (title != roomData?.title) {
                if (title.isNotEmpty()) {
                    AppUtils.showLoader(
                        this@HostActivity,
                        viewBinding.layoutLoader.imageViewLoader
                    )
                    hostVM.roomUpdateApiCall(
                        this,
                        roomID,
                        viewBinding.editTextTitle.text.toString().trim()
                    )
                } else {
                    AppUtils.showShortMsg(this, resources.getString(R.string.please_enter_title))
                }
            } else {
                viewBinding.layoutEditTitle.visibility = View.GONE
                viewBinding.layoutHostInfo.visibility = View.VISIBLE
            }
        }

        viewBinding.layoutAudienceCount.setOnClickListener {
            // Clears the list and raises the first-call flag before requesting, so the audience
            // list is fetched again from the start on each tap.
            usersList.clear()
            isFirstTimeCall = true
            AppUtils.showLoader(this@HostActivity, viewBinding.layoutLoader.imageViewLoader)
            hostVM.getRoomUsersApiCall(this, roomID, null, null)
        }

        viewBinding.imageViewMore.setOnClickListener {
            viewBinding.layoutButtonsMore.visibility = View.GONE
            viewBinding.layoutButtonsLess.visibility = View.VISIBLE
        }

        viewBinding.layoutButtonsLess.setOnClickListener {
            viewBinding.layoutButtonsLess.visibility = View.GONE
            viewBinding.layoutButtonsMore.visibility = View.VISIBLE
        }

        viewBinding.imageViewMsg.setOnClickListener {
            WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_chat_host")
            WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_chat_host")
            viewBinding.editTextMessage.requestFocus()
            AppUtils.showKeyboard(this@HostActivity, viewBinding.editTextMessage)
            viewBinding.layoutMessage.visibility = View.VISIBLE
            viewBinding.editTextMessage.isSelected = true
        }

        viewBinding.imageViewShare.setOnClickListener {
            // Share text is the room's share message, a newline, then its link.
            AppUtils.shareContent(
                this,
                roomData?.shareMessage.plus(" \n").plus(roomData?.shareLink)
            )
        }

        viewBinding.imageViewBeautification.setOnClickListener {
            viewBinding.layoutBeautification.visibility = View.VISIBLE
            showBeautyBottomSheet()
        }

        viewBinding.imageViewVoice.setOnClickListener {
            showVoiceBottomSheet()
        }

        // Tapping the background hides the message input and toggles the overlay content
        viewBinding.layoutRoot.setOnClickListener {
            viewBinding.layoutMessage.visibility = View.GONE
            AppUtils.hideKeyboard(this@HostActivity, viewBinding.layoutRoot)
            if (viewBinding.layoutContent.visibility == View.VISIBLE) {
                viewBinding.layoutContent.visibility = View.GONE
            } else {
                viewBinding.layoutContent.visibility = View.VISIBLE
            }
        }

        viewBinding.layoutSendButton.setOnClickListener {
            // The button disables itself before sending, so repeated taps cannot send the same
            // message twice. The text watcher enables it again on the next edit.
            if (viewBinding.imageViewMsgSend.isEnabled) {
                viewBinding.imageViewMsgSend.isEnabled = false
                sendMsg()
            }
        }

        viewBinding.imageViewFlipCamera.setOnClickListener {
            setFlipCamera()
        }

        viewBinding.imageViewNoCamera.setOnClickListener {
            setCameraOnOff()
        }

        viewBinding.imageViewMute.setOnClickListener {
            setVoiceForMute()
        }

        viewBinding.layoutRequest.setOnClickListener {
            AppUtils.showLoader(this@HostActivity, viewBinding.layoutLoader.imageViewLoader)
            // Same reset as the audience list, but for pending co-host requests.
            coHostPendingRequestList.clear()
            isFirstTimeCallForCoHostRequest = true
            hostVM.coHostPendingRequestApiCall(this@HostActivity, roomID, null, null)
        }

        viewBinding.layoutInvite.setOnClickListener {
            AppUtils.showLoader(this@HostActivity, viewBinding.layoutLoader.imageViewLoader)
            // Same reset again, for the co-host users list.
            coHostUsersList.clear()
            isFirstTimeCallForCoHostUsers = true
            hostVM.coHostUsersApiCall(this@HostActivity, roomID, null, null)
        }

        // Each close icon removes the co-host tied to its own request id, requestId1 or
        // requestId2.
        viewBinding.imageViewCloseCoHost1.setOnClickListener {
            hostVM.removeCoHostApiCall(this, requestId1)
        }

        viewBinding.imageViewCloseCoHost2.setOnClickListener {
            hostVM.removeCoHostApiCall(this, requestId2)
        }

        // Starts disabled because the watcher runs only after the text changes, and the field
        // begins empty.
        viewBinding.imageViewMsgSend.isEnabled = false

        // Send button is enabled only while the message field has text
        viewBinding.editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewBinding.imageViewMsgSend.isEnabled = s?.toString()?.length!! > 0
            }
        })

        // Back first closes an open message input. Only when it is hidden does back end the
        // session, the same as the close button.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewBinding.layoutMessage.visibility == View.VISIBLE) {
                    viewBinding.layoutMessage.visibility = View.GONE
                } else {
                    logout()
                }
            }
        })
    }

}
