/*
 * Lists possible co-hosts in a RecyclerView. Each row shows a name, user id, photo, and either an
 * Invite text or a Cancel Request button. onBindViewHolder picks which control to show from the
 * item's isInvitationSent flag. It then wires Invite, Cancel and the whole row to report the
 * position to the OnClickListener set through setOnClickListener. A tap swaps the two controls on
 * screen at once, but the adapter never writes the flag back, so the shown state lasts only until
 * the row is bound again unless the caller updates the data.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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

class CoHostInviteAdapter(private val mContext: Context, private val dataArrayList : ArrayList<UserDto>):
    RecyclerView.Adapter<CoHostInviteAdapter.InfoViewHolder>() {

    private var onClickListener: OnClickListener? = null

    override fun getItemCount(): Int {
        return dataArrayList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InfoViewHolder {
        val inflater = LayoutInflater.from(mContext)
        return InfoViewHolder(inflater.inflate(R.layout.item_co_host_invite, parent, false))
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.textViewUserName.text = dataArrayList[position].name
        holder.textViewUserId.text = dataArrayList[position].userId

        // A null photo clears any pending Glide load on the reused holder and shows the user icon.
        // Otherwise the icon serves as placeholder while the photo loads.
        if (dataArrayList[position].profilePhoto != null){
            Glide.with(mContext)
                .load(dataArrayList[position].profilePhoto)
                .placeholder(ContextCompat.getDrawable(mContext, R.drawable.ic_user))
                .transform(CenterCrop(), RoundedCorners(150))
                .into(holder.imageViewProfile)
        }else{
            Glide.with(mContext).clear(holder.imageViewProfile)
            holder.imageViewProfile.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_user))
        }

        // The flag is nullable, and only true shows Cancel Request, so both false and null show
        // Invite. Both branches set both views because a recycled holder keeps the visibility of
        // its last row.
        if (dataArrayList[position].isInvitationSent == true){
            holder.textViewInvite.visibility = View.GONE
            holder.buttonCancelRequest.visibility = View.VISIBLE
        }else{
            holder.buttonCancelRequest.visibility = View.GONE
            holder.textViewInvite.visibility = View.VISIBLE
        }



        // The controls are swapped before the listener runs, so the row reacts even when no
        // listener is set.
        holder.textViewInvite.setOnClickListener {
            holder.textViewInvite.visibility = View.GONE
            holder.buttonCancelRequest.visibility = View.VISIBLE

            onClickListener?.setOnInviteClickListener(position)
        }

        holder.buttonCancelRequest.setOnClickListener {
            holder.textViewInvite.visibility = View.VISIBLE
            holder.buttonCancelRequest.visibility = View.GONE

            onClickListener?.setOnCancelClickListener(position)
        }

        holder.layoutRoot.setOnClickListener {
            onClickListener?.setOnUserClickListener(position)
        }
    }

    class InfoViewHolder(view:View): RecyclerView.ViewHolder(view){
        var imageViewProfile: ImageView = view.findViewById(R.id.imageViewProfile)
        var textViewUserName: TextView = view.findViewById(R.id.textViewUserName)
        var textViewUserId: TextView = view.findViewById(R.id.textViewUserId)
        var textViewInvite: TextView = view.findViewById(R.id.textViewInvite)
        var buttonCancelRequest: Button = view.findViewById(R.id.buttonCancelRequest)
        var layoutRoot: RelativeLayout = view.findViewById(R.id.layoutRoot)
    }

    fun setOnClickListener(onClickListener: OnClickListener){
        this.onClickListener = onClickListener
    }

    interface OnClickListener{
        fun setOnInviteClickListener(position: Int)
        fun setOnCancelClickListener(position: Int)
        fun setOnUserClickListener(position: Int)
    }
}
