/*
 * Binds chat messages into rows showing an optional icon, a sender name and a message body, with
 * the name and body parsed as HTML. Each row is drawn from the MessageList entry at its position.
 * The name gets a trailing colon or space depending on shouldShowColon. Tapping the name passes
 * the row position to the listener registered with setOnClickListener. The adapter never changes
 * the list.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.MessageList
import com.jalvovan.wootv.utils.AppUtils

/**
 * Both arguments may be null, but getItemCount unwraps the list with !!, so a null list throws as
 * soon as the RecyclerView asks for the count.
 */
class MessageAdapter(private val mContext: Context?, private val msgArrayList: ArrayList<MessageList>?) :
    RecyclerView.Adapter<MessageAdapter.InfoViewHolder>() {
    private var onClickListener: OnClickListener? = null

    override fun getItemCount(): Int {
        return msgArrayList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_chat_message, parent, false)
        )
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        // A missing icon is cleared with null, so a recycled row does not keep a previous
        // message's icon.
        if (msgArrayList?.get(position)?.icon != null)
            holder.imageViewIcon.setImageDrawable(msgArrayList[position].icon)
        else
            holder.imageViewIcon.setImageDrawable(null)

        // toString() turns a null username into the text "null" before it reaches checkNullValue;
        // when that check returns true, the name view is blanked.
        if (AppUtils.checkNullValue(msgArrayList?.get(position)?.username.toString()))
            holder.textViewUserName.text = ""
        else
            holder.textViewUserName.text =
                HtmlCompat.fromHtml(
                    if (msgArrayList?.get(position)?.shouldShowColon == true) {
                        // Example: username "Ann" with shouldShowColon true renders "Ann: ", and
                        // with false it renders "Ann ".
                        msgArrayList[position].username + ": "
                    } else
                        msgArrayList?.get(position)?.username + " ",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        // Legacy HTML mode turns markup in the message into styled spans.
        holder.textViewMsg.text =
            HtmlCompat.fromHtml(msgArrayList?.get(position)?.message.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

        holder.textViewUserName.setOnClickListener {
            // Only name taps are reported; with no listener set, the tap is ignored.
            onClickListener?.setOnNameClickListener(position)
        }

    }

    interface OnClickListener {
        fun setOnNameClickListener(position: Int)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textViewUserName: TextView
        var textViewMsg: TextView
        var imageViewIcon: ImageView

        init {
            textViewUserName = view.findViewById(R.id.textViewUserName)
            textViewMsg = view.findViewById(R.id.textViewMsg)
            imageViewIcon = view.findViewById(R.id.imageViewIcon)
        }
    }

}
