package com.jalvovan.wootv.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.jalvovan.wootv.R
import com.jalvovan.wootv.adapter.AudienceAdapter
import com.jalvovan.wootv.application.WooTvApplication
import com.jalvovan.wootv.databinding.ActivityAudienceBinding
import com.jalvovan.wootv.model.MessageList
import com.jalvovan.wootv.model.cohostrequest.CoHostDto
import com.jalvovan.wootv.model.sendgift.AnimationDto
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.Constant.Companion.CoHostRequestType
import com.jalvovan.wootv.utils.OnAlertListener
import com.jalvovan.wootv.utils.OnDialogListener
import com.jalvovan.wootv.utils.OnResultListener
import com.jalvovan.wootv.viewmodel.AudienceVM
import im.zego.zim.entity.ZIMCommandMessage
import im.zego.zim.entity.ZIMMessage
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.text.Charsets
import org.json.JSONException
import org.json.JSONObject

class Audience_Zego_Activity : AppCompatActivity(), IAnimListener {
    /**
     * Set while a co-host invite dialog is pending, and cleared on reject by either side.
     */
    private var shouldDisableScrolling: Boolean = false
    lateinit var audienceVM: AudienceVM
    private var userID = ""
    private var hostName = ""
    private var audienceAdapter: AudienceAdapter? = null
    private var streamViewMap: LinkedHashMap<String, CoHostDto> = LinkedHashMap()
    var currentPosition: Int = 0
    lateinit var viewBinding: ActivityAudienceBinding

    private fun showCoHostRequestDialog(requestId: String?) {
        AppUtils.showCoHostRequestDialog(this@Audience_Zego_Activity,
            hostName + " " + resources.getString(R.string.invites_you_to_join_their_stream),
            object : OnAlertListener {
                override fun getAlertDialog(result: AlertDialog) {
                    // Accept is sent only once camera and audio permissions are granted. Otherwise
                    // permissions are requested and the dialog stays open so the user can tap
                    // again.
                    if (AppUtils.isCameraAudioPermissionGranted(this@Audience_Zego_Activity)) {
                        result.dismiss()
                        audienceVM.coHostRequestApiCall(
                            this@Audience_Zego_Activity, "accept", null, null, requestId
                        )
                    } else {
                        AppUtils.checkCameraAudioPermissions(this@Audience_Zego_Activity)
                    }
                }
            },
            object : OnResultListener {
                // Rejecting undoes the scroll lock that was applied when the invite arrived.
                override fun getResult(result: String) {
                    audienceVM.coHostRequestApiCall(
                        this@Audience_Zego_Activity, "reject", null, null, requestId
                    )
                    shouldDisableScrolling = false
                    enableScrolling()
                }
            })
    }

