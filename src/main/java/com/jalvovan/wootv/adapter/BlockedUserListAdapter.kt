/*
 * Lists blocked users in a RecyclerView, with name, user id, photo and an Unblock action on each
 * row. The adapter does not act on taps itself: onBindViewHolder wires the Unblock text and the
 * whole row to pass the row position to the one OnClickListener set through setOnClickListener.
 * Taps made before a listener is set are ignored. The list may be null at construction, but
 * getItemCount dereferences it with !!, so it must be non-null once the RecyclerView counts rows.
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

class BlockedUserListAdapter(private val mContext: Context, private val userArrayList : ArrayList<UserDto>?):
    RecyclerView.Adapter<BlockedUserListAdapter.InfoViewHolder>() {
    private var onClickListener:OnClickListener? = null

    override fun getItemCount(): Int {
        return userArrayList!!.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InfoViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return InfoViewHolder(inflater.inflate(R.layout.item_follower, parent, false))
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.textViewUserName.text = userArrayList?.get(position)?.firstName
        holder.textViewUserId.text = userArrayList?.get(position)?.userId

        // Every row goes through Glide, including one with a null URL, and no placeholder is set.
        // The image is cropped to fill the view with 25-pixel rounded corners.
        Glide.with(mContext)
            .load(userArrayList?.get(position)?.profilePhotoUrl)
            .transform(CenterCrop(), RoundedCorners(25))
            .into(holder.imageViewProfile)

        // The row layout also has a notification section. Each bind hides it and shows the Unblock
        // text, so a reused row never keeps a different visibility.
        holder.layoutNotification.visibility = View.GONE
        holder.textViewUnblock.visibility = View.VISIBLE

        holder.textViewUnblock.setOnClickListener {
            onClickListener?.setOnUnblockClickListener(position)
        }

        holder.layoutRoot.setOnClickListener {
            onClickListener?.setOnClickListener(position)
        }
    }

    class InfoViewHolder(view:View): RecyclerView.ViewHolder(view){
        var imageViewProfile: ImageView = view.findViewById(R.id.imageViewProfile)
        var imageViewNotification: ImageView = view.findViewById(R.id.imageViewNotification)
        var textViewUserName: TextView = view.findViewById(R.id.textViewUserName)
        var textViewUserId: TextView = view.findViewById(R.id.textViewUserId)
        var textViewNotification: TextView = view.findViewById(R.id.textViewNotification)
        var textViewUnblock: TextView = view.findViewById(R.id.textViewUnblock)
        var layoutRoot: RelativeLayout = view.findViewById(R.id.layoutRoot)
        var layoutNotification: LinearLayout = view.findViewById(R.id.layoutNotification)
    }

    fun setOnClickListener(onClickListener: OnClickListener){
        this.onClickListener = onClickListener
    }

    /**
     * Both callbacks receive only the adapter position, so the receiver must map it back to a user
     * itself.
     */
    interface OnClickListener{
        fun setOnUnblockClickListener(position: Int)
        fun setOnClickListener(position: Int)
    }

}
