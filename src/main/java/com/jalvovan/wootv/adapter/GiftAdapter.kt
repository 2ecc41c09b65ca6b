/*
 * Shows GiftsDto entries as rows built from item_gift, with the gift icon loaded through Glide and
 * the gem count as text. A tap on a row's root passes its position to the one OnClickListener set
 * through setOnClickListener, and nothing happens if none was set.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.gift.GiftsDto

class GiftAdapter(private val mContext: Context, private val giftsArrayList: ArrayList<GiftsDto>) : RecyclerView.Adapter<GiftAdapter.InfoViewHolder>() {
    private var onClickListener: OnClickListener? = null

    override fun getItemCount(): Int {
        return giftsArrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gift, parent, false))
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        // The position always lies between 0 and getItemCount() minus 1, so the direct index is in
        // range while the list is unchanged.
        val giftsDto = giftsArrayList[position]
        Glide.with(mContext).load(giftsDto.giftIcon).into(holder.imageViewGift)
        // The gem count is shown as its plain toString form. For example, 50 shows as "50".
        holder.textViewAmount.text = giftsDto.gemsCount.toString()

        // The position is captured when the row is bound, so the row must be bound again after the
        // list changes.
        holder.layoutRoot.setOnClickListener {
            if (onClickListener != null) {
                onClickListener!!.setOnItemClickListener(position)
            }
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun setOnItemClickListener(position: Int)
    }

    /**
     * Finds the row's views once, when the row is inflated.
     */
    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var layoutRoot: LinearLayout = view.findViewById(R.id.layoutRoot)!!
        var imageViewGift: ImageView = view.findViewById(R.id.imageViewGift)!!
        var imageViewItemType: ImageView = view.findViewById(R.id.imageViewItemType)!!
        var textViewAmount: TextView = view.findViewById(R.id.textViewAmount)!!
    }
}
