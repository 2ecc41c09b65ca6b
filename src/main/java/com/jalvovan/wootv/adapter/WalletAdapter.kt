/*
 * Shows a list of purchasable plans as selectable cards, one per GemsPlanDto, with a diamond or
 * beans icon chosen by isGems for every row. Selection lives in each plan's isSelected flag.
 * onBindViewHolder reads that flag to set the card's selected state, and the tap handler rewrites
 * it so that one plan stays selected. The tapped position is then passed to the listener
 * registered through setOnClickListener.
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
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.gemsplans.GemsPlanDto
import java.util.ArrayList

class WalletAdapter(
    private val mContext: Context,
    private val gemsPlansDtoArrayList: ArrayList<GemsPlanDto>?,
    private val isGems: Boolean
) : RecyclerView.Adapter<WalletAdapter.InfoViewHolder>() {

    private var onClickListener: OnClickListener? = null

    /**
     * The list must be non-null here, because the !! makes a null list throw instead of showing an
     * empty list.
     */
    override fun getItemCount(): Int {
        return gemsPlansDtoArrayList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_wallet, parent, false)
        )
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {

        if (isGems) {
            holder.imageViewItemType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_diamond))
        } else {
            holder.imageViewItemType.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_beans))
        }

        holder.textViewItemCount.text = gemsPlansDtoArrayList?.get(position)?.gemsCount.toString()
        // The price line is the unit, a space, then the price, so a unit "$" with price 5 reads "$
        // 5".
        holder.textViewAmount.text = gemsPlansDtoArrayList?.get(position)?.priceUnit + " " + gemsPlansDtoArrayList?.get(position)?.price

        // The card's selected state mirrors the plan's flag, so the chosen plan is highlighted
        // again whenever its row is rebound.
        holder.layoutRoot.isSelected = gemsPlansDtoArrayList?.get(position)?.isSelected!!

        holder.layoutRoot.setOnClickListener {

            // Single selection: clear every plan, then select the tapped one
            if (!gemsPlansDtoArrayList[position].isSelected) {
                for (index in gemsPlansDtoArrayList.indices) {
                    gemsPlansDtoArrayList[index].isSelected = false
                }

                gemsPlansDtoArrayList[position].isSelected = true
                onClickListener?.setOnItemClickListener(position)
            }

        }

    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var layoutRoot: RelativeLayout = view.findViewById(R.id.layoutRoot)
        var imageViewItemType: ImageView = view.findViewById(R.id.imageViewItemType)
        var textViewItemCount: TextView = view.findViewById(R.id.textViewItemCount)
        var textViewAmount: TextView = view.findViewById(R.id.textViewAmount)
    }

    interface OnClickListener {
        fun setOnItemClickListener(position: Int)
    }
}
