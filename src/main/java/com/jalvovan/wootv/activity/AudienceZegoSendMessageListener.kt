/*
 * Turns the text in the activity's message box into a chat entry with the "you" label and the
 * message icon. It adds the entry to the chat list, then empties the box.
 */
package com.jalvovan.wootv.activity

import androidx.core.content.ContextCompat
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.MessageList
import com.jalvovan.wootv.utils.OnDialogListener

class AudienceZegoSendMessageListener(private val activity: Audience_Zego_Activity) :
    OnDialogListener {
    override fun onClickListener() {

        val name = activity.resources.getString(R.string.you)
        val msg = activity.viewBinding.editTextMessage.text.toString().trim()
        val drawable = ContextCompat.getDrawable(
            activity,
            R.drawable.ic_msg
        )
        val messageList =
            MessageList(null, name, msg, drawable, true)
        activity.addMsgOnChatList(messageList)
        activity.viewBinding.editTextMessage.text.clear()
    }
}
