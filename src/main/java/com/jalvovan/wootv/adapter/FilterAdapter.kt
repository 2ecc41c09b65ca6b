/*
 * Shows tag filters as grouped rows, each with a title and a ChipGroup holding one chip per tag in
 * that group. Tapping a chip changes the backing list in place by dropping the tag and tells the
 * listener which tag and row changed. It then takes the chip out of view without rebinding the
 * row.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.appconfig.Tags
import com.jalvovan.wootv.model.appconfig.UserTags
import com.jalvovan.wootv.utils.AppUtils
import com.jalvovan.wootv.utils.OnChipClickListener

import java.util.ArrayList

class FilterAdapter(
    private val mContext: Context,
    private val userTagsArrayList: ArrayList<UserTags>
) : RecyclerView.Adapter<FilterAdapter.InfoViewHolder>() {

    private var chipGroupTags: ChipGroup? = null
    /**
     * Optional; when null, chip taps still edit the list and the view but notify nobody.
     */
    private var onClickListener: OnClickListener? = null

    override fun getItemCount(): Int {
        return userTagsArrayList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InfoViewHolder {
        return InfoViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_filter, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: InfoViewHolder,
        position: Int
    ) {

        chipGroupTags = holder.chipGroupTags
        val tags = userTagsArrayList[position]
        holder.textViewTitle.text = tags.title
        // Chips are always created fresh, never reused, so the group is emptied first; otherwise a
        // recycled row would keep the previous group's chips and then get duplicates.
        holder.chipGroupTags.removeAllViews()
        // A group with three tags yields three chips in list order; an empty tag list leaves only
        // the title visible.
        for (i in 0 until tags.tags.size) {
            setTagsOnChipsUnSelected(holder.chipGroupTags, tags.tags[i], position)
        }
    }

    // Clicking a chip removes its tag from the list and the chip from the group
    private fun setTagsOnChipsUnSelected(
        entryChipGroupUnSelected: ChipGroup,
        tags: Tags,
        position: Int
    ) {

        entryChipGroupUnSelected.addView(
            AppUtils.getUnSelectedChip(mContext, tags.tagId, tags.tagName, object : OnChipClickListener {
                override fun getResult(result: Chip) {
                    // Removes the first element equal to this tag, and does so before the listener
                    // runs, so the callback already sees the reduced list for that row.
                    userTagsArrayList[position].tags.remove(tags)
                    onClickListener?.setOnTagClickListener(tags, position)
                    entryChipGroupUnSelected.removeView(result)
                }
            })
        )
    }

    interface OnClickListener {
        fun setOnTagClickListener(tags: Tags, position: Int)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textViewTitle: TextView = view.findViewById(R.id.textViewTitle)
        var chipGroupTags: ChipGroup = view.findViewById(R.id.chipGroupTags)
    }
}
