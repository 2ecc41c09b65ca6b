/*
 * Shows leaderboard filters as rows with a title and a checkbox, and keeps one filter selected
 * after any tap. The adapter reads and writes the isSelected flag directly on the caller's Filter
 * objects, so the shared list holds the selection state. onBindViewHolder draws each row from that
 * flag, using bold text and a checked icon for the selected row and regular text and an unchecked
 * icon for the others. A tap on an unselected row moves the flag to that row and reports its
 * position through the optional OnClickListener given to setOnClickListener.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.appconfig.Filter

class LeaderboardFilterAdapter(
    private val mContext: Context, private val filterArrayList: ArrayList<Filter>) :
    RecyclerView.Adapter<LeaderboardFilterAdapter.InfoViewHolder>() {
    /**
     * Both fonts are loaded once, when the adapter is built, so binding does not reload them; the
     * !! throws at construction if getFont returns null.
     */
    private val bold: Typeface = ResourcesCompat.getFont(mContext, R.font.worksans_bold)!!
    private val regular: Typeface = ResourcesCompat.getFont(mContext, R.font.worksans_regular)!!
    /**
     * Stays null until setOnClickListener is called; taps still change the flags but are not
     * reported.
     */
    private var onClickListener: OnClickListener? = null

    override fun getItemCount(): Int {
        return filterArrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_leaderboard_filter, parent, false))
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.textViewTitle.text = filterArrayList[position].name
        // Each branch sets all three visual properties, because a recycled holder keeps whatever a
        // previous row left on it.
        if (filterArrayList [position].isSelected) {
            holder.textViewTitle.isSelected = true
            holder.textViewTitle.typeface = bold
            holder.imageViewCheckbox.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checked))
        } else {
            holder.textViewTitle.isSelected = false
            holder.textViewTitle.typeface = regular
            holder.imageViewCheckbox.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_unchecked))
        }

        // Single selection: clear every filter, then select the tapped one
        holder.layoutItem.setOnClickListener {
            // A tap on the row that is already selected does nothing and does not call the
            // listener, so a tap can never leave the list with no selection.
            if (!filterArrayList[position].isSelected) {
            for (i in filterArrayList.indices) {
                filterArrayList [i].isSelected = false
                // This sets the tapped row's own icon on every pass; other rows' views show their
                // cleared flag only when they are next bound.
                holder.imageViewCheckbox.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_unchecked))
            }
                filterArrayList [position].isSelected = true
                holder.imageViewCheckbox.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_checked))
            // Example: with three filters and index 0 selected, tapping index 2 leaves the flags
            // false, false, true and passes 2 to the listener.
            onClickListener?.setOnItemClickListener(position)
        }
        }

    }

    interface OnClickListener {
        fun setOnItemClickListener(position: Int)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var layoutItem: RelativeLayout
        var textViewTitle: TextView
        var imageViewCheckbox: ImageView

        init {
            layoutItem = view.findViewById(R.id.layoutItem)
            textViewTitle = view.findViewById(R.id.textViewTitle)
            imageViewCheckbox = view.findViewById(R.id.imageViewCheckbox)
        }

    }

}
