/*
 * Lists followers as rows of name, user id and profile photo, and reports a tap on a row to a
 * single listener by adapter position. The row layout also carries notification and unblock
 * controls, which this adapter hides on every bind. The listener is registered through
 * setOnClickListener after construction; taps before that notify nobody.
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

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.blockeduser.UserDto

import java.util.ArrayList

class FollowerListAdapter(
    private val mContext: Context,
    private val userArrayList: ArrayList<UserDto>?
) : RecyclerView.Adapter<FollowerListAdapter.InfoViewHolder>() {

    private var onClickListener: OnClickListener? = null

    override fun getItemCount(): Int {
        // The list is declared nullable but must be non-null whenever RecyclerView asks for the
        // count; a null list throws here, while onBindViewHolder uses safe calls instead.
        return userArrayList!!.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InfoViewHolder {
        return InfoViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_follower, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: InfoViewHolder,
        position: Int
    ) {
        // Only firstName is shown; if the list or field is null, the safe calls set null text,
        // which leaves the view empty.
        holder.textViewUserName.text = userArrayList?.get(position)?.firstName
        holder.textViewUserId.text = userArrayList?.get(position)?.userId

        // The photo URL is center-cropped and then given a 25-pixel corner radius; no placeholder
        // is set for the load.
        Glide.with(mContext)
            .load(userArrayList?.get(position)?.profilePhotoUrl)
            .transform(CenterCrop(), RoundedCorners(25))
            .into(holder.imageViewProfile)


        // These are hidden on every bind, regardless of the layout's own defaults, so no row in
        // this list ever shows the notification or unblock controls.
        holder.layoutNotification.visibility = View.GONE
        holder.textViewUnblock.visibility = View.GONE

        holder.layoutRoot.setOnClickListener {
            onClickListener?.setOnClickListener(position)
        }
    }

    interface OnClickListener {
        fun setOnClickListener(position: Int)
        fun setOnNotificationListener(position: Int, isNotificationOn: Boolean)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageViewProfile: ImageView = view.findViewById(R.id.imageViewProfile)
        var imageViewNotification: ImageView = view.findViewById(R.id.imageViewNotification)
        var textViewUserName: TextView = view.findViewById(R.id.textViewUserName)
        var textViewUserId: TextView = view.findViewById(R.id.textViewUserId)
        var textViewNotification: TextView = view.findViewById(R.id.textViewNotification)
        var textViewUnblock: TextView = view.findViewById(R.id.textViewUnblock)
        var layoutRoot: RelativeLayout = view.findViewById(R.id.layoutRoot)
        var layoutNotification: LinearLayout = view.findViewById(R.id.layoutNotification)
    }
}
