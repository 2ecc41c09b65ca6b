package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.jalvovan.wootv.R

/**
 * Shows each string as a chip with no click handling. tagsArrayList must be non-null when the list
 * is laid out, and mContext must be non-null when rows are created.
 */
class TagsAdapter(private val mContext: Context?,
                  private val tagsArrayList: ArrayList<String>?) : RecyclerView.Adapter<TagsAdapter.InfoViewHolder>() {

    override fun getItemCount(): Int {
        return tagsArrayList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tags, parent, false))
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {

        holder.chipText.text = tagsArrayList?.get(position)


    }

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var chipText: Chip = view.findViewById(R.id.chipText)

    }
}
