/*
 * Fills a ranked leaderboard from either host entries or gifter entries, skipping the first three
 * so that row 0 shows rank 4. getItemCount and onBindViewHolder both use hostDtoList whenever it
 * is non-null and fall back to gifterDtoList otherwise. Both apply the same offset of three
 * between adapter position and list index. Row taps and info taps report that list index, not the
 * adapter position, to the listener set through setOnClickListener.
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
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.wootvfestgifter.UserDto
import com.jalvovan.wootv.model.wootvfesthost.HostDto
import java.util.ArrayList

class WooTvFestHostAdapter(
	private val mContext: Context,
	private val hostDtoList: ArrayList<HostDto>?,
	private val gifterDtoList: ArrayList<UserDto>?,
	private val symbol: Int?,
	private val showInfo: Boolean,
) : RecyclerView.Adapter<WooTvFestHostAdapter.InfoViewHolder>() {

	private var onClickListener: OnClickListener? = null

	// The first three entries are shown elsewhere, so the list starts at the fourth
	override fun getItemCount(): Int {
		// With 10 entries this gives 7 rows. With 2 entries the subtraction yields -1, which is
		// clamped to 0, and with both lists null the count is 0.
		return (if (hostDtoList != null) hostDtoList.size - 3 else if (gifterDtoList != null) gifterDtoList.size - 3 else 0).coerceAtLeast(0)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
		return InfoViewHolder(
			LayoutInflater.from(mContext).inflate(R.layout.item_leaderboard, parent, false)
		)
	}

	override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {

		// The rank is the position plus four, so adapter position 0 reads list index 3 and is
		// labelled 4.
		holder.textViewIndex.text = (position + 4).toString()

		// A null symbol falls back to the diamond drawable.
		val symbolResId = symbol ?: R.drawable.ic_diamond

		holder.imageViewBeans.setImageDrawable(ContextCompat.getDrawable(mContext, symbolResId))

		if (showInfo) {
			holder.imageViewInfo.visibility = View.VISIBLE
		} else {
			holder.imageViewInfo.visibility = View.GONE
		}

		// Rows alternate backgrounds, with even positions transparent and odd ones grey, to give a
		// striped list.
		if (position % 2 == 0) {
			holder.layoutRoot.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent))
		} else {
			holder.layoutRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_90_))
		}

		// The host list is used when both lists are given, which matches getItemCount.
		if (hostDtoList != null) {
			val hostDto: HostDto = hostDtoList[position + 3]
			Glide.with(mContext).load(hostDto.profilePhotoUrl).circleCrop().into(holder.imageViewProfile)
			holder.textViewUserName.text = hostDto.firstName
			holder.textViewBeans.text = hostDto.count
		} else {
			if (gifterDtoList != null) {
				val gifterDto = gifterDtoList[position + 3]
				Glide.with(mContext).load(gifterDto.profilePhotoUrl).circleCrop().into(holder.imageViewProfile)
				holder.textViewUserName.text = gifterDto.firstName
				holder.textViewBeans.text = gifterDto.count
			}
		}

		holder.layoutRoot.setOnClickListener {
			// The offset is added back so that the callback receives the index into the underlying
			// list.
			onClickListener?.setOnItemClickListener(position + 3)
		}

		holder.layoutRightContent.setOnClickListener {
			// Info taps are forwarded only while the info icon is visible, which follows showInfo.
			if (holder.imageViewInfo.visibility == View.VISIBLE) {
				onClickListener?.setOnInfoClickListener(position + 3)
			}
		}

	}

	fun setOnClickListener(onClickListener: OnClickListener) {
		this.onClickListener = onClickListener
	}

	class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		var imageViewProfile: ImageView = view.findViewById(R.id.imageViewProfile)
		var imageViewBeans: ImageView = view.findViewById(R.id.imageViewBeans)
		var imageViewInfo: ImageView = view.findViewById(R.id.imageViewInfo)
		var textViewIndex: TextView = view.findViewById(R.id.textViewIndex)
		var textViewUserName: TextView = view.findViewById(R.id.textViewUserName)
		var textViewBeans: TextView = view.findViewById(R.id.textViewBeans)
		var layoutRoot: RelativeLayout = view.findViewById(R.id.layoutRoot)
		var layoutRightContent: LinearLayout = view.findViewById(R.id.layoutRightContent)
	}

	interface OnClickListener {
		fun setOnItemClickListener(position: Int)
		fun setOnInfoClickListener(position: Int)
	}
}
