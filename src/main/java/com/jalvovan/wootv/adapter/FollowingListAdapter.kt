/*
 * Shows a list of users as rows built from item_follower, each with first name, user id, a rounded
 * profile photo and an on/off notification switch. onBindViewHolder fills an InfoViewHolder from
 * the UserDto at that position and attaches click handlers that only report back to the single
 * OnClickListener set through setOnClickListener. A tap on the switch reports the state the user
 * asked for, the opposite of the current flag, and the adapter never changes the list or redraws
 * itself.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.blockeduser.UserDto

class FollowingListAdapter(private val mContext: Context, private val userArrayList: ArrayList<UserDto>?) : RecyclerView.Adapter<FollowingListAdapter.InfoViewHolder>() {
    private var onClickListener: OnClickListener? = null

    override fun getItemCount(): Int {
        return userArrayList!!.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_follower, parent, false))
    }
    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        // Every field is read through the list again at each use, so a null entry leaves the text
        // empty instead of failing.
        holder.textViewUserName.text = userArrayList?.get(position)?.firstName
        holder.textViewUserId.text = userArrayList?.get(position)?.userId

        Glide.with(mContext)
                .load(userArrayList?.get(position)?.profilePhotoUrl)
                .transform(CenterCrop(), RoundedCorners(25))
                .into(holder.imageViewProfile)
        // Rows are recycled, so the hidden unblock label and the visible notification block are
        // set again on each bind.
        holder.textViewUnblock.visibility = View.GONE
        holder.layoutNotification.visibility = View.VISIBLE

        // Only an explicit true counts as on; false or a null entry shows the off icon and text.
        if (userArrayList?.get(position)?.isNotificationOn == true) {
            holder.imageViewNotification.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.switch_on))
            holder.textViewNotification.text = mContext.getString(R.string.notif_on)
        } else {
            holder.imageViewNotification.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.switch_off))
            holder.textViewNotification.text = mContext.getString(R.string.notif_off)
        }

        // The list is read again at tap time, so the requested state is the opposite of the flag
        // then held. For example, a flag of true sends false. The position is the one captured at
        // bind.
        holder.imageViewNotification.setOnClickListener {
            if (userArrayList?.get(position)?.isNotificationOn == true) {
                if (onClickListener != null) {
                    onClickListener!!.setOnNotificationListener(position, false)
                }
            } else {
                if (onClickListener != null) {
                    onClickListener!!.setOnNotificationListener(position, true)
                }
            }
        }

        // Taps do nothing until a listener has been set.
        holder.layoutRoot.setOnClickListener { if (onClickListener != null) onClickListener!!.setOnClickListener(position) }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun setOnClickListener(position: Int)
        fun setOnNotificationListener(position: Int, isNotificationOn: Boolean)
    }

    /**
     * Looks up each child view once per inflated row, so binding does no further lookups.
     */
    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageViewProfile: ImageView = view.findViewById(R.id.imageViewProfile)!!
        var imageViewNotification: ImageView = view.findViewById(R.id.imageViewNotification)!!
        var textViewUserName: TextView = view.findViewById(R.id.textViewUserName)!!
        var textViewUserId: TextView = view.findViewById(R.id.textViewUserId)!!
        var textViewNotification: TextView = view.findViewById(R.id.textViewNotification)!!
        var textViewUnblock: TextView = view.findViewById(R.id.textViewUnblock)!!
        var layoutRoot: RelativeLayout = view.findViewById(R.id.layoutRoot)!!
        var layoutNotification: LinearLayout = view.findViewById(R.id.layoutNotification)!!
    }
}
