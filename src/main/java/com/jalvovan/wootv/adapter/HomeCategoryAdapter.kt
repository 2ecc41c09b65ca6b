/*
 * Shows a horizontal set of category tabs from a shared list of Categories, where each entry's
 * isSelected flag decides how its row is drawn. On bind, a selected row gets bold white text and a
 * 6-pixel underline bar, and other rows get regular grey text with a zero-height bar. A tap on an
 * unselected tab clears every flag in the list, marks the tapped entry and reports its position to
 * the registered OnClickListener. The adapter does not rebind rows itself, so the new flags show
 * only when rows are next bound.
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
import com.bumptech.glide.Glide
import com.jalvovan.wootv.R
import com.jalvovan.wootv.model.appconfig.Categories

class HomeCategoryAdapter(
    private val mContext: Context,
    private val categoryArrayList: ArrayList<Categories>?,
) : RecyclerView.Adapter<HomeCategoryAdapter.InfoViewHolder>() {

    /**
     * Both fonts are loaded once, when the adapter is built; the !! makes construction throw if
     * either font resource cannot be loaded.
     */
    private val bold: Typeface = ResourcesCompat.getFont(mContext, R.font.worksans_bold)!!
    private val regular: Typeface = ResourcesCompat.getFont(mContext, R.font.worksans_regular)!!

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var layoutTitle: RelativeLayout = itemView.findViewById(R.id.layoutTitle)
        var textViewName: TextView = itemView.findViewById(R.id.textViewName)
        var imageViewIcon: ImageView = itemView.findViewById(R.id.imageViewIcon)
        var layoutView: TextView = itemView.findViewById(R.id.layoutView)

    }

    /**
     * The list must be non-null here, since a null list throws on the first count request.
     */
    override fun getItemCount(): Int {
        return categoryArrayList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        return InfoViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_home_category, parent, false)
        )
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.textViewName.text = categoryArrayList?.get(position)?.name

        // Visibility is set on both branches because holders are recycled: a row without an icon
        // would otherwise keep the ImageView shown from an earlier row.
        if (categoryArrayList?.get(position)?.iconUrl != null) {
            holder.imageViewIcon.visibility = View.VISIBLE
            Glide.with(mContext)
                .load(categoryArrayList!![position].iconUrl)
                .into(holder.imageViewIcon)
        } else {
            holder.imageViewIcon.visibility = View.GONE
        }

        // isSelected is forced with !!, so an entry whose flag is null throws during binding.
        if (categoryArrayList?.get(position)?.isSelected!!) {
            holder.textViewName.isSelected = true
            holder.textViewName.typeface = bold
            holder.layoutView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.purple_50))
            holder.textViewName
                .setTextColor(ContextCompat.getColor(mContext, R.color.white))

            // LayoutParams height is in pixels, so the selected bar is 6 px tall whatever the
            // screen density.
            var param = holder.layoutView.layoutParams as RelativeLayout.LayoutParams
            param.height = 6
            holder.layoutView.layoutParams = param
        } else {
            holder.textViewName.isSelected = false
            holder.textViewName.typeface = regular
            holder.textViewName
                .setTextColor(ContextCompat.getColor(mContext, R.color.grey_50))

            var param = holder.layoutView.layoutParams as RelativeLayout.LayoutParams
            param.height = 0
            holder.layoutView.layoutParams = param
        }

        holder.layoutTitle.setOnClickListener {
            // Tapping the tab that is already selected does nothing. The position used here is the
            // one captured at bind time, not looked up when the tap happens.
            if (!categoryArrayList!![position].isSelected) {
                for (i in 0 until categoryArrayList.size) {
                    categoryArrayList[i].isSelected = false
                }
                categoryArrayList[position].isSelected = true
                onClickListener?.setOnCategoryClickListener(position)
            }
        }
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Until setOnClickListener is called this stays null, so taps still move the selection flags
     * but report nothing.
     */
    private var onClickListener: OnClickListener? = null

    interface OnClickListener {
        fun setOnCategoryClickListener(position: Int)
    }

}
