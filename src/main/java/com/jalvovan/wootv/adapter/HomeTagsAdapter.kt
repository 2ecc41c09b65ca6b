/*
 * Shows tags from a string list as text rows, but getItemCount caps the list at one row, so at
 * most the first tag is ever displayed.
 */
package com.jalvovan.wootv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovan.wootv.R

class HomeTagsAdapter(
    private val mContext: Context,
    private val tagsArrayList: ArrayList<String>?,
) : RecyclerView.Adapter<HomeTagsAdapter.InfoViewHolder>() {

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textViewTag: TextView = itemView.findViewById(R.id.textViewTag)
    }

    override fun getItemCount(): Int {
        // An empty list gives 0 rows, one tag gives 1, and five tags still give 1. A null list
        // throws here.
        return (if (tagsArrayList!!.size <= 1) {
            tagsArrayList.size
        } else {
            1
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_home_tags, parent, false)
        )
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.textViewTag.text = tagsArrayList?.get(position)
    }

}
