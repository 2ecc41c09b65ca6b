/*
 * Lists pending co-host requests: each row shows a user's name, id and profile photo, and passes
 * reject, accept and row taps to one listener. The screen builds the adapter over its list and
 * registers an OnClickListener through setOnClickListener. Callbacks carry only the adapter
 * position, so the screen indexes back into the same list it passed in.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.cohostpendingrequest.UserDto

import java.util.ArrayList

class CoHostRequestAdapter(
    private val mContext: Context,
    private val dataArrayList: ArrayList<UserDto>
) : RecyclerView.Adapter<CoHostRequestAdapter.InfoViewHolder>() {
    /**
     * Stays null until setOnClickListener is called; taps before then are dropped by the safe
     * calls in onBindViewHolder.
     */
    private var onClickListener: OnClickListener? = null
    override fun getItemCount(): Int {
        return dataArrayList.size
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InfoViewHolder {
        return InfoViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_co_host_request, parent, false)
        )
    }
    override fun onBindViewHolder(
        holder: InfoViewHolder,
        position: Int
    ) {
        holder.textViewUserName.text = dataArrayList[position].name
        holder.textViewUserId.text = dataArrayList[position].userId
        // With a photo, Glide loads it center-cropped with a 150-pixel corner radius and shows
        // ic_user while loading. Without one, any request the recycled view still holds is cleared
        // first, so an earlier row's photo cannot arrive late and replace the ic_user set next.
        if(dataArrayList[position].profilePhoto!=null){
            Glide.with(mContext)
                .load(dataArrayList[position].profilePhoto)
                .placeholder(ContextCompat.getDrawable(mContext,R.drawable.ic_user))
                .transform(CenterCrop(), RoundedCorners(150))
                .into(holder.imageViewProfile)
        }
        else{
            Glide.with(mContext).clear(holder.imageViewProfile)
            holder.imageViewProfile.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_user))
        }
        // Each bind replaces all three listeners, so a reused holder reports the position it was
        // last bound to, not a previous row's.
        holder.imageViewReject.setOnClickListener {
            onClickListener?.setOnRejectClickListener(position)
        }
        holder.textViewAccept.setOnClickListener {
            onClickListener?.setOnAcceptClickListener(position)
        }
        holder.layoutRoot.setOnClickListener {
            onClickListener?.setOnUserClickListener(position)
        }
    }
    interface OnClickListener {
        fun setOnRejectClickListener(position: Int)
        fun setOnAcceptClickListener(position: Int)
        fun setOnUserClickListener(position: Int)
    }
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }
    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageViewProfile: ImageView = view.findViewById(R.id.imageViewProfile)
        var imageViewReject: ImageView = view.findViewById(R.id.imageViewReject)
        var textViewUserName: TextView = view.findViewById(R.id.textViewUserName)
        var textViewUserId: TextView = view.findViewById(R.id.textViewUserId)
        var textViewAccept: TextView = view.findViewById(R.id.textViewAccept)
        var layoutRoot: RelativeLayout = view.findViewById(R.id.layoutRoot)
    }
}