    private fun setOnClickListeners() {
        onBackPressedDispatcher.addCallback(this@Audience_Zego_Activity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The first back press only closes the message input; leaving the room takes a
                    // back press while it is hidden.
                    if (viewBinding.layoutMessage.isVisible) {
                        viewBinding.layoutMessage.isVisible = false
                    } else {

                        // Stop own co-host publishing before leaving the room
                        streamViewMap.forEach { (zegoStreamID, coHostDto) ->
                           if (coHostDto?.coHostId==userID){
                               WooTvApplication.engine.apply {
                                   stopPreview()
                                   stopPublishingStream()
                               }
                               audienceVM.removeCoHostApiCall(this@Audience_Zego_Activity, coHostDto.requestId.toString())
                           }
                        }

                        startActivity(
                            Intent(
                                this@Audience_Zego_Activity, HomeActivity::class.java
                            )
                        )
                        // Clears this task's activity stack, so going back from HomeActivity
                        // cannot return to the room.
                        finishAffinity()

                    }
                }
            })

        viewBinding.editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The send button stays enabled whenever the field holds at least one character.
                viewBinding.imageViewMsgSend.isEnabled = s?.toString()?.length!! > 0
            }

        })

        viewBinding.layoutSendButton.setOnClickListener {
            if (viewBinding.imageViewMsgSend.isEnabled) {
                // Disabled at once so repeated taps cannot send twice. It is re-enabled when the
                // sendMessage callback fires.
                viewBinding.imageViewMsgSend.isEnabled = false
                viewBinding.layoutMessage.isVisible = false
                AppUtils.hideKeyboard(this@Audience_Zego_Activity, viewBinding.layoutRoot)
                WooTvApplication.getInstance()?.sendFirebaseEvent("Click_on_chat_viewer")
                WooTvApplication.getInstance()?.logEventsOnMixPanelWooTV("Click_on_chat_viewer")
                sendMessage(
                    currentPosition,
                    viewBinding.editTextMessage.text.toString().trim(),
                    object : OnDialogListener {
                        override fun getAlertDialog(result: AlertDialog?) {
                            viewBinding.imageViewMsgSend.isEnabled = true
                            result?.let {

                                if (it.isShowing) {
                                    it.dismiss()
                                    // Scrolling resumes 1500 ms after the dialog is dismissed.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        enableScrolling()
                                    }, 1500)

                                }
                            }
                        }
                    })
            }
        }

    }



    /**
     * A null message clears the chat. Otherwise the message is appended and the list scrolls to
     * the last index, e.g. size 5 scrolls to 4.
     */
    fun addMsgOnChatList(msg: MessageList?) {
        if (msg != null) {
            audienceAdapter?.msgList?.add(msg)
            audienceAdapter?.infoViewHolder?.recyclerViewMsg?.scrollToPosition(
                audienceAdapter?.msgList!!.size - 1
            )
        } else {
            audienceAdapter?.msgList?.clear()
        }
        audienceAdapter?.msgAdapter?.notifyDataSetChanged()

    }

    fun addWooTvWelcomeMsg() {
        // The welcome line carries this user's id as a Long and an empty name.
        var l = AppUtils.convertWooTvIdToLong(userID)
        var string = resources.getString(R.string.welcome_room_msg)
        var icInfo2 = ContextCompat.getDrawable(this@Audience_Zego_Activity, R.drawable.ic_info2)
        addMsgOnChatList(
            MessageList(
                l, "", string, icInfo2, false
            )
        )
    }

    @Throws(JSONException::class)
    private fun zimOnReceiveRoomMessage(
        type: String, messageList: ArrayList<ZIMMessage>
    ) {
        // Only the first message is read. Its command bytes are decoded as UTF-8 JSON, and the
        // object under the key equal to `type` is converted by Gson. A missing key throws
        // JSONException, and a non-command message fails the cast.
        if (type == "animationDto") {
            var gson = Gson()
            var jsonDataObject = gson.fromJson(
                JSONObject(
                    String(
                        (messageList[0] as ZIMCommandMessage).message,
                        Charsets.UTF_8
                    )
                ).get("animationDto").toString(), AnimationDto::class.java
            )

            // The gift counter shows the host's bean total carried in the gift payload.
            audienceAdapter?.infoViewHolder?.textViewGiftCount?.text = jsonDataObject.hostBeans

            play(jsonDataObject.giftId, jsonDataObject.name)
            var l = jsonDataObject.wootvId
            var name = jsonDataObject.name
            var string = resources.getString(R.string.send_a_gift)

            var drawable = ContextCompat.getDrawable(this@Audience_Zego_Activity, R.drawable.ic_msg)

            // Gift entries pass true as the last flag, while the welcome message passes false.
            addMsgOnChatList(
                MessageList(
                    l, name, string, drawable, true
                )
            )

        } else if (type == "coHostDto") {

            var gson = Gson()
            var jsonDataObject = gson.fromJson(
                JSONObject(
                    String(
                        (messageList[0] as ZIMCommandMessage).message, Charsets.UTF_8
                    )
                ).get("coHostDto").toString(), CoHostDto::class.java
            )
            var action = jsonDataObject.action
            if (action == CoHostRequestType.HOST_SEND_REQUEST_TO_COHOST.toString()) {

                // Invites are broadcast to the room, so the dialog is shown only to the addressed
                // co-host.
                if (jsonDataObject.coHostId == this.userID) {
                    shouldDisableScrolling = true
                    disableScrolling()
                    showCoHostRequestDialog(jsonDataObject.requestId.toString())
                }
            } else if (action == CoHostRequestType.HOST_ACCEPT_COHOST_REQUEST.toString()) {

                // Keyed by streamId, so a repeated accept for the same stream replaces its entry.
                // LinkedHashMap keeps the order in which streams were added.
                streamViewMap[jsonDataObject.streamId.toString()] = jsonDataObject
                showCoHostView()

            } else if (action == CoHostRequestType.HOST_REJECT_COHOST_REQUEST.toString()) {

                audienceAdapter?.infoViewHolder?.textViewJoin?.text =
                    resources.getString(R.string.join)
                shouldDisableScrolling = false
                enableScrolling()

            } else if (action == CoHostRequestType.HOST_CANCEL_REQUEST.toString()) {

                /**cohost cancel request**/
            } else if (action == CoHostRequestType.HOST_CONNECTED.toString()) {

                /**cohost started stream**/
            } else if (action == CoHostRequestType.COHOST_REMOVED.toString()) {
                stopPublishingWithCorrespondingViewHide(coHostDto = jsonDataObject)

            }
        }

    }




}
