/*
 * Shows voice titles as a single-choice list whose selection lives in each VoiceList's isSelected
 * flag. Binding draws the selected title bold and in the selected state, and every other title in
 * the regular font. Tapping an unselected title clears every flag, sets this one, and reports its
 * position to the registered OnClickListener. Tapping the title that is already selected does
 * nothing and reports nothing.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.VoiceList

class VoiceAdapter(private val mContext: Context,
                   private val dataArrayList: ArrayList<VoiceList>) : RecyclerView.Adapter<VoiceAdapter.InfoViewHolder>() {

    private var onClickListener: OnClickListener? = null

    /**
     * Both fonts are loaded once, when the adapter is built, not on each bind. The !! makes
     * construction throw if getFont returns null.
     */
    private val bold: Typeface = ResourcesCompat.getFont(mContext, R.font.worksans_bold)!!
    private val regular: Typeface = ResourcesCompat.getFont(mContext, R.font.worksans_regular)!!

    override fun getItemCount(): Int {
        return dataArrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_voice, parent, false))
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {

        holder.textViewTitle.text = dataArrayList[position].title

        // The flag also drives the view's selected state, which the view's drawable and colour
        // state lists see as state_selected.
        if (dataArrayList[position].isSelected) {
            holder.textViewTitle.isSelected = true
            holder.textViewTitle.typeface = bold
        } else {
            holder.textViewTitle.isSelected = false
            holder.textViewTitle.typeface = regular
        }


        holder.textViewTitle.setOnClickListener { v ->

            if (dataArrayList[position].isSelected) {
                // Returning early keeps a repeat tap on the current choice from reaching the
                // listener.
                return@setOnClickListener
            } else {
                // single selection: clear every item before selecting this one
                for (i in dataArrayList.indices) {
                    dataArrayList[i].isSelected = false
                }
                dataArrayList[position].isSelected = true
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

        var textViewTitle: TextView = view.findViewById(R.id.textViewTitle)
    }
}
