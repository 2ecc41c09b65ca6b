/*
 * Lists a host's gifts, one row per Gifts entry, showing each entry's giftCount as text. A tap on
 * a row is passed to an optional OnClickListener along with that row's adapter position.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.hostGifts.Gifts

class HostGiftCountAdapter(
    private val mContext: Context,
    private val giftsArrayList: ArrayList<Gifts>,
) : RecyclerView.Adapter<HostGiftCountAdapter.InfoViewHolder>() {

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageViewGiftIcon: ImageView = itemView.findViewById(R.id.imageViewGiftIcon)
        var textViewGiftCount: TextView = itemView.findViewById(R.id.textViewGiftCount)
    }

    override fun getItemCount(): Int {
        return giftsArrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_host_gifts_count, parent, false)
        )
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.textViewGiftCount.text = giftsArrayList[position].giftCount.toString()
        // adapterPosition is read when the tap happens, so the reported index follows later list
        // changes; RecyclerView gives NO_POSITION (-1) if the row is no longer in the adapter.
        holder.itemView.setOnClickListener { onClickListener?.setOnItemClickListener(holder.adapterPosition) }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * A null listener means taps are ignored.
     */
    private var onClickListener: OnClickListener? = null

    interface OnClickListener {
        fun setOnItemClickListener(position: Int)
    }

}
