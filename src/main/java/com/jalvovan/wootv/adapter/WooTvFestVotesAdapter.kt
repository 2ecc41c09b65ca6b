/*
 * Lists hosts that can be voted for, each with a photo, a first name and a vote button whose state
 * comes from the entry's voted flag. onBindViewHolder stripes the rows and styles the button
 * either as a disabled "voted" label or as an active "vote" action. It also wires two callbacks, a
 * vote tap and a row tap. Both report the adapter position to the listener set through
 * setOnClickListener.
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
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.wootvfesthostlist.HostListDto
import java.util.ArrayList

class WooTvFestVotesAdapter(
	private val mContext: Context,
	private val hostDtoList: ArrayList<HostListDto>?,
) : RecyclerView.Adapter<WooTvFestVotesAdapter.InfoViewHolder>() {

	private var onClickListener: OnClickListener? = null

	override fun getItemCount(): Int {
		// A null list throws here through the !!, so the adapter must be given a list.
		return hostDtoList!!.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
		return InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fest_votes, parent, false))
	}

	override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
		if (position % 2 == 0) {
			holder.layoutRoot.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent))
		} else {
			holder.layoutRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_90_))
		}

		Glide.with(mContext).load(hostDtoList?.get(position)?.profilePhotoUrl).circleCrop().into(holder.imageViewProfile)

		holder.textViewUserName.text = hostDtoList?.get(position)?.firstName

		// Comparing with true treats a null voted flag as not voted.
		val isVoted = hostDtoList?.get(position)?.voted == true

		// Every bind sets enabled, clickable, text and colour in both branches, so a recycled view
		// never keeps the button state of the host it showed before.
		if (isVoted) {
			holder.buttonVote.isEnabled = false
			holder.buttonVote.isClickable = false
			holder.buttonVote.text = mContext.resources.getString(R.string.voted)
			holder.buttonVote.setTextColor(ContextCompat.getColor(mContext, R.color.grey_90))
		} else {
			holder.buttonVote.isEnabled = true
			holder.buttonVote.isClickable = true
			holder.buttonVote.text = mContext.resources.getString(R.string.vote)
			holder.buttonVote.setTextColor(ContextCompat.getColor(mContext, R.color.text_color))
		}

		holder.buttonVote.setOnClickListener {
			// Votes are forwarded only while the button is enabled, which means only for hosts not
			// yet voted for.
			if (holder.buttonVote.isEnabled) {
				onClickListener?.setOnVoteClickListener(position)
			}
		}

		holder.layoutRoot.setOnClickListener {
			onClickListener?.setOnItemClickListener(position)
		}

	}

	fun setOnClickListener(onClickListener: OnClickListener) {
		this.onClickListener = onClickListener
	}

	class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		var imageViewProfile: ImageView = view.findViewById(R.id.imageViewProfile)
		var textViewUserName: TextView = view.findViewById(R.id.textViewUserName)
		var buttonVote: Button = view.findViewById(R.id.buttonVote)
		var layoutRoot: RelativeLayout = view.findViewById(R.id.layoutRoot)
	}

	interface OnClickListener {
		fun setOnItemClickListener(position: Int)
		fun setOnVoteClickListener(position: Int)
	}
}
